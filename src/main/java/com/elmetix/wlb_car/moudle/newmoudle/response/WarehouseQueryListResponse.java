/*
 * Pairs a message string with a list of WarehouseQueryResponse entries, using the same
 * message-plus-payload layout as ApiResponse but with a named list field.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

public class WarehouseQueryListResponse {
    private String message;
    /**
     * Stays null until set, and the getter returns that same list object.
     */
    private List<WarehouseQueryResponse> warehouseQueryList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<WarehouseQueryResponse> getWarehouseQueryList() {
        return warehouseQueryList;
    }

    public void setWarehouseQueryList(List<WarehouseQueryResponse> warehouseQueryList) {
        this.warehouseQueryList = warehouseQueryList;
    }
}
