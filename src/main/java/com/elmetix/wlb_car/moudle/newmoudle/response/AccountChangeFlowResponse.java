package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;
import java.util.Date;

/** One change of the account balance: what it was for and the signed amount. */
public class AccountChangeFlowResponse {
    private String memo;
    private BigDecimal amount;
    private Date gmtCreate;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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
