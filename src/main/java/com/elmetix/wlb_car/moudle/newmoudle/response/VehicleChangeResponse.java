/*
 * Holds a vehicle change record through getter and setter pairs: a status with its refusal reason,
 * the plate number, model, length and capacity, and three image fields. Because it is
 * Serializable, it can be written with Java serialization.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;

public class VehicleChangeResponse implements Serializable {
    /**
     * This is an Integer, unlike the int status in UserChangeResponse, so it is null until set
     * rather than 0.
     */
    private Integer status;
    private String refuseReason;
    private String plateNumber;
    private String model;
    /**
     * Length is kept as a String while capacity is a Double, so length is never parsed or checked
     * as a number here.
     */
    private String length;
    /**
     * A boxed Double is null when unset, and unboxing a null one to double throws
     * NullPointerException.
     */
    private Double capacity;
    private String driverLicenseImage;
    private String vehicleLicenseImage;
    private String vehicleImage;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public Double getCapacity() {
        return capacity;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    public String getDriverLicenseImage() {
        return driverLicenseImage;
    }

    public void setDriverLicenseImage(String driverLicenseImage) {
        this.driverLicenseImage = driverLicenseImage;
    }

    public String getVehicleLicenseImage() {
        return vehicleLicenseImage;
    }

    public void setVehicleLicenseImage(String vehicleLicenseImage) {
        this.vehicleLicenseImage = vehicleLicenseImage;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }
}
