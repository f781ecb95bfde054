/*
 * Describes one user through getter and setter pairs. It holds text identifiers and contact
 * fields, an avatar and its thumbnail, a location code, two int status codes, an optional Integer
 * type, two Boolean flags and a creation Date.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

public class UserResponse {
    private String id;
    private String userCode;
    private String name;
    private String mobilePhone;
    private String avatar;
    private String avatarThumbnail;
    private String locationCode;
    /**
     * status and vehicleStatus are primitive ints, so each reads 0 until set, and an unset value
     * looks like a real 0.
     */
    private int status;
    private int vehicleStatus;
    /**
     * Unlike the int status fields, this Integer stays null when unset, so an absent value differs
     * from 0. Unboxing it to int while it is null throws NullPointerException.
     */
    private Integer accountRequirementType;
    /**
     * payPassword and newUserCoupon are boxed Booleans: null until set, and unboxing a null one
     * throws NullPointerException.
     */
    private Boolean payPassword;
    private Boolean newUserCoupon;
    /**
     * java.util.Date is mutable, and the getter returns the very object that was set, so changing
     * it through getGmtCreate changes this response too.
     */
    private Date gmtCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public Integer getAccountRequirementType() {
        return accountRequirementType;
    }

    public void setAccountRequirementType(Integer accountRequirementType) {
        this.accountRequirementType = accountRequirementType;
    }

    public Boolean getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(Boolean payPassword) {
        this.payPassword = payPassword;
    }

    public Boolean getNewUserCoupon() {
        return newUserCoupon;
    }

    public void setNewUserCoupon(Boolean newUserCoupon) {
        this.newUserCoupon = newUserCoupon;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
