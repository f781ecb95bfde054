/*
 * A one-button dialog at 80% of the screen width; its only button closes it and nothing is
 * reported back to the caller.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.elmetix.wlb_car.R;

/**
 * Says the sign-in worked; the button closes it.
 */
public class QiandaoSuccDialog extends Dialog {

    public QiandaoSuccDialog(Context context) {
        super(context, R.style.DialogStype1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qiandao_succ, null);
        view.findViewById(R.id.qiandao_succ_ok).setOnClickListener(v -> dismiss());
        setContentView(view);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example 864 px on a 1080 px screen.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(p);
    }
}
