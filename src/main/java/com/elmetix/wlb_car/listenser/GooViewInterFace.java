package com.elmetix.wlb_car.listenser;

/**
 * Told when the unread badge of a row has been dragged away.
 */
public interface GooViewInterFace {
    void onDiss(int position);
}
