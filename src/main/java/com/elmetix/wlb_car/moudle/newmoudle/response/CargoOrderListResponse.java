/*
 * Wraps one list of CargoOrderResponse rows. The setter stores the list reference unchanged, and
 * the getter returns it, or null if it was never set.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

public class CargoOrderListResponse {
    private List<CargoOrderResponse> cargoOrderResponseList;

    public List<CargoOrderResponse> getCargoOrderResponseList() {
        return cargoOrderResponseList;
    }

    public void setCargoOrderResponseList(List<CargoOrderResponse> cargoOrderResponseList) {
        this.cargoOrderResponseList = cargoOrderResponseList;
    }
}
