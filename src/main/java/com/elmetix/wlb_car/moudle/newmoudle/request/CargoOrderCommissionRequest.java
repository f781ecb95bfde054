/*
 * Holds two Integer filters, periodCategory and status, behind plain accessors; either stays null
 * when the caller does not set it.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class CargoOrderCommissionRequest {
    private Integer periodCategory;
    private Integer status;

    public Integer getPeriodCategory() {
        return periodCategory;
    }

    public void setPeriodCategory(Integer periodCategory) {
        this.periodCategory = periodCategory;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
