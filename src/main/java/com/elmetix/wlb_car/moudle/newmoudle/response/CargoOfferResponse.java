/*
 * Wraps a single String id behind a getter and setter; the id is null until set.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class CargoOfferResponse {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
