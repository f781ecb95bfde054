/*
 * Describes a file with an Integer type, a memo and a belongTo String, all optional and stored as
 * given.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class FileRequest {
    private Integer type;
    private String memo;
    private String belongTo;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }
}
