/*
 * Holds a single Boolean, acquired, for an invited-account list; it can be null, true or false.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class InvitedAccountListRequest {
    private Boolean acquired;

    public Boolean getAcquired() {
        return acquired;
    }

    public void setAcquired(Boolean acquired) {
        this.acquired = acquired;
    }
}
