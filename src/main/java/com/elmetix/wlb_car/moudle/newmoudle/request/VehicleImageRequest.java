/*
 * Ties an image to a changeId and an Integer category. It is shaped exactly like
 * UploadImageRequest, with plain accessors and no checks.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class VehicleImageRequest {
    private String changeId;
    private Integer category;

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }
}
