/*
 * Shows AccountInfoImage thumbnails with captions and hands a click to a Callback together with
 * what a preview needs. Alongside the list it keeps a parallel list of Uris parsed from each path
 * and a map from position to the ImageView last bound there. The Uri list is rebuilt whenever data
 * is set, and the map is filled as rows bind.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.AccountInfoImage;
import com.elmetix.wlb_car.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ViewHolder> {
    private List<AccountInfoImage> Data;
    private Context context;
    private Callback mCallback;
    /**
     * Filled during binding; a position keeps its last bound ImageView, so entries stay for rows
     * scrolled off screen.
     */
    private SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    /**
     * Same order and size as Data, rebuilt whenever the data is replaced.
     */
    private List<Uri> mDataList = new ArrayList<>();

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onThumbPictureClick(ImageView itemView, SparseArray<ImageView> visiblePictureList, List<Uri> dataList);
    }

    /**
     * data must not be null, since its size is read directly; setData has the same requirement.
     */
    public ImageShowAdapter(Context context, List<AccountInfoImage> data) {
        this.context = context;
        this.Data = data;
        mDataList.clear();
        for (int i = 0; i < data.size(); i++) {
            mDataList.add(Uri.parse(data.get(i).getPath()));
        }
    }

    public void setData(List<AccountInfoImage> data) {
        Data = data;
        mDataList.clear();
        for (int i = 0; i < data.size(); i++) {
            mDataList.add(Uri.parse(data.get(i).getPath()));
        }
        notifyDataSetChanged();
    }

    public List<AccountInfoImage> getData() {
        return Data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wlszhengjian_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Recorded before loading so the callback can find the view at this position; left_logo
        // shows while the image loads.
        mVisiblePictureList.put(position, viewHolder.image);
        GlideImageLoader.displayImage(context, Data.get(position).getPath(), viewHolder.image, R.mipmap.left_logo);
        viewHolder.name.setText(Data.get(position).getText());
        // Without a callback the click does nothing.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onThumbPictureClick((ImageView) v, mVisiblePictureList, mDataList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Data == null ? 0 : Data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.wlsregister_text);
            image = itemView.findViewById(R.id.wlsregister_image);
        }
    }
}
