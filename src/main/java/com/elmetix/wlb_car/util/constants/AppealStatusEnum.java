package com.elmetix.wlb_car.util.constants;

/**
 * State of an order's appeal (an order without one reports -1).
 */
public enum AppealStatusEnum {
    Wait(0, "申诉中"),
    Pass(1, "申诉完成");

    private final int code;
    private final String description;

    AppealStatusEnum(int code, String description) {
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
