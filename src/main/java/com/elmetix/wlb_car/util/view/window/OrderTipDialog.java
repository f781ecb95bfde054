/*
 * Fills the dialog_ordertip layout from one order detail and sizes the dialog to 80% of the screen
 * width. The cargo part (route and a one-line summary) and the order part (shipper name and phone)
 * are each filled only when present in the detail. The phone is captured when the dialog is built,
 * while the call interface is read only when the button is pressed, so it can be set after
 * construction.
 */
package com.elmetix.wlb_car.util.view.window;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;

import java.math.BigDecimal;

/**
 * Tells the driver a shipper has placed an order with him: the route, the cargo and the shipper,
 * with a button that calls the shipper (through the call interface) and one that closes.
 */
public class OrderTipDialog extends Dialog {

    private CallInterFace callInterFace;

    public OrderTipDialog(Context context, CargoOrderDetailResponse detail) {
        super(context, R.style.DialogStype1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ordertip, null);
        CargoResponse cargo = detail.getCargo();
        CargoOrder order = detail.getCargoOrder();
        if (cargo != null) {
            ((TextView) view.findViewById(R.id.ordertip_city)).setText(cargo.getDisplayStartCity() + " → " + cargo.getDisplayEndCity());
            StringBuilder info = new StringBuilder();
            // Empty parts are skipped and each kept part ends with a space that the trim below
            // removes from the last: a name, weight 10.0 and volume 0 show as the name then "10吨".
            append(info, cargo.getName(), "");
            append(info, cargo.getLength(), "");
            append(info, cargo.getModel(), "");
            append(info, number(cargo.getWeight()), "吨");
            append(info, number(cargo.getVolume()), "方");
            ((TextView) view.findViewById(R.id.ordertip_info)).setText(info.toString().trim());
        }
        // Null when there is no order, which the call button treats like an empty phone.
        final String phone = order == null ? null : order.getUserPhone();
        if (order != null) {
            ((TextView) view.findViewById(R.id.ordertip_name)).setText("货主：" + order.getUserName());
        }
        view.findViewById(R.id.ordertip_call).setOnClickListener(v -> {
            // The dialog closes first; the call is made only if an interface is set and the phone
            // is non-empty.
            cancel();
            if (callInterFace != null && !TextUtils.isEmpty(phone)) {
                callInterFace.call(phone);
            }
        });
        view.findViewById(R.id.ordertip_close).setOnClickListener(v -> cancel());
        setContentView(view);
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // A screen 1080 px wide gives a dialog 864 px wide; the height is left as it was.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(p);
    }

    private static String number(Double d) {
        // Null or zero hides the amount; otherwise trailing zeros are dropped with no exponent, so
        // 12.50 gives "12.5" and 10.0 gives "10" rather than "1E+1".
        return d == null || d == 0 ? null : BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static void append(StringBuilder sb, String value, String unit) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(value).append(unit).append(' ');
        }
    }

    public void setCallInterFace(CallInterFace callInterFace) {
        this.callInterFace = callInterFace;
    }

    public interface CallInterFace {
        void call(String phone);
    }
}
