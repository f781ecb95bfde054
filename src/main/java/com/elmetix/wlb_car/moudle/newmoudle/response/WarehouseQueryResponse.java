/*
 * Holds one warehouse's record as eight String fields, each behind a plain getter and setter with
 * no checks or conversion.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

/** One warehouse of the third-party list. */
public class WarehouseQueryResponse {
    private String id;
    /**
     * userId is kept apart from id. Both are plain strings, and nothing here enforces a link
     * between them.
     */
    private String userId;
    private String name;
    private String address;
    private String mobilePhone;
    /**
     * The four phone fields are kept apart. Each may be set, left null, or repeat another without
     * affecting the rest.
     */
    private String servicePhone;
    private String bulkGoodsPhone;
    private String complaintPhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getBulkGoodsPhone() {
        return bulkGoodsPhone;
    }

    public void setBulkGoodsPhone(String bulkGoodsPhone) {
        this.bulkGoodsPhone = bulkGoodsPhone;
    }

    public String getComplaintPhone() {
        return complaintPhone;
    }

    public void setComplaintPhone(String complaintPhone) {
        this.complaintPhone = complaintPhone;
    }
}
