package com.elmetix.wlb_car.util.constants;

/**
 * State of an order's transport contract; Unknown means none has been signed yet.
 */
public enum CargoContractStatusEnum {
    Unknown(0, "未签署"),
    Wait(1, "待确认"),
    Agree(2, "已签署"),
    Reject(3, "已拒绝");

    private final int code;
    private final String description;

    CargoContractStatusEnum(int code, String description) {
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
    public static CargoContractStatusEnum byCode(Integer code) {
        for (CargoContractStatusEnum e : values()) {
            if (code != null && e.code == code) {
                return e;
            }
        }
        return Unknown;
    }
}
