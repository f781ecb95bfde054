package com.elmetix.wlb_car.util.constants;

/**
 * Kind of a change to an order's money: none, or a freight change asked by the shipper (a surcharge asked by the driver is category 2).
 */
public enum CargoOrderAdjustmentCategoryEnum {
    Unknown(0, "无"),
    Freight(1, "修改运费");

    private final int code;
    private final String description;

    CargoOrderAdjustmentCategoryEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
