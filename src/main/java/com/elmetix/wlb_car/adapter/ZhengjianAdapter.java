/*
 * Shows AccountInfoImage entries in an AdapterView, each as an image loaded from its path plus its
 * text. A constructor-supplied placeholder is used when given, otherwise a default one. getView
 * inflates a row only when no convertView is offered and keeps the looked-up views in a ViewHolder
 * tag for reuse. setData swaps the list and asks the attached view to redraw.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.AccountInfoImage;
import com.elmetix.wlb_car.util.GlideImageLoader;

import java.util.List;

/**
 * 证件信息
 */
public class ZhengjianAdapter extends BaseAdapter {
    private Context context;
    private List<AccountInfoImage> Data;
    /**
     * Stays null with the two-argument constructor, which makes getView fall back to the default
     * placeholder.
     */
    private Integer placeImage;

    public ZhengjianAdapter(Context context, List<AccountInfoImage> data) {
        this.context = context;
        Data = data;
    }

    public ZhengjianAdapter(Context context, List<AccountInfoImage> data, Integer placeImage) {
        this.context = context;
        Data = data;
        this.placeImage = placeImage;
    }

    public void setData(List<AccountInfoImage> data) {
        Data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, so changes made through it show up only after a
     * redraw such as notifyDataSetChanged.
     */
    public List<AccountInfoImage> getData() {
        return Data;
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row gets its views looked up once and stored as the tag; recycled rows skip this
        // block.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_wlszhengjian_item, null);
            viewHolder.name = convertView.findViewById(R.id.wlsregister_text);
            viewHolder.image = convertView.findViewById(R.id.wlsregister_image);
            convertView.setTag(viewHolder);
        }
        // Read from the tag in both the new and the recycled case, so the binding below runs the
        // same way.
        viewHolder = (ViewHolder) convertView.getTag();
        if (placeImage == null) {
            GlideImageLoader.displayImage(context, Data.get(position).getPath(), viewHolder.image, R.mipmap.header_sign);
        } else {
            GlideImageLoader.displayImage(context, Data.get(position).getPath(), viewHolder.image, placeImage);
        }
        viewHolder.name.setText(Data.get(position).getText());
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
    }
}
