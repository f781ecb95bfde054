/*
 * Shows a bottom sheet titled with the photo that the type asks for, and offers two choices,
 * gallery and camera. Each choice dismisses the sheet and then calls the listener set for it, if
 * any; cancel only dismisses. Listeners can be set after construction, since the clicks read the
 * fields when they happen.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmetix.wlb_car.R;

/**
 * Before a document photo is taken: says which photo is wanted (type 3 driving licence, 4 vehicle
 * licence, 5 the vehicle) and offers the gallery or the camera. Each choice closes the sheet and
 * calls its listener.
 */
public class PhotoSelectTips extends Dialog {

    private View.OnClickListener onimageClickListener, ontakeClickListener;

    public PhotoSelectTips(Context context, int type) {
        super(context, R.style.DialogStype1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null);
        // Types other than 3, 4 and 5 get the generic 照片.
        String what = type == 3 ? "驾驶证" : type == 4 ? "行驶证" : type == 5 ? "车辆照片" : "照片";
        ((TextView) view.findViewById(R.id.photo_tips_title)).setText("请上传" + what);
        view.findViewById(R.id.photo_tips_image).setOnClickListener(v -> {
            // Dismissed first, so the sheet is already closed when the listener opens the gallery.
            dismiss();
            if (onimageClickListener != null) {
                onimageClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.photo_tips_take).setOnClickListener(v -> {
            dismiss();
            if (ontakeClickListener != null) {
                ontakeClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.photo_tips_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width at the bottom of the screen.
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    /**
     * With no listener set, the gallery choice only closes the sheet.
     */
    public void setOnimageClickListener(View.OnClickListener listener) {
        onimageClickListener = listener;
    }

    public void setOntakeClickListener(View.OnClickListener listener) {
        ontakeClickListener = listener;
    }
}
