/*
 * RecyclerView adapter for a menu of entries, each with a title, an icon and an optional count
 * badge. setData swaps in a new list and rebinds every row. A tap on a row reports its index to
 * the OnItemClickListenser, if one is set.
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
import com.elmetix.wlb_car.moudle.WodeMoudle;

import java.util.List;

public class WodeAdapter extends RecyclerView.Adapter<WodeAdapter.CardViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<WodeMoudle> Data;

    private Context context;

    private OnItemClickListenser onItemClickListenser;

    /**
     * The click lambdas read this field at click time, so a listener set after binding still takes
     * effect.
     */
    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setData(List<WodeMoudle> data) {
        Data = data;
        notifyDataSetChanged();
    }

    public WodeAdapter(Context context, List<WodeMoudle> data) {
        this.context = context;
        Data = data;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wode, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder cardViewHolder, int i) {
        cardViewHolder.text.setText(Data.get(i).getTitle());
        cardViewHolder.icon.setImageResource(Data.get(i).getIcon());
        // A count of 0 hides the badge, 1 to 99 show the number, and anything above 99 shows "99+"
        // (e.g. 7 shows "7", 150 shows "99+").
        if (Data.get(i).getCount() !=0) {
            cardViewHolder.count.setVisibility(View.VISIBLE);
            if (Data.get(i).getCount()>99){
                cardViewHolder.count.setText("99+");
            }else {
                // Concatenated to a String because setText(int) would treat the number as a string
                // resource id.
                cardViewHolder.count.setText(""+Data.get(i).getCount());
            }
        }else {
            cardViewHolder.count.setVisibility(View.GONE);
        }
        // Replaced on each bind so a recycled holder reports its current index.
        cardViewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Data == null ? 0 : Data.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        TextView text, count;
        ImageView icon;

        public CardViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            icon = itemView.findViewById(R.id.icon);
            count = itemView.findViewById(R.id.count);
        }
    }
}
