/*
 * Lists WarehouseQueryResponse records in item_zhuanxian rows, the same layout ZhuanxianAdapter
 * fills. Each bind writes the name, puts the address into the view ZhuanxianAdapter uses for the
 * route, and hides the info line. A row tap reports the position to onItemClickListenser; the call
 * icon reports the position and its view id to itemClickListenser. Both listeners come from
 * setters and may remain null, which makes those taps do nothing. setData replaces the list and
 * redraws all rows.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.listenser.OnItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.response.WarehouseQueryResponse;

import java.util.List;

/**
 * Third-party warehouses: name and address, with a call button. Rows look like the special
 * lines' rows.
 */
public class SanfangAdapter extends RecyclerView.Adapter<SanfangAdapter.SanfangViewHolder> {
    private Context context;
    /**
     * Held by reference; outside changes show only after setData or a notify call.
     */
    private List<WarehouseQueryResponse> Data;
    private OnItemClickListenser onItemClickListenser;
    private ItemClickListenser itemClickListenser;

    public SanfangAdapter(Context context, List<WarehouseQueryResponse> data) {
        this.context = context;
        Data = data;
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setItemClickListenser(ItemClickListenser itemClickListenser) {
        this.itemClickListenser = itemClickListenser;
    }

    public void setData(List<WarehouseQueryResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SanfangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SanfangViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhuanxian, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SanfangViewHolder holder, int position) {
        WarehouseQueryResponse warehouse = Data.get(position);
        holder.name.setText(warehouse.getName());
        holder.address.setText(warehouse.getAddress());
        // Hidden on every bind: in this shared layout ZhuanxianAdapter writes clicks and distance
        // into the info line, and warehouses have neither. GONE also frees the space the line
        // would take.
        holder.info.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
        // Only the call icon uses this callback, so the id is always R.id.findzhuanxina_item_call.
        holder.call.setOnClickListener(v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return Data == null ? 0 : Data.size();
    }

    class SanfangViewHolder extends RecyclerView.ViewHolder {
        TextView name, address, info;
        ImageView call;

        public SanfangViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.findzhuanxina_item_name);
            // The layout's city view holds the warehouse address here.
            address = itemView.findViewById(R.id.findzhuanxina_item_city);
            info = itemView.findViewById(R.id.findzhuanxina_item_info);
            call = itemView.findViewById(R.id.findzhuanxina_item_call);
        }
    }
}
