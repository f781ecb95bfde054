package com.elmetix.wlb_car.moudle.newmoudle.request;

/**
 * Files an appeal on an order with its reason.
 */
public class CargoOrderAppealRequest {
    private String orderId;
    private String reason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
