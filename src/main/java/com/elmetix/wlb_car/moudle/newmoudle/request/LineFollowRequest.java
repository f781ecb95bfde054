/*
 * Holds a followed line: its id, start and end city, vehicle length and model, a notify flag, and
 * weightEnd and volumeEnd. It repeats CargoRequest's six fields with the same names and types and
 * adds id and notify, so values can be copied across field by field with no conversion.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class LineFollowRequest {
    private String id;
    private String startCity;
    private String endCity;
    private String length;
    private String model;
    /**
     * A boxed Boolean; code that tests it with if (notify) throws NullPointerException when it was
     * never set.
     */
    private Boolean notify;
    private Double weightEnd;
    private Double volumeEnd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public Double getWeightEnd() {
        return weightEnd;
    }

    public void setWeightEnd(Double weightEnd) {
        this.weightEnd = weightEnd;
    }

    public Double getVolumeEnd() {
        return volumeEnd;
    }

    public void setVolumeEnd(Double volumeEnd) {
        this.volumeEnd = volumeEnd;
    }
}
