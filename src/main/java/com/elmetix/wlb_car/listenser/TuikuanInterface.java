package com.elmetix.wlb_car.listenser;

/**
 * Told whether the refund reason chosen is "other" (qita), which needs a typed reason.
 */
public interface TuikuanInterface {
    void qita(boolean other);
}
