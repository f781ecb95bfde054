/*
 * Binds RecommendCodeResponse users to item_daili_wanshan rows: a round avatar loaded through
 * GlideImageLoader, with the left_logo mipmap passed along, then the name, the phone passed
 * through Utils.getHidePhone, and the creation date as yyyy-MM-dd. setData swaps in a new list and
 * redraws every row, so a refresh replaces the list instead of adding to it.
 */
package com.elmetix.wlb_car.adapter.yongjin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.RecommendCodeResponse;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.Utils;

import java.util.List;

/**
 * Invited users who completed their info: head, name, masked phone and when they joined.
 */
public class DailiWanshanAdapter extends RecyclerView.Adapter<DailiWanshanAdapter.WanshanViewHolder> {
    private Context context;
    private List<RecommendCodeResponse> Data;

    public DailiWanshanAdapter(Context context, List<RecommendCodeResponse> data) {
        this.context = context;
        Data = data;
    }

    /**
     * The reference is replaced as is; notifyDataSetChanged then rebinds all visible rows, and a
     * null list shows none because getItemCount reads it as empty.
     */
    public void setData(List<RecommendCodeResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WanshanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WanshanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_daili_wanshan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WanshanViewHolder holder, int position) {
        RecommendCodeResponse user = Data.get(position);
        GlideImageLoader.displayCirlImage(context, user.getAvatarThumbnail(), holder.head, R.mipmap.left_logo);
        holder.name.setText(user.getName());
        holder.phone.setText(Utils.getHidePhone(user.getMobilePhone()));
        // The pattern keeps only the day, so users added on the same date at different times show
        // the same text.
        holder.time.setText(DatetimeUtil.formatDate(user.getGmtCreate(), "yyyy-MM-dd"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return Data == null ? 0 : Data.size();
    }

    class WanshanViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name, phone, time;

        public WanshanViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.dailiitem_head);
            name = itemView.findViewById(R.id.dailiitem_name);
            phone = itemView.findViewById(R.id.dailiitem_phone);
            time = itemView.findViewById(R.id.dailiitem_time);
        }
    }
}
