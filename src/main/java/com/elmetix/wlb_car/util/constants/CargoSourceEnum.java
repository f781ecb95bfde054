package com.elmetix.wlb_car.util.constants;

/**
 * Where a cargo was published: by a shipper, or by a special line.
 */
public enum CargoSourceEnum {
    Shipper(1, "货主"),
    Line(2, "专线");

    private final int code;
    private final String description;

    CargoSourceEnum(int code, String description) {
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
