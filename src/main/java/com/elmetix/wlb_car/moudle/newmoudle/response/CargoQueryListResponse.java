/*
 * Wraps a list of cargo query rows for one response; the getter hands back the same list the
 * setter stored, not a copy.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

public class CargoQueryListResponse {
    private List<CargoQueryResponse> cargoQueryList;

    public List<CargoQueryResponse> getCargoQueryList() {
        return cargoQueryList;
    }

    public void setCargoQueryList(List<CargoQueryResponse> cargoQueryList) {
        this.cargoQueryList = cargoQueryList;
    }
}
