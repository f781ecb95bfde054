/*
 * Describes a vehicle and its last position fix through getter and setter pairs. It holds plate,
 * length, model and phone text; an int status; boxed Double coordinates and distance; an address;
 * and the Date of the last location.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

public class VehicleResponse {
    private String plateNumber;
    private String length;
    private String model;
    private String mobilePhone;
    /**
     * This is an int, so it reads 0 until set.
     */
    private int status;
    /**
     * Latitude, longitude and distance are boxed Doubles, so each is null until set. Unboxing a
     * null one to double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private Double distance;
    private String address;
    /**
     * The getter returns the Date object that was set, not a copy, so changes made through it
     * reach this response.
     */
    private Date lastLocateTime;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getLastLocateTime() {
        return lastLocateTime;
    }

    public void setLastLocateTime(Date lastLocateTime) {
        this.lastLocateTime = lastLocateTime;
    }
}
