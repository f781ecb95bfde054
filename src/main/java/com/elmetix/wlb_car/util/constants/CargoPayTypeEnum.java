package com.elmetix.wlb_car.util.constants;

/**
 * How the shipper pays the freight; Online goes through the platform.
 */
public enum CargoPayTypeEnum {
    Unknown(0, ""),
    Cash(1, "现付"),
    Arrive(2, "到付"),
    Receipt(3, "回单付"),
    Monthly(4, "月结"),
    Online(5, "在线支付");

    private final int code;
    private final String description;

    CargoPayTypeEnum(int code, String description) {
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
     * The entry with this code; Unknown for a code it does not know (or null).
     */
    public static CargoPayTypeEnum byCode(Integer code) {
        for (CargoPayTypeEnum e : values()) {
            if (code != null && e.code == code) {
                return e;
            }
        }
        return Unknown;
    }
}
