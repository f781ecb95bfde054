/*
 * Holds a line's ids, company name, route cities, four phone strings, a click counter and a
 * distance, all as plain properties set by whoever builds the list. Nothing is computed or checked
 * here.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

/** One special line of the line list. */
public class LineQueryResponse {
    private String id;
    /**
     * id and userId are separate strings, and this class keeps no link between them.
     */
    private String userId;
    private String companyName;
    private String startCity;
    private String endCity;
    /**
     * The four phone numbers are separate strings with no format check, and any of them may be
     * null.
     */
    private String mobilePhone;
    private String servicePhone;
    private String bulkGoodsPhone;
    private String complaintPhone;
    /**
     * clickNumber is a primitive int, so a count that was never set reads 0 rather than null.
     */
    private int clickNumber;
    /**
     * distance is a boxed Double, so unlike clickNumber it can be left null; its unit is fixed by
     * the code that fills it.
     */
    private Double distance;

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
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

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
