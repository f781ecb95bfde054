/*
 * Returns one cash coupon: its amount, the amount already spent, and its from and to dates.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;
import java.util.Date;

public class AccountCashCouponResponse {
    private BigDecimal amount;
    /**
     * Nothing here computes what is left: an amount of 10.00 with a spendAmount of 3.50 gives 6.50
     * only if the reader subtracts.
     */
    private BigDecimal spendAmount;
    /**
     * The getters return the stored Date objects themselves, so a caller that changes one also
     * changes this response.
     */
    private Date from;
    private Date to;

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
