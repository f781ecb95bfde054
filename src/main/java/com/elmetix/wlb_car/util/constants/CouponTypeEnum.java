package com.elmetix.wlb_car.util.constants;

/**
 * Kind of a coupon; LINE coupons are given by a special line.
 */
public enum CouponTypeEnum {
    LINE(1, "专线优惠券");

    private final int code;
    private final String description;

    CouponTypeEnum(int code, String description) {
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
