package com.elmetix.wlb_car.listenser;

/**
 * A click on a view inside a row: the row's position and the clicked view's id.
 */
public interface onItemViewClickListenser {
    void onClick(int position, int viewId);
}
