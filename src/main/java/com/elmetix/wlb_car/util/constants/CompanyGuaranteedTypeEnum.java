package com.elmetix.wlb_car.util.constants;

/**
 * Whether a cargo is guaranteed by the platform (a commission is then due).
 */
public enum CompanyGuaranteedTypeEnum {
    Not_Guaranteed(0, "非保障"),
    Guaranteed(1, "保障货源");

    private final int code;
    private final String description;

    CompanyGuaranteedTypeEnum(int code, String description) {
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
