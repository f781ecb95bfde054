/*
 * Binds CargoOrderCommissionResponse orders to item_yongjin_order rows with route, order number,
 * creation time, a plus-signed commission and a status label. The label is worked out once in the
 * constructor from type and written unchanged into every row. A different filter therefore needs a
 * new adapter; setData only swaps the orders.
 */
package com.elmetix.wlb_car.adapter.yongjin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderCommissionResponse;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionStatusEnum;

import java.util.List;

/**
 * Commission orders: route, order number, time and commission. type is the status the list is
 * filtered by; a list of one status labels each row with it, the list of all (Unknown) does not.
 */
public class YongjinOrderAdapter extends RecyclerView.Adapter<YongjinOrderAdapter.OrderViewHolder> {
    private Context context;
    private List<CargoOrderCommissionResponse> Data;
    /**
     * Starts empty, so rows get a blank label when type matches no status or only Unknown.
     */
    private String statusText = "";

    public YongjinOrderAdapter(Context context, List<CargoOrderCommissionResponse> data, int type) {
        this.context = context;
        Data = data;
        // Scans every value without stopping; if two statuses other than Unknown shared a code,
        // the later one in declaration order would win. A type equal to one status's code yields
        // that status's description, while Unknown's code leaves the label blank.
        for (CargoOrderCommissionStatusEnum status : CargoOrderCommissionStatusEnum.values()) {
            if (status.getCode() == type && status != CargoOrderCommissionStatusEnum.Unknown) {
                statusText = status.getDescription();
            }
        }
    }

    public void setData(List<CargoOrderCommissionResponse> data) {
        Data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yongjin_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        CargoOrderCommissionResponse order = Data.get(position);
        holder.city.setText(order.getDisplayStartCity() + " → " + order.getDisplayEndCity());
        holder.number.setText("订单号：" + order.getOrderNumber());
        holder.time.setText(DatetimeUtil.formatDate(order.getGmtCreate(), DatetimeUtil.ZH_CN_DATETIME_HOURS));
        // Every row is shown as a credit with "+￥" in front; the digits come from Utils.getValue.
        holder.amount.setText("+￥" + Utils.getValue(order.getAmount()));
        // The same constructor-chosen text goes on every row.
        holder.status.setText(statusText);
    }

    @Override
    public int getItemCount() {
        return Data == null ? 0 : Data.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView city, number, time, amount, status;

        public OrderViewHolder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.yongjinitem_city);
            number = itemView.findViewById(R.id.yongjinitem_number);
            time = itemView.findViewById(R.id.yongjinitem_time);
            amount = itemView.findViewById(R.id.yongjinitem_amount);
            status = itemView.findViewById(R.id.yongjinitem_status);
        }
    }
}
