/*
 * Pairs each commission order state code with the label shown for it: getCode gives the number for
 * the state and getDescription gives the text.
 */
package com.elmetix.wlb_car.util.constants;

/**
 * State of a commission order; Unknown lists them all.
 */
public enum CargoOrderCommissionStatusEnum {
    Unknown(0, "全部"),
    Wait(1, "待结算"),
    Settled(2, "已结算");

    private final int code;
    private final String description;

    CargoOrderCommissionStatusEnum(int code, String description) {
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
