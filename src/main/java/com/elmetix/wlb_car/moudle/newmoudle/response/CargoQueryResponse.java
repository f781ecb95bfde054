/*
 * Holds one cargo row as plain get/set properties: who posted it and their phone, the route
 * cities, the goods' size, when it last changed, and the call and offer fields. Nothing is
 * computed here. Whatever fills the object decides every value, and each getter returns exactly
 * what its setter last stored.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/** One cargo of a followed line's list, with the user's quote and call. */
public class CargoQueryResponse {
    private String id;
    private String userId;
    private String mobilePhone;
    private String displayStartCity;
    private String displayEndCity;
    private String name;
    /**
     * Weight and volume are boxed Doubles, so null can mark a value that was never given, apart
     * from 0.0.
     */
    private Double weight;
    private Double volume;
    /**
     * Length is kept as text, so whatever format the source supplies passes through unparsed.
     */
    private String length;
    private String model;
    /**
     * Date is mutable and the getter returns the stored instance itself, so a caller that changes
     * it changes this object too.
     */
    private Date gmtModified;
    /**
     * A primitive boolean, so an object built without calling setClick reports false; because the
     * getter is isClick, bean-based serializers name the property click.
     */
    private boolean click;
    /**
     * callId and offerId are plain strings that stay null until set.
     */
    private String callId;
    private String offerId;
    /**
     * The offer figures are boxed Doubles, so each of them can be null independently of the
     * others.
     */
    private Double offerHeavy;
    private Double offerSoft;
    private Double offerAmount;
    private String offerMemo;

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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getDisplayStartCity() {
        return displayStartCity;
    }

    public void setDisplayStartCity(String displayStartCity) {
        this.displayStartCity = displayStartCity;
    }

    public String getDisplayEndCity() {
        return displayEndCity;
    }

    public void setDisplayEndCity(String displayEndCity) {
        this.displayEndCity = displayEndCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public Double getOfferHeavy() {
        return offerHeavy;
    }

    public void setOfferHeavy(Double offerHeavy) {
        this.offerHeavy = offerHeavy;
    }

    public Double getOfferSoft() {
        return offerSoft;
    }

    public void setOfferSoft(Double offerSoft) {
        this.offerSoft = offerSoft;
    }

    public Double getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(Double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public String getOfferMemo() {
        return offerMemo;
    }

    public void setOfferMemo(String offerMemo) {
        this.offerMemo = offerMemo;
    }
}
