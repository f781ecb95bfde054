/*
 * Describes one phone call by the number called, a target id, a category and a userType, all kept
 * as Strings.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class PhoneCallRequest {
    private String callPhone;
    private String targetId;
    /**
     * category is a String here, whereas MyFavoriteRequest and UploadImageRequest hold category as
     * an Integer.
     */
    private String category;
    private String userType;

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
