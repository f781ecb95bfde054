package com.elmetix.wlb_car.util.constants;

/**
 * Kinds of party in the app; LINE is also the category of a favourite special line.
 */
public enum AppTypeEnum {
    SHIPPER(1, "货主"),
    DRIVER(2, "司机"),
    LINE(3, "专线");

    private final int code;
    private final String description;

    AppTypeEnum(int code, String description) {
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
