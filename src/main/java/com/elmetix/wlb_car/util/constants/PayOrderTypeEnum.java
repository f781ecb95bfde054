package com.elmetix.wlb_car.util.constants;

/**
 * Kind of a deposit pay order: the deposit alone, or the deposit with the platform commission.
 */
public enum PayOrderTypeEnum {
    Cargo_Deposit(1, "定金"),
    Deposit_Commission(2, "定金和佣金");

    private final int code;
    private final String description;

    PayOrderTypeEnum(int code, String description) {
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
