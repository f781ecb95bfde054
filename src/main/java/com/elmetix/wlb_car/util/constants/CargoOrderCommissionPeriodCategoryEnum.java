package com.elmetix.wlb_car.util.constants;

/**
 * Period of a commission order list; Unknown is the running total.
 */
public enum CargoOrderCommissionPeriodCategoryEnum {
    Unknown(0, "累计"),
    Today(1, "今日"),
    Week(2, "本周"),
    Month(3, "本月");

    private final int code;
    private final String description;

    CargoOrderCommissionPeriodCategoryEnum(int code, String description) {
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
