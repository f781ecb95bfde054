/*
 * One row of a commission list: an order number, display start and end cities, a BigDecimal amount
 * and a creation Date. Each field sits behind a direct getter and setter.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;
import java.util.Date;

/** One order's commission. */
public class CargoOrderCommissionResponse {
    private String orderNumber;
    private String displayStartCity;
    private String displayEndCity;
    /**
     * BigDecimal keeps amounts as exact decimals. Compare them with compareTo rather than equals,
     * because equals treats 5.0 and 5.00 as unequal.
     */
    private BigDecimal amount;
    /**
     * The setter keeps the caller's Date object, so mutating it later changes this row.
     */
    private Date gmtCreate;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDisplayStartCity() {
        return displayStartCity;
    }

    public void setDisplayStartCity(String displayStartCity) {
        this.displayStartCity = displayStartCity;
    }

    public String getDisplayEndCity() {
        return displayEndCity;
    }

    public void setDisplayEndCity(String displayEndCity) {
        this.displayEndCity = displayEndCity;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
