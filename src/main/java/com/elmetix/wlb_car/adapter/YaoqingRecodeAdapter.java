/*
 * Fills item_yaoqing rows from CashCouponInvitedUserBO records. Each row shows the name, the phone
 * as returned by Utils.getHidePhone, the invitation date, and a status line. The acquired flag is
 * fixed at construction and decides that status text for every row, so one instance shows only one
 * kind of list. setData replaces the list and redraws all rows.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.CashCouponInvitedUserBO;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;

import java.util.List;

/**
 * Invited friends. acquired lists those who completed their info, each with the red packet it
 * earned; otherwise the friends still to complete it.
 */
public class YaoqingRecodeAdapter extends RecyclerView.Adapter<YaoqingRecodeAdapter.YaoqingViewHolder> {
    private Context context;
    private List<CashCouponInvitedUserBO> Data;
    /**
     * There is no setter, so this value holds for every row this instance binds.
     */
    private boolean acquired;

    public YaoqingRecodeAdapter(Context context, List<CashCouponInvitedUserBO> data, boolean acquired) {
        this.context = context;
        Data = data;
        this.acquired = acquired;
    }

    public void setData(List<CashCouponInvitedUserBO> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public YaoqingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YaoqingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yaoqing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YaoqingViewHolder holder, int position) {
        CashCouponInvitedUserBO user = Data.get(position);
        holder.name.setText(user.getName());
        holder.phone.setText(Utils.getHidePhone(user.getMobilePhone()));
        // The date-only pattern drops the time of day after the "邀请时间：" label.
        holder.time.setText("邀请时间：" + DatetimeUtil.formatDate(user.getGmtCreate(), "yyyy-MM-dd"));
        // When acquired is true the status is "+￥" plus the amount from Utils.getValue. Otherwise
        // it is the fixed "未完善信息" text, and the amount is not read.
        holder.status.setText(acquired ? "+￥" + Utils.getValue(user.getAmount()) : "未完善信息");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return Data == null ? 0 : Data.size();
    }

    class YaoqingViewHolder extends RecyclerView.ViewHolder {
        TextView name, phone, time, status;

        public YaoqingViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.yaoqingitem_name);
            phone = itemView.findViewById(R.id.yaoqingitem_phone);
            time = itemView.findViewById(R.id.yaoqingitem_time);
            status = itemView.findViewById(R.id.yaoqingitem_status);
        }
    }
}
