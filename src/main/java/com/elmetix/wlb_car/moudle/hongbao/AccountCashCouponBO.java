/*
 * Plain holder of a red packet's id, name, amount, spent amount and from and to dates, with a
 * getter and setter per field.
 */
package com.elmetix.wlb_car.moudle.hongbao;

import java.math.BigDecimal;
import java.util.Date;

/** One red packet of the history list. */
public class AccountCashCouponBO {
    private String id;
    private String name;
    private BigDecimal amount;
    /**
     * Stored beside amount, with no remainder computed here; a caller wanting what is left
     * subtracts the two, for example 10 and 3.50 leave 6.50 with BigDecimal.subtract.
     */
    private BigDecimal spendAmount;
    private Date from;
    private Date to;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getSpendAmount() {
        return spendAmount;
    }

    public void setSpendAmount(BigDecimal spendAmount) {
        this.spendAmount = spendAmount;
    }

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }
}
