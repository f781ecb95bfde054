/*
 * Plain holder of an invited user's name, phone, amount and creation time, with one getter and
 * setter per field.
 */
package com.elmetix.wlb_car.moudle;

import java.math.BigDecimal;
import java.util.Date;

/** One invited user of the red-packet invitation record. */
public class CashCouponInvitedUserBO {
    private String name;
    private String mobilePhone;
    /**
     * BigDecimal keeps the amount as an exact decimal, and being an object it stays null when
     * absent.
     */
    private BigDecimal amount;
    /**
     * Kept as a Date; formatting is left to whatever displays it.
     */
    private Date gmtCreate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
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
