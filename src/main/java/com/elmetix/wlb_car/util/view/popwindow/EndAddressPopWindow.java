package com.elmetix.wlb_car.util.view.popwindow;

import android.content.Context;

import com.elmetix.wlb.lib_poptabview.OnSelectInterFace;

/**
 * The destination tab's city pop-up; it works as the start one does.
 */
public class EndAddressPopWindow extends StartAddressPopWindow {

    public EndAddressPopWindow(Context context, int tag, OnSelectInterFace onSelect, int showAll, String key) {
        super(context, tag, onSelect, showAll, key);
    }
}
