package com.elmetix.wlb_car.util.constants;

/**
 * Period of the order search; code n (from 1) is the n-th period tag, All (0) is no period.
 */
public enum CargoOrderSearchPeriodEnum {
    All(0, "全部"),
    Week(1, "最近一周"),
    Month(2, "最近一月"),
    TwoMonth(3, "最近两月"),
    ThreeMonth(4, "最近三月");

    private final int code;
    private final String description;

    CargoOrderSearchPeriodEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The entry with this code; All for a code it does not know (or null).
     */
    public static CargoOrderSearchPeriodEnum byCode(Integer code) {
        for (CargoOrderSearchPeriodEnum e : values()) {
            if (code != null && e.code == code) {
                return e;
            }
        }
        return All;
    }
}
