/*
 * Fills item_history_row rows with plain strings. Each bind sets the text and attaches two
 * handlers: the row reports only the position to onItemClickListenser, and the delete icon reports
 * the position and its view id to itemViewClickListenser. Both listeners come from setters after
 * construction and are null until then, and null listeners make taps do nothing. setData replaces
 * the list and refreshes every row; a null list is treated as empty.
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
import com.elmetix.wlb_car.listenser.OnItemClickListenser;
import com.elmetix.wlb_car.listenser.onItemViewClickListenser;

import java.util.List;

/**
 * Search history rows: a tap on the text picks the entry, a tap on the cross deletes it.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Held by reference, not copied; outside edits show only after setData or a notify call.
     */
    private List<String> Data;
    private Context context;
    private OnItemClickListenser onItemClickListenser;
    private onItemViewClickListenser itemViewClickListenser;

    public HistoryAdapter(Context context, List<String> data) {
        this.context = context;
        Data = data;
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setItemViewClickListenser(onItemViewClickListenser itemViewClickListenser) {
        this.itemViewClickListenser = itemViewClickListenser;
    }

    public void setData(List<String> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        holder.text.setText(Data.get(position));
        // The whole row takes the pick tap. The delete icon's own click listener consumes its
        // taps, so they don't also reach the row.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
        holder.del.setOnClickListener(v -> {
            if (itemViewClickListenser != null) {
                // Only the delete icon uses this listener, so the id passed is always
                // R.id.history_item_del.
                itemViewClickListenser.onClick(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return Data == null ? 0 : Data.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView del;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.history_item_text);
            del = itemView.findViewById(R.id.history_item_del);
        }
    }
}
