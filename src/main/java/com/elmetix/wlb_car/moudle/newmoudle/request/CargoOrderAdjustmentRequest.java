/*
 * Holds one adjustment of an order: the order id, a category code, an initialAmount and an amount,
 * and a free-text reason. Each field is set on its own, and nothing keeps the two amounts
 * consistent.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class CargoOrderAdjustmentRequest {
    /**
     * A Long here, whereas the contract, appeal and comment requests in this package hold orderId
     * as a String.
     */
    private Long orderId;
    private Integer category;
    private Double initialAmount;
    private Double amount;
    private String reason;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Double getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(Double initialAmount) {
        this.initialAmount = initialAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
