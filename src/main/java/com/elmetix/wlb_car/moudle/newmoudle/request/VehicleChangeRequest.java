/*
 * Carries a vehicle's details for the change identified by changeId: plate colour and number,
 * model, length and capacity. The text fields are stored as given, and capacity is the only
 * numeric field.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class VehicleChangeRequest {
    private String changeId;
    private String plateColor;
    private String plateNumber;
    private String model;
    /**
     * Length is text, like the length field of CargoRequest and LineFollowRequest, so the same
     * values can be used in both.
     */
    private String length;
    /**
     * A boxed Double that stays null until set; unboxing it to double while it is null throws
     * NullPointerException.
     */
    private Double capacity;

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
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
}
