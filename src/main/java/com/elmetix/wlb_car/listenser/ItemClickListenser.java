package com.elmetix.wlb_car.listenser;

/**
 * A click on a view inside a row: the row's position and the clicked view's id (or a type).
 */
public interface ItemClickListenser {
    void onClick(int position, int viewId);
}
