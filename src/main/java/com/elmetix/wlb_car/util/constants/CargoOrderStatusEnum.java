package com.elmetix.wlb_car.util.constants;

/**
 * State of a cargo order. Rejected (0) doubles as the order list's "all" tab, which sends no status.
 */
public enum CargoOrderStatusEnum {
    Rejected(0, "驳回"),
    CargoOrder(1, "待承运"),
    Transportation(2, "运输中"),
    Complete(3, "已完成"),
    Cancel(4, "已取消");

    private final int code;
    private final String description;

    CargoOrderStatusEnum(int code, String description) {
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
