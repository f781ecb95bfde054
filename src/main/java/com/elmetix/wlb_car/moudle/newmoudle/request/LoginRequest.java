package com.elmetix.wlb_car.moudle.newmoudle.request;

/** Sign-in with the phone and the code the SMS brought. */
public class LoginRequest {
    private String mobilePhone;
    private String code;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
