/*
 * Maps each push topic string to a label shown to the user; an incoming message is matched by
 * getCode, which is a string, not a number.
 */
package com.elmetix.wlb_car.util.constants;

/**
 * The "to" of a push message: what it is about.
 */
public enum PushEnum {
    Cargo("cargo", "货源"),
    Offer("offer", "报价"),
    Deposit("deposit", "定金"),
    Carriage("carriage", "运费"),
    Order("order", "订单"),
    /**
     * The code is "loginout", not the constant's name, so match on getCode.
     */
    Logout("loginout", "下线"),
    User_Refresh("user_refresh", "审核结果");

    private final String code;
    private final String description;

    PushEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
