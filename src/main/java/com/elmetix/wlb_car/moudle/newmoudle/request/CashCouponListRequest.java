/*
 * Holds one Boolean, history, which can be null as well as true or false.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class CashCouponListRequest {
    private Boolean history;

    public Boolean getHistory() {
        return history;
    }

    public void setHistory(Boolean history) {
        this.history = history;
    }
}
