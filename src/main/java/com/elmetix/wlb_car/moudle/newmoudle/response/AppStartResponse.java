/*
 * Holds an AppVersionResponse and a CargoOrderDetailResponse behind plain accessors, and
 * implements Serializable so it can be written out as one object.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;

/** What the start screen hands to the main screen. */
public class AppStartResponse implements Serializable {
    private AppVersionResponse appVersionResponse;
    /**
     * When this field is set, serializing the object serializes it too, so
     * CargoOrderDetailResponse must be Serializable or writing fails with
     * NotSerializableException; its accessors use the name cargoOrderResponse.
     */
    private CargoOrderDetailResponse cargoOrderResponse;

    public AppVersionResponse getAppVersionResponse() {
        return appVersionResponse;
    }

    public void setAppVersionResponse(AppVersionResponse appVersionResponse) {
        this.appVersionResponse = appVersionResponse;
    }

    public CargoOrderDetailResponse getCargoOrderResponse() {
        return cargoOrderResponse;
    }

    public void setCargoOrderResponse(CargoOrderDetailResponse cargoOrderResponse) {
        this.cargoOrderResponse = cargoOrderResponse;
    }
}
