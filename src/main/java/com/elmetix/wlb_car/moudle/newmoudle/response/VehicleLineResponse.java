/*
 * Holds one route as an id with start and end city strings, each behind a getter and setter. The
 * class is Serializable.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;

public class VehicleLineResponse implements Serializable {
    /**
     * All three fields are null until set.
     */
    private String id;
    private String startCity;
    private String endCity;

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
}
