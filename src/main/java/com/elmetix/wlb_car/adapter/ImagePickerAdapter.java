/*
 * Shows the chosen LocalMedia images in a RecyclerView plus one trailing add tile while fewer than
 * maxImgCount are chosen. setImages copies the list and decides whether that tile exists,
 * recording it in isAdded. getImages and bind both rely on that flag, so the tile is never
 * returned or drawn as an image. Taps on an image or its delete icon go to one listener with the
 * image index, or -1 for the add tile.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Must be set before setImages runs, as the constructor does, because setImages compares
     * against it.
     */
    private int maxImgCount;              //允许选择图片最大数
    private Context mContext;
    private List<LocalMedia> mData = new ArrayList<>();      //存储已经选中的图片
    private LayoutInflater mInflater;
    /**
     * True when the last entry of mData is the empty placeholder that stands for the add tile.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * At this point getItemCount is the number of real images; with maxImgCount 3, two images give
     * three rows with the tile last, while three images give three rows and no tile.
     */
    public void setImages(List<LocalMedia> list) {
        mData = new ArrayList<>(list);
        if (getItemCount() < maxImgCount) {
            mData.add(new LocalMedia());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        // Returns a copy without the placeholder; when there is no tile, the internal list itself
        // is returned.
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    public ImagePickerAdapter(Context context, List<LocalMedia> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.huidan_item, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img, del;
        /**
         * Index reported to the listener: the image index, or -1 for the add tile.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.huidan_image);
            del = (ImageView) itemView.findViewById(R.id.huidan_imagedel);
        }

        public void bind(int position) {
            // The tile and its delete icon share this handler; the caller tells them apart by the
            // view passed in.
            itemView.setOnClickListener(this);
            del.setOnClickListener(this);

            LocalMedia media = mData.get(position);
            // The add tile shows a fixed icon and hides delete.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.file1_icon);
                del.setVisibility(View.GONE);
                clickPosition = -1;
            } else {
                //压缩地址
                del.setVisibility(View.VISIBLE);
                // Loads from the compressed path rather than the original.
                GlideImageLoader.displayImage(mContext, media.getCompressPath(), iv_img);

                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
