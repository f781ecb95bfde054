/*
 * Gathers a user's summary through plain getter and setter pairs: status codes for the user,
 * account and vehicle; a BigDecimal amount; counts for bank cards, points, coupons and messages;
 * name and avatar fields; and a pay-password flag. The primitive fields read 0 or false until set,
 * while amount and payPassword, being objects, stay null.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;

public class UserDetailResponse {
    private int status;
    private int accountStatus;
    private int vehicleStatus;
    private boolean showInviteBonus;
    /**
     * BigDecimal keeps the amount as an exact decimal, so a value such as 0.1 is not rounded the
     * way a double would round it. It is null until set, not zero.
     */
    private BigDecimal amount;
    /**
     * This is held as an int, so it reads 0 until set.
     */
    private int bankCardNumber;
    private int point;
    private int couponNumber;
    private int messageNumber;
    private String name;
    private String avatar;
    private String avatarThumbnail;
    /**
     * A boxed Boolean has three states: null when never set, true or false. Unboxing it to a
     * boolean while it is null throws NullPointerException.
     */
    private Boolean payPassword;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public boolean getShowInviteBonus() {
        return showInviteBonus;
    }

    public void setShowInviteBonus(boolean showInviteBonus) {
        this.showInviteBonus = showInviteBonus;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(int bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Boolean getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(Boolean payPassword) {
        this.payPassword = payPassword;
    }
}
