/*
 * Turns a list of CargoResponse tickets into item_duopiao rows. Each bind numbers the row from its
 * adapter position and joins the display start and end cities. It builds a goods line from weight,
 * volume and name, then hands the start and end address JSON to showAddress, which parses and
 * shows each address or hides its line. The hidePhone flag is fixed at construction and applies to
 * both phones of every row.
 */
package com.elmetix.wlb_car.adapter.huoyuan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.AddressResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.util.Utils;

import java.util.List;

/**
 * The tickets of a multi-ticket cargo, one row each: route, goods, and the loading and unloading
 * contacts. hidePhone masks the contacts' phones, as the cargo detail does before the order is
 * taken; the order detail shows them whole.
 */
public class DuopiaoAdapter extends RecyclerView.Adapter<DuopiaoAdapter.DuopiaoViewHolder> {
    private Context context;
    /**
     * Kept as passed; a null list is read as empty by getItemCount.
     */
    private List<CargoResponse> Data;
    private boolean hidePhone;

    public DuopiaoAdapter(Context context, List<CargoResponse> data, boolean hidePhone) {
        this.context = context;
        Data = data;
        this.hidePhone = hidePhone;
    }

    @NonNull
    @Override
    public DuopiaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DuopiaoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_duopiao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DuopiaoViewHolder holder, int position) {
        CargoResponse cargo = Data.get(position);
        // 1-based label from the adapter position: position 0 gives 第1票, position 2 gives 第3票.
        holder.index.setText("第" + (position + 1) + "票");
        holder.city.setText(cargo.getDisplayStartCity() + " → " + cargo.getDisplayEndCity());
        StringBuilder info = new StringBuilder();
        // Null and zero are both skipped, so weight 2, volume 0 and a name show only the weight
        // part and then the name; each numeric part ends with a space to separate it from what
        // follows.
        if (cargo.getWeight() != null && cargo.getWeight() != 0) {
            info.append(Utils.getValue(cargo.getWeight())).append("吨 ");
        }
        if (cargo.getVolume() != null && cargo.getVolume() != 0) {
            info.append(Utils.getValue(cargo.getVolume())).append("方 ");
        }
        if (!TextUtils.isEmpty(cargo.getName())) {
            info.append(cargo.getName());
        }
        // With all three parts missing the text is set to an empty string rather than left alone,
        // so a reused row never keeps an earlier ticket's goods.
        holder.huoinfo.setText(info.toString());
        showAddress(holder.fahuo, "发货信息：", cargo.getStartAddress());
        showAddress(holder.shouhuo, "收货信息：", cargo.getEndAddress());
    }

    /**
     * The address arrives as a JSON string; without one the line is hidden.
     */
    private void showAddress(TextView view, String label, String json) {
        // Rows are reused, so the empty case hides the view and the filled case below sets it
        // visible again; without both, a line hidden for one ticket would stay hidden for the
        // next.
        if (TextUtils.isEmpty(json)) {
            view.setVisibility(View.GONE);
            return;
        }
        AddressResponse address = JSON.parseObject(json, AddressResponse.class);
        // Only the phone is masked; the contact name, city and street address show in full either
        // way.
        String phone = hidePhone ? Utils.getHidePhone(address.getContactPhone()) : address.getContactPhone();
        view.setVisibility(View.VISIBLE);
        view.setText(label + address.getContactName() + "　" + phone + "\n" + address.getCity() + " " + address.getAddress());
    }

    @Override
    public int getItemCount() {
        return Data == null ? 0 : Data.size();
    }

    class DuopiaoViewHolder extends RecyclerView.ViewHolder {
        TextView index, city, huoinfo, fahuo, shouhuo;

        public DuopiaoViewHolder(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.duopiao_index);
            city = itemView.findViewById(R.id.duopiao_city);
            huoinfo = itemView.findViewById(R.id.duopiao_huoinfo);
            fahuo = itemView.findViewById(R.id.duopiao_fahuo);
            shouhuo = itemView.findViewById(R.id.duopiao_shouhuo);
        }
    }
}
