/*
 * Shows PhoneCallListResponse records in item_call rows. Each bind fills the route, the cargo
 * owner's phone and the creation time from the record at that position, then wires two callbacks.
 * onItemClickListenser gets the position for a tap on the whole row; itemClickListenser gets the
 * position and the view id for the call icon and the delete text. setData swaps the list and
 * redraws every row, and a null list shows no rows.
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
import com.elmetix.wlb_car.moudle.newmoudle.response.PhoneCallListResponse;
import com.elmetix.wlb_car.util.DatetimeUtil;

import java.util.List;

/**
 * Call records: the cargo's route, the number called and when. Call again and delete report the
 * clicked view's id.
 */
public class CallAdapter extends RecyclerView.Adapter<CallAdapter.CallViewHolder> {
    private Context context;
    /**
     * Held by reference: changes made to the caller's list appear only after setData or another
     * notify call.
     */
    private List<PhoneCallListResponse> Data;
    private ItemClickListenser itemClickListenser;
    private OnItemClickListenser onItemClickListenser;

    /**
     * The button callback comes in here and the row callback through its setter; either may be
     * null, and then those taps do nothing.
     */
    public CallAdapter(Context context, List<PhoneCallListResponse> data, ItemClickListenser itemClickListenser) {
        this.context = context;
        Data = data;
        this.itemClickListenser = itemClickListenser;
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setData(List<PhoneCallListResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CallViewHolder(LayoutInflater.from(context).inflate(R.layout.item_call, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CallViewHolder holder, int position) {
        PhoneCallListResponse call = Data.get(position);
        // The route reads, for example, "上海 → 北京" from the display start and end cities.
        holder.city.setText(call.getDisplayStartCity() + " → " + call.getDisplayEndCity());
        holder.phone.setText(call.getCargoUserPhone());
        holder.time.setText(DatetimeUtil.getDateString(call.getGmtCreate()));
        // Listener fields are read when the tap happens, not at bind time, so a listener set after
        // binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
        // One listener serves both buttons; the receiver tells them apart by id,
        // R.id.baojiaitem_call or R.id.baojiaitem_del.
        View.OnClickListener viewClick = v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        };
        holder.call.setOnClickListener(viewClick);
        holder.del.setOnClickListener(viewClick);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return Data == null ? 0 : Data.size();
    }

    class CallViewHolder extends RecyclerView.ViewHolder {
        TextView city, phone, time, del;
        ImageView call;

        public CallViewHolder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.baojiaitem_city);
            phone = itemView.findViewById(R.id.baojiaitem_phone);
            time = itemView.findViewById(R.id.baojiaitem_time);
            call = itemView.findViewById(R.id.baojiaitem_call);
            del = itemView.findViewById(R.id.baojiaitem_del);
        }
    }
}
