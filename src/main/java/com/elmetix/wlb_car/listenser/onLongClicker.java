package com.elmetix.wlb_car.listenser;

/**
 * A long press on a row.
 */
public interface onLongClicker {
    void onLongClick(int position);
}
