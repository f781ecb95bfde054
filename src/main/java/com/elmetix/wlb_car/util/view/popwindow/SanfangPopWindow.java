/*
 * A LinePopWindow whose choices are the views_sanfang_types string array read from the context's
 * resources, with the tag and callback passed through.
 */
package com.elmetix.wlb_car.util.view.popwindow;

import android.content.Context;

import com.elmetix.wlb.lib_poptabview.OnSelectInterFace;
import com.elmetix.wlb_car.R;

/**
 * The warehouse list's kind-of-service tab.
 */
public class SanfangPopWindow extends LinePopWindow {

    public SanfangPopWindow(Context context, int tag, OnSelectInterFace onSelect) {
        super(context, tag, onSelect, context.getResources().getStringArray(R.array.views_sanfang_types));
    }
}
