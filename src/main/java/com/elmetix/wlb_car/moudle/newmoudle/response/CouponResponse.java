/*
 * Carries one coupon's code, its amount as a BigDecimal that keeps exact decimal digits, and an
 * obtainedId string; all three are stored and returned unchanged.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;

public class CouponResponse {
    private String code;
    private BigDecimal amount;
    private String obtainedId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getObtainedId() {
        return obtainedId;
    }

    public void setObtainedId(String obtainedId) {
        this.obtainedId = obtainedId;
    }
}
