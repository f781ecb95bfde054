/*
 * Turns AccountCashCouponBO records into item_hongbao rows and handles no clicks. Amounts pass
 * through Utils.getValue and both dates through DatetimeUtil.formatDate with a day-only pattern.
 * setData replaces the list and redraws all rows; a null list shows nothing.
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
import com.elmetix.wlb_car.moudle.hongbao.AccountCashCouponBO;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;

import java.util.List;

/**
 * Past red packets: amount, name, the spend it needed and when it was valid.
 */
public class HongbaoAdapter extends RecyclerView.Adapter<HongbaoAdapter.HongbaoViewHolder> {
    private Context context;
    private List<AccountCashCouponBO> Data;

    public HongbaoAdapter(Context context, List<AccountCashCouponBO> data) {
        this.context = context;
        Data = data;
    }

    public void setData(List<AccountCashCouponBO> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HongbaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HongbaoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hongbao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HongbaoViewHolder holder, int position) {
        AccountCashCouponBO coupon = Data.get(position);
        // The amount gets the full-width yuan sign in front.
        holder.amount.setText("￥" + Utils.getValue(coupon.getAmount()));
        holder.name.setText(coupon.getName());
        // The minimum spend is wrapped in the fixed "满…可用" text.
        holder.man.setText("满" + Utils.getValue(coupon.getSpendAmount()) + "可用");
        // Both ends of the validity range use the date-only pattern, so any time of day is
        // dropped; the text reads "有效期：<from>至<to>".
        holder.time.setText("有效期：" + DatetimeUtil.formatDate(coupon.getFrom(), "yyyy-MM-dd")
                + "至" + DatetimeUtil.formatDate(coupon.getTo(), "yyyy-MM-dd"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return Data == null ? 0 : Data.size();
    }

    class HongbaoViewHolder extends RecyclerView.ViewHolder {
        TextView amount, name, man, time;

        public HongbaoViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.hongbao_item_amount);
            name = itemView.findViewById(R.id.hongbao_item_name);
            man = itemView.findViewById(R.id.hongbao_item_man);
            time = itemView.findViewById(R.id.hongbao_item_time);
        }
    }
}
