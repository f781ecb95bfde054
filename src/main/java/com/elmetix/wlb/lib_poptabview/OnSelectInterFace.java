package com.elmetix.wlb.lib_poptabview;

/**
 * Choice made in a filter tab's pop-up: the tab index, the label to show and the value to use.
 */
public interface OnSelectInterFace {
    void selected(int tag, String currentStr, String secondStr);
}
