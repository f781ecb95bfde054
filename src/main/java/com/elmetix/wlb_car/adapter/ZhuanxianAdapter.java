/*
 * Binds LineQueryResponse records into item_zhuanxian rows, the layout SanfangAdapter also fills.
 * The route is built as an HTML string so that the selected city can be wrapped in a font tag and
 * then rendered through Html.fromHtml. The info line joins the click count with the distance when
 * one is known. Two interfaces declared here carry taps: onItemClickListenser gets the row's
 * position, and onViewClickListener gets the position and the call icon's id. setSelectedCity only
 * stores the city and redraws nothing itself.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineQueryResponse;

import java.util.List;

/**
 * Special lines: company, route, clicks and distance, with a call button. The destination the
 * list is filtered by is highlighted in the route.
 */
public class ZhuanxianAdapter extends RecyclerView.Adapter<ZhuanxianAdapter.ZhuanxianViewHolder> {
    private Context context;
    private List<LineQueryResponse> Data;
    /**
     * Null or empty means no city is highlighted.
     */
    private String selectedCity;
    private onItemClickListenser onItemClickListenser;
    private onViewClickListener onViewClickListener;

    /**
     * Receives the position of a tapped row.
     */
    public interface onItemClickListenser {
        void onItemclickListener(int position);
    }

    /**
     * Only the call icon reports through this, so the id is always R.id.findzhuanxina_item_call.
     */
    public interface onViewClickListener {
        void ViewclickListener(int position, int id);
    }

    public ZhuanxianAdapter(Context context, List<LineQueryResponse> data) {
        this.context = context;
        Data = data;
    }

    public void setOnItemClickListenser(onItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    /**
     * Sets the call-icon callback of type onViewClickListener.
     */
    public void setItemClickListenser(onViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Takes effect with the next bind (the caller sets the data right after).
     */
    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setData(List<LineQueryResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZhuanxianViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZhuanxianViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhuanxian, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZhuanxianViewHolder holder, int position) {
        LineQueryResponse line = Data.get(position);
        holder.name.setText(line.getCompanyName());
        // A null end city is treated as empty, so contains() cannot throw and the route does not
        // show "null".
        String endCity = line.getEndCity() == null ? "" : line.getEndCity();
        // The filtered destination is coloured inside the route, e.g. "上海 → 北京,天津" with 天津
        // chosen shows 天津 in orange.
        if (!TextUtils.isEmpty(selectedCity) && endCity.contains(selectedCity)) {
            // replace() colours every occurrence of the selected text, so a city that appears
            // twice in the list is orange both times; the start city is never coloured.
            endCity = endCity.replace(selectedCity, "<font color='#FD9000'>" + selectedCity + "</font>");
        }
        holder.city.setText(Html.fromHtml(line.getStartCity() + " → " + endCity));
        StringBuilder info = new StringBuilder(line.getClickNumber() + "次浏览");
        // A null distance drops the whole distance part, leaving only "12次浏览".
        if (line.getDistance() != null) {
            info.append("　距我").append(line.getDistance()).append("km");
        }
        holder.info.setText(info.toString());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onItemclickListener(position);
            }
        });
        holder.call.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.ViewclickListener(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return Data == null ? 0 : Data.size();
    }

    class ZhuanxianViewHolder extends RecyclerView.ViewHolder {
        TextView name, city, info;
        ImageView call;

        public ZhuanxianViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.findzhuanxina_item_name);
            city = itemView.findViewById(R.id.findzhuanxina_item_city);
            info = itemView.findViewById(R.id.findzhuanxina_item_info);
            call = itemView.findViewById(R.id.findzhuanxina_item_call);
        }
    }
}
