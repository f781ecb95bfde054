/*
 * Carries one invited user's name, phone, avatar thumbnail and creation time as plain properties.
 * The Date is returned by reference, so changing it changes the record.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/** One invited user who completed the account. */
public class RecommendCodeResponse {
    private String name;
    /**
     * mobilePhone is passed through as set, with no masking or format check here.
     */
    private String mobilePhone;
    private String avatarThumbnail;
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

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
