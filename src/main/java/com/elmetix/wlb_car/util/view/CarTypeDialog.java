/*
 * Builds one tappable row per entry of the cartype_items array inside the dialog's list; a tap
 * closes the dialog and passes that entry's text to the given callback.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmetix.wlb_car.R;

/**
 * Lists the vehicle models; a tap hands the chosen model on and closes.
 */
public class CarTypeDialog extends Dialog {

    public CarTypeDialog(Context context, CarTypeInterface carTypeInterface) {
        super(context, R.style.DialogStype1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cartype, null);
        LinearLayout list = view.findViewById(R.id.cartype_list);
        // Padding of 12 dp in pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final String type : context.getResources().getStringArray(R.array.cartype_items)) {
            TextView item = new TextView(context);
            item.setText(type);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(ContextCompat.getColor(context, R.color.views_text_main));
            item.setPadding(pad, pad, pad, pad);
            // Each click listener keeps its own entry; dismiss comes first so the callback runs
            // with the dialog already closing.
            item.setOnClickListener(v -> {
                dismiss();
                carTypeInterface.onSelect(type);
            });
            list.addView(item);
        }
        setContentView(view);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 80% of the screen width, e.g. 864 px on a 1080 px screen.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(p);
    }

    public interface CarTypeInterface {
        void onSelect(String content);
    }
}
