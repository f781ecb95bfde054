/*
 * Names a favourite by an Integer category and a String targetId; the class does not check that
 * the pair refers to anything.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class MyFavoriteRequest {
    private Integer category;
    private String targetId;

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
