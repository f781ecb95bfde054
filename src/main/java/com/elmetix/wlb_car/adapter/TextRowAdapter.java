/*
 * Works for any item type T: the screen passes a Text function that turns each item into the
 * CharSequence to show, so one adapter class serves many lists. Each row is a bare TextView from
 * item_text_lines, and that same view takes both the tap and the long-press, each reported by
 * position. setData swaps the list and redraws every row; a null list shows none.
 */
package com.elmetix.wlb_car.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.listenser.OnItemClickListenser;
import com.elmetix.wlb_car.listenser.onLongClicker;

import java.util.List;

/**
 * Rows of plain text, one per item, written by the screen's {@link Text}. Used by the "me" tab's
 * list screens (cards, gifts, exchanges, balance changes, messages, favourite cars).
 */
public class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {
    private List<T> Data;
    /**
     * Called with the item at a position on every bind, including rebinding while scrolling.
     */
    private final Text<T> text;
    private OnItemClickListenser onItemClickListenser;
    private onLongClicker onLongClicker;

    public interface Text<T> {
        CharSequence of(T item);
    }

    public TextRowAdapter(List<T> data, Text<T> text) {
        Data = data;
        this.text = text;
    }

    public void setData(List<T> data) {
        Data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setOnLongClicker(onLongClicker onLongClicker) {
        this.onLongClicker = onLongClicker;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of item_text_lines to be a TextView; any other root throws
        // ClassCastException when the first row is created.
        return new RowHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_lines, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.text.setText(text.of(Data.get(position)));
        holder.text.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
        holder.text.setOnLongClickListener(v -> {
            if (onLongClicker != null) {
                onLongClicker.onLongClick(position);
            }
            // The long-press counts as consumed only when a listener is set. With none set this
            // returns false, and releasing after a long press still fires the tap listener.
            return onLongClicker != null;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return Data == null ? 0 : Data.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        TextView text;

        RowHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
