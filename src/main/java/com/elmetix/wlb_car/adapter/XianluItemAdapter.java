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
import com.elmetix.wlb_car.listenser.JustHuoyuanOnItemClickListenser;
import com.elmetix.wlb_car.listenser.onItemViewClickListenser;
import com.elmetix.wlb_car.listenser.onLongClicker;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.util.Utils;

import java.util.List;

/**
 * RecyclerView adapter listing vehicle lines as "start → end" city text. itemType picks the mode:
 * 0 hides the delete button and allows long-press; any other value shows delete and ignores
 * long-press. Three optional callbacks are set separately: row click (position and itemType),
 * delete click (position and view id), and long-press (position). setData and setItemType both
 * rebind every row so the new list or mode shows at once.
 */
public class XianluItemAdapter extends RecyclerView.Adapter<XianluItemAdapter.XianluItemViewHolder> {

    private List<VehicleLineResponse> Data;

    private Context context;
    /**
     * 0 selects the long-press mode; other values select the delete mode. The row-click callback
     * also receives it.
     */
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        // Rows already on screen keep their old delete visibility until they rebind, so this
        // notifies.
        this.itemType = itemType;
        notifyDataSetChanged();
    }

    private JustHuoyuanOnItemClickListenser clickListenser;

    private onLongClicker onLongClick;

    public  XianluItemAdapter(List<VehicleLineResponse>  data, Context context, int itemType) {
        Data = data;
        this.context = context;
        this.itemType = itemType;
        this.clickListenser = clickListenser;
    }

    public void setClickListenser(JustHuoyuanOnItemClickListenser clickListenser) {
        this.clickListenser = clickListenser;
    }

    public void setOnLongClicker(onLongClicker onLongClick) {
        this.onLongClick = onLongClick;
    }

    private onItemViewClickListenser onItemViewClickListerser;

    public void setOnItemViewClickListerser(onItemViewClickListenser onItemViewClickListerser) {
        this.onItemViewClickListerser = onItemViewClickListerser;
    }

    /**
     * Returns the adapter's own list, so a caller that edits it must notify the adapter.
     */
    public List<VehicleLineResponse> getData() {
        return Data;
    }

    public void setData(List<VehicleLineResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public XianluItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.justhuoyuan_listview_item, viewGroup, false);
        return new XianluItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XianluItemViewHolder holder, int position) {
        VehicleLineResponse data = Data.get(position);
        // Both modes hide tongzhi and count; in mode 0 delete is INVISIBLE rather than GONE, so it
        // keeps its space and the row layout matches in both modes.
        if (itemType == 0) {
            holder.tongzhi.setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
            holder.del.setVisibility(View.INVISIBLE);
        } else {
            holder.tongzhi.setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
            holder.del.setVisibility(View.VISIBLE);
        }

        holder.car.setVisibility(View.GONE);
        // Both cities go through Utils.getCityString and are joined with an arrow into one line.
        holder.startCity.setText(Utils.getCityString(data.getStartCity()) + " → " +   Utils.getCityString(data.getEndCity() ));


        holder.itemView.setOnClickListener(view -> {
            if (clickListenser != null) {
                // itemType is passed along so one listener can handle both modes.
                clickListenser.onClick(position,itemType);
            }
        });
        holder.del.setOnClickListener(view -> {
            if (onItemViewClickListerser != null) {
                // The delete view's own id goes along so the listener can tell which child was
                // tapped.
                onItemViewClickListerser.onClick(position, view.getId());
            }
        });
        // Returning true consumes the long press even when nothing is called, so a long press
        // never also fires the row click.
        holder.itemView.setOnLongClickListener(view -> {
            if (onLongClick != null && itemType == 0) {
                onLongClick.onLongClick(position);
            }
            return true;
        });

    }

    @Override
    public int getItemCount() {
        return Data.size();
    }

    class XianluItemViewHolder extends RecyclerView.ViewHolder {
        TextView startCity;
        TextView car;
        TextView count;
        TextView del;
        ImageView tongzhi;

        public XianluItemViewHolder(View view) {
            super(view);
            startCity = view.findViewById(R.id.justhuoyuan_item_city);
            car = view.findViewById(R.id.justhuoyuan_item_car);
            count = view.findViewById(R.id.justhuoyuan_item_count);
            del = view.findViewById(R.id.justhuoyuan_item_del);
            tongzhi = view.findViewById(R.id.justhuoyuan_item_tongzhi);

        }
    }
}
