/*
 * A sign-in dialog at 80% of the screen width: cancel only closes it, while confirm closes it and
 * then calls the interface if one has been set.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.elmetix.wlb_car.R;

/**
 * Asks whether to sign in for today's points; confirm closes it and calls the interface.
 */
public class QiandaoDialog extends Dialog {

    /**
     * Optional, and read at click time, so it can be set after the dialog is shown.
     */
    private QiandaoInterface qiandaoInterface;

    public QiandaoDialog(Context context) {
        super(context, R.style.DialogStype1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qiandao, null);
        view.findViewById(R.id.qiandao_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.qiandao_confirm).setOnClickListener(v -> {
            // Closed before the callback, so the callback runs with this dialog already going
            // away.
            dismiss();
            if (qiandaoInterface != null) {
                qiandaoInterface.onConfirm();
            }
        });
        setContentView(view);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(p);
    }

    public void setQiandaoInterface(QiandaoInterface qiandaoInterface) {
        this.qiandaoInterface = qiandaoInterface;
    }

    public interface QiandaoInterface {
        void onConfirm();
    }
}
