package com.elmetix.wlb_car.listenser;

/**
 * A click on a whole row.
 */
public interface OnItemClickListenser {
    void onClick(int position);
}
