/*
 * Binds AccountPointBO records into item_jifen rows and handles no clicks. Each row shows the memo
 * and the creation time formatted with DatetimeUtil.ZH_CN_DATETIME_HOURS. The sign of the points
 * value picks both the text and the colour of the points field. setData swaps the list and redraws
 * every row.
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
import com.elmetix.wlb_car.moudle.jifen.AccountPointBO;
import com.elmetix.wlb_car.util.DatetimeUtil;

import java.util.List;

/**
 * Points history: what the points were for, when, and the points gained ("+N", orange) or spent.
 */
public class JifenAdapter extends RecyclerView.Adapter<JifenAdapter.JifenViewHolder> {
    private List<AccountPointBO> Data;
    private Context context;

    /**
     * The memberId argument is not stored or read: every record listed is the member's own.
     */
    public JifenAdapter(List<AccountPointBO> data, Context context, String memberId) {
        Data = data;
        this.context = context;
    }

    public void setData(List<AccountPointBO> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public JifenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JifenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jifen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JifenViewHolder holder, int position) {
        AccountPointBO point = Data.get(position);
        holder.memo.setText(point.getMemo());
        holder.time.setText(DatetimeUtil.formatDate(point.getGmtCreate(), DatetimeUtil.ZH_CN_DATETIME_HOURS));
        // Only positive values get a "+": 20 shows "+20" in orange. A negative value already
        // carries its minus, so -5 shows "-5" in grey, and 0 also takes the grey branch.
        if (point.getPoints() > 0) {
            holder.points.setText("+" + point.getPoints());
            holder.points.setTextColor(0xFFFD9000);
        } else {
            // Joining with an empty string turns the number into text; a bare int passed to
            // setText would be looked up as a string resource id.
            holder.points.setText("" + point.getPoints());
            holder.points.setTextColor(0xFF666666);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return Data == null ? 0 : Data.size();
    }

    class JifenViewHolder extends RecyclerView.ViewHolder {
        TextView memo, time, points;

        public JifenViewHolder(View itemView) {
            super(itemView);
            memo = itemView.findViewById(R.id.jifenitem_memo);
            time = itemView.findViewById(R.id.jifenitem_time);
            points = itemView.findViewById(R.id.jifenitem_points);
        }
    }
}
