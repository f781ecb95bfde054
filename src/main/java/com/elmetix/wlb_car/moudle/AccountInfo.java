package com.elmetix.wlb_car.moudle;

import java.io.Serializable;

/** Phone number and SMS code carried from the first to the second registration step. */
public class AccountInfo implements Serializable {
    private String mobilePhone;
    private String authCode;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
