/*
 * Every field is boxed or a String and may be null. The setters store values as given, so a caller
 * that reuses one instance first as a list filter and then for a new review must clear the fields
 * it no longer wants.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

/**
 * Reviews: type, userId or companyId filter the list; orderId, userId (the shipper), level, label
 * (comma-joined) and content create one.
 */
public class CargoOrderCommentRequest {
    private Integer type;
    private String userId;
    private String companyId;
    private String orderId;
    /**
     * A 32-bit boxed Float, so a rating of 4.5 is stored exactly, while 4.1 is stored as the
     * nearest float value.
     */
    private Float level;
    /**
     * Several labels travel as one String, for example labels A and B as "A,B"; this class does
     * not split them.
     */
    private String label;
    private String content;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Float getLevel() {
        return level;
    }

    public void setLevel(Float level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
