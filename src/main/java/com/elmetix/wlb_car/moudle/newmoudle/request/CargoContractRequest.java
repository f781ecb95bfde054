/*
 * Carries three values through plain getters and setters with no checks, so any field may be null;
 * the order id is kept as a String.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

import java.math.BigDecimal;

/**
 * Creates the transport contract of an order: the agreed freight and the terms.
 */
public class CargoContractRequest {
    private String orderId;
    /**
     * Held as a BigDecimal, so the decimal amount is kept exactly as the caller set it, without
     * binary rounding.
     */
    private BigDecimal freight;
    private String memo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
