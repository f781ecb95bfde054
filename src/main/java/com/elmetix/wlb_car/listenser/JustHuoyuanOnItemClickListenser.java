package com.elmetix.wlb_car.listenser;

/**
 * A click on a row, with the list's current item type.
 */
public interface JustHuoyuanOnItemClickListenser {
    void onClick(int position, int itemType);
}
