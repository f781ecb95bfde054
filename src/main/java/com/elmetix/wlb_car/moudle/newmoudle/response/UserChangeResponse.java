/*
 * Holds a user's change record through getter and setter pairs: a status code with its refusal
 * reason, plus name, phone, avatar and the ID card number and image fields. Because it implements
 * Serializable, it can go through Java serialization, for instance as an Intent extra.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;

public class UserChangeResponse implements Serializable {
    /**
     * This is a primitive int, so it is 0 until set. An unset status cannot be told apart from a
     * status of 0.
     */
    private int status;
    /**
     * This and the other String fields stay null until their setters are called.
     */
    private String refuseReason;
    private String name;
    private String mobilePhone;
    private String avatar;
    private String idCardNumber;
    private String idCardImage;
    private String idCardBackImage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardImage() {
        return idCardImage;
    }

    public void setIdCardImage(String idCardImage) {
        this.idCardImage = idCardImage;
    }

    public String getIdCardBackImage() {
        return idCardBackImage;
    }

    public void setIdCardBackImage(String idCardBackImage) {
        this.idCardBackImage = idCardBackImage;
    }
}
