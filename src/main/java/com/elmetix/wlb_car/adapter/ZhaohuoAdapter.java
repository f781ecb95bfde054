/*
 * Binds CargoQueryResponse records into item_zhaohuo rows. Each bind writes the route, a summary
 * line built piece by piece from optional fields, the modified time, and a quote button whose
 * label depends on whether an offer id is present. A row tap sends the position to
 * onItemClickListenser. The quote button, call icon and image share one listener that sends the
 * position and the view id to itemClickListenser. Both listeners come from setters and may be
 * null, and setData swaps the list and redraws every row.
 */
package com.elmetix.wlb_car.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoQueryResponse;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;

import java.util.List;

/**
 * Cargo of a followed line. A cargo already opened today shows its route greyed; a cargo the
 * driver has quoted on offers to change the quote. Quote, call and avatar report the view's id.
 */
public class ZhaohuoAdapter extends RecyclerView.Adapter<ZhaohuoAdapter.ZhaohuoViewHolder> {
    /**
     * Held by reference; outside edits show only after setData or a notify call.
     */
    private List<CargoQueryResponse> Data;
    private Context context;
    private ItemClickListenser itemClickListenser;
    private OnItemClickListenser onItemClickListenser;

    public ZhaohuoAdapter(List<CargoQueryResponse> data, Context context) {
        Data = data;
        this.context = context;
    }

    public void setItemClickListenser(ItemClickListenser itemClickListenser) {
        this.itemClickListenser = itemClickListenser;
    }

    public void setOnItemClickListenser(OnItemClickListenser onItemClickListenser) {
        this.onItemClickListenser = onItemClickListenser;
    }

    public void setData(List<CargoQueryResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZhaohuoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZhaohuoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhaohuo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZhaohuoViewHolder holder, int position) {
        CargoQueryResponse cargo = Data.get(position);
        holder.city.setText(cargo.getDisplayStartCity() + " → " + cargo.getDisplayEndCity());
        // The colour is set on every bind: grey when isClick() is true, dark otherwise. A recycled
        // row therefore never keeps an earlier cargo's grey.
        holder.city.setTextColor(cargo.isClick() ? 0xFF999999 : 0xFF333333);
        // Weight and volume are left out when null or 0; an empty length or model shows as
        // 配货 / 车型不限, e.g. "5吨 钢材 9.6米 厢式".
        StringBuilder info = new StringBuilder();
        // The null check must come first, because comparing with 0 unboxes the value and would
        // throw on null.
        if (cargo.getWeight() != null && cargo.getWeight() != 0) {
            info.append(Utils.getValue(cargo.getWeight())).append("吨 ");
        }
        if (cargo.getVolume() != null && cargo.getVolume() != 0) {
            info.append(Utils.getValue(cargo.getVolume())).append("方 ");
        }
        if (!TextUtils.isEmpty(cargo.getName())) {
            info.append(cargo.getName()).append(" ");
        }
        // A length without "米" gets it added, so "9.6" becomes "9.6米 ", while "9.6米" gets only the
        // space. A null or empty length becomes "配货 ".
        if (TextUtils.isEmpty(cargo.getLength())) {
            info.append("配货 ");
        } else {
            info.append(cargo.getLength()).append(cargo.getLength().contains("米") ? " " : "米 ");
        }
        // The model comes last and has no trailing space. A cargo with no weight, volume 0, no
        // name, no length and no model yields "配货 车型不限".
        info.append(TextUtils.isEmpty(cargo.getModel()) ? "车型不限" : cargo.getModel());
        holder.huoinfo.setText(info.toString());
        holder.time.setText(DatetimeUtil.getDateString(cargo.getGmtModified()));
        // A non-empty offer id means the driver has already quoted, so the same button reads
        // "修改报价" instead of "报价".
        holder.baojia.setText(TextUtils.isEmpty(cargo.getOfferId()) ? "报价" : "修改报价");

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListenser != null) {
                onItemClickListenser.onClick(position);
            }
        });
        // One listener serves three views; the receiver tells them apart by
        // R.id.zhaohuoitem_baojia, R.id.zhaohuoitem_call or R.id.zhaohuoitem_image.
        View.OnClickListener viewClick = v -> {
            if (itemClickListenser != null) {
                itemClickListenser.onClick(position, v.getId());
            }
        };
        holder.baojia.setOnClickListener(viewClick);
        holder.call.setOnClickListener(viewClick);
        holder.image.setOnClickListener(viewClick);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return Data == null ? 0 : Data.size();
    }

    class ZhaohuoViewHolder extends RecyclerView.ViewHolder {
        TextView city, huoinfo, time, baojia;
        ImageView image, call;

        public ZhaohuoViewHolder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.zhaohuoitem_city);
            huoinfo = itemView.findViewById(R.id.zhaohuoitem_huoinfo);
            time = itemView.findViewById(R.id.zhaohuoitem_time);
            baojia = itemView.findViewById(R.id.zhaohuoitem_baojia);
            image = itemView.findViewById(R.id.zhaohuoitem_image);
            call = itemView.findViewById(R.id.zhaohuoitem_call);
        }
    }
}
