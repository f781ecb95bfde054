/*
 * Shows a quote form filled from the CargoOfferRequest it is given and, on confirm, writes the
 * edited values back into that same object before handing it to the listener. Prices pass through
 * text() on the way in and value() on the way out, so an empty field and a zero both mean no
 * price. The dialog closes on cancel, or on a confirm that has at least one price.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOfferRequest;

import java.math.BigDecimal;

/**
 * The quote form: price per ton (heavy cargo), per cubic metre (light cargo), total price and a
 * memo, filled from the request it is given. Confirm writes the fields back into that request and
 * hands it on; with no price at all it refuses and stays open.
 */
public class BaojiaDialog extends Dialog {

    /**
     * Shared with the caller: confirm changes this object in place, so the caller sees the new
     * values even with no listener set.
     */
    private final CargoOfferRequest request;
    private final EditText heavy, soft, amount, memo;
    private OnDialogClickListener onDialogClickListener;

    public BaojiaDialog(Context context, CargoOfferRequest request) {
        super(context, R.style.DialogStype1);
        this.request = request;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_baojia, null);
        heavy = view.findViewById(R.id.baojia_heavy);
        soft = view.findViewById(R.id.baojia_soft);
        amount = view.findViewById(R.id.baojia_amount);
        memo = view.findViewById(R.id.baojia_memo);
        heavy.setText(text(request.getHeavy()));
        soft.setText(text(request.getSoft()));
        amount.setText(text(request.getAmount()));
        memo.setText(request.getMemo());
        view.findViewById(R.id.baojia_cancel).setOnClickListener(v -> cancel());
        view.findViewById(R.id.baojia_confirm).setOnClickListener(v -> confirm());
        setContentView(view);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog is 85% of the screen width, e.g. 918 px on a 1080 px screen.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(p);
    }

    private void confirm() {
        Double h = value(heavy), s = value(soft), a = value(amount);
        if (h == null && s == null && a == null) {
            MyToast.toastShow("请填写报价", getContext());
            return;
        }
        // All three are written, nulls included, so a price the user cleared is also removed from
        // the request.
        request.setHeavy(h);
        request.setSoft(s);
        request.setAmount(a);
        request.setMemo(memo.getText().toString().trim());
        // Dismissed before the listener runs, so the form is already closing when the listener
        // acts on the request.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(request);
        }
    }

    /** An empty or zero field is no price. */
    private static Double value(EditText field) {
        String t = field.getText().toString().trim();
        if (TextUtils.isEmpty(t)) {
            return null;
        }
        // "0.00" parses to 0 and becomes null, the same as an empty field.
        double d = Double.parseDouble(t);
        return d == 0 ? null : d;
    }

    private static String text(Double d) {
        // stripTrailingZeros turns 12.50 into 12.5; it turns 100.0 into 1E+2, which toPlainString
        // writes as "100". Null and zero show an empty field.
        return d == null || d == 0 ? "" : BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        onDialogClickListener = listener;
    }

    public interface OnDialogClickListener {
        void onDialogClick(CargoOfferRequest request);
    }
}
