/*
 * Carries one line's user and company ids, contact phone, click count and favourite flag, plus the
 * code, title, description and image used to share it, each with a getter and setter.
 */
package com.elmetix.wlb_car.moudle;

/** The special line the line page posts from its web view. */
public class LineObject {
    private String userId;
    private String companyId;
    private String mobilePhone;
    /**
     * A primitive int, so an absent click count reads as 0.
     */
    private int clickNumber;
    /**
     * A boxed Boolean, so it is null when absent; unboxing it into a boolean without a null check
     * throws NullPointerException.
     */
    private Boolean favorite;
    /**
     * The four share fields travel together; none of them is checked or defaulted here.
     */
    private String shareCode;
    private String shareTitle;
    private String shareDescription;
    private String shareImage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }
}
