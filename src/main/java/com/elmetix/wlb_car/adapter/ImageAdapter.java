/*
 * Feeds CompanyImage items to an AdapterView and loads each one through GlideImageLoader into a
 * reused row layout. Rows are recycled through a ViewHolder stored in the view tag, and setData
 * swaps the list and redraws.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.CompanyImage;
import com.elmetix.wlb_car.util.GlideImageLoader;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private List<CompanyImage> Data;
    private Context context;
    public void setData(List<CompanyImage> data){
        Data=data;
        notifyDataSetChanged();
    }
    public ImageAdapter(Context context, List<CompanyImage> data){
        this.context=context;
        this.Data=data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view stays empty until data arrives.
        return Data==null ? 0 : Data.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder;
        // A row is inflated and its ImageView cached in the tag only when no recycled view is
        // offered; otherwise the cached holder is reused without another lookup.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_imageitem, null);
            viewHolder = new ViewHolder();
            viewHolder.image = convertView.findViewById(R.id.imageitem_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The stored image value is appended to a fixed host prefix to form the full address;
        // header_sign is the placeholder.
        GlideImageLoader.displayImage(context,"https://image.wlb.example/"+ Data.get(position).getImages(),viewHolder.image,R.mipmap.header_sign);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
