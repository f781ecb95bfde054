/*
 * Holds an id, a userId and a position as latitude and longitude, all optional.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class VehicleRequest {
    private String id;
    private String userId;
    /**
     * Latitude is declared before longitude here, the reverse of LineQueryRequest; both are boxed
     * Doubles and can each be null on its own.
     */
    private Double latitude;
    private Double longitude;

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
}
