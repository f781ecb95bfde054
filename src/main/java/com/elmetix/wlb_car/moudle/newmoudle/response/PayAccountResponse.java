/*
 * amount is a BigDecimal, so it keeps exact decimal digits, and it stays null until set.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;

/** The driver's pay account: the balance. */
public class PayAccountResponse {
    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
