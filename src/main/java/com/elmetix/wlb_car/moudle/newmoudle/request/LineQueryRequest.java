/*
 * Collects the options of a line query: the cities, an ordering, a keyword, a special-offer flag,
 * and a position given as longitude and latitude. Every field is optional, and no check ties any
 * of them together.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class LineQueryRequest {
    private String startCity;
    private String endCity;
    /**
     * A free-form String; this class does not limit it to a fixed set of values.
     */
    private String orderBy;
    private String keyWord;
    private Boolean specialOffer;
    /**
     * Longitude and latitude are separate boxed Doubles, so one can be set without the other.
     */
    private Double longitude;
    private Double latitude;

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

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Boolean getSpecialOffer() {
        return specialOffer;
    }

    public void setSpecialOffer(Boolean specialOffer) {
        this.specialOffer = specialOffer;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
}
