/*
 * Pairs each upload category code with its label: 1 is a receipt, and 2 is the proof for a
 * surcharge on an order.
 */
package com.elmetix.wlb_car.util.constants;

/**
 * What an uploaded file belongs to.
 */
public enum FileTypeEnum {
    Receipt(1, "回单"),
    Cargo_Order_Adjustment(2, "附加费凭证");

    private final int code;
    private final String description;

    FileTypeEnum(int code, String description) {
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
