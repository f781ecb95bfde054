package com.elmetix.wlb_car.moudle.newmoudle.request;

import java.math.BigDecimal;

/**
 * Pays the deposit (and, for guaranteed cargo, the commission) on a cargo from the balance.
 * payPwd is MD5Encoder.MD5 of the typed pay password; cashCouponId is the red packet used, or null.
 */
public class DepositPayRequest {
    private String cargoId;
    private String userId;
    private BigDecimal freight;
    private BigDecimal deposit;
    private String cashCouponId;
    private String payPwd;

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
