/*
 * Shows each CargoResponse ticket as a card from item_yunshu_duopiao with a 1-based number and its
 * display route, and forwards taps to an optional OnItemClickListenser. The listener field is read
 * when the tap happens, so setting it after the rows are bound still takes effect.
 */
package com.elmetix.wlb_car.adapter.huoyuan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.listenser.OnItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;

import java.util.List;

/**
 * The tickets of a multi-ticket order as small cards in a horizontal strip: number and route.
 */
public class YunshuDuopiaoAdapter extends RecyclerView.Adapter<YunshuDuopiaoAdapter.TicketViewHolder> {
    private Context context;
    private List<CargoResponse> Data;
    private OnItemClickListenser onItemClickListenser;

    public YunshuDuopiaoAdapter(Context context, List<CargoResponse> data) {
        this.context = context;
        Data = data;
    }

    /**
     * Replaces any earlier listener; null makes taps do nothing because the click handler checks
     * for it.
     */
    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yunshu_duopiao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        CargoResponse cargo = Data.get(position);
        holder.index.setText("第" + (position + 1) + "票");
        holder.city.setText(cargo.getDisplayStartCity() + " → " + cargo.getDisplayEndCity());
        // Each bind sets a new handler on the reused item view, replacing the old one, and it
        // reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return Data == null ? 0 : Data.size();
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView index, city;

        public TicketViewHolder(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.yunshuduopiao_index);
            city = itemView.findViewById(R.id.yunshuduopiao_city);
        }
    }
}
