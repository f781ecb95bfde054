/*
 * Shows a read-only strip of images given as strings, with the delete icon always hidden, and
 * reports a thumbnail tap through a Callback. For previews it keeps a Uri list parsed from the
 * same strings and a map from position to the ImageView bound there, and passes both to the
 * callback.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JiajiaAdapter extends RecyclerView.Adapter<JiajiaAdapter.SelectedPicViewHolder> {

    private Callback mCallback;
    private SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    private List<Uri> mDataList = new ArrayList<>();

    private Context mContext;
    private List<String> mData;
    private LayoutInflater mInflater;

    /**
     * The Uri list is filled here and then rebuilt by setImages from a copy of data, so mData ends
     * up separate from the caller's list.
     */
    public JiajiaAdapter(Context context, List<String> data) {
        mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataList.clear();
        for (String s : mData) {
            mDataList.add(Uri.parse(s));
        }
        setImages(mData);
    }

    /**
     * Copies the list, so later changes to the caller's list do not appear until setImages is
     * called again.
     */
    public void setImages(List<String> list) {
        mData = new ArrayList<>(list);
        mDataList.clear();
        for (String s : mData) {
            mDataList.add(Uri.parse(s));
        }
        notifyDataSetChanged();

    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onThumbPictureClick(ImageView itemView, SparseArray<ImageView> visiblePictureList, List<Uri> dataList);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.huidan_item, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        // Registered before binding so the callback sees the view at this position.
        mVisiblePictureList.put(position, holder.iv_img);
        holder.bind(position);

        holder.iv_img.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onThumbPictureClick((ImageView) v, mVisiblePictureList, mDataList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img, del;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.huidan_image);
            del = (ImageView) itemView.findViewById(R.id.huidan_imagedel);
        }

        public void bind(int position) {

            String s = mData.get(position);
            // The layout is shared with the picker, so its delete icon is hidden here.
            del.setVisibility(View.GONE);
            GlideImageLoader.displayImage(mContext, s, iv_img);
        }
    }
}
