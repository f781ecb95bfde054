package com.elmetix.wlb_car.moudle.newmoudle.response;

/**
 * State of a change under review: an order's money adjustment, or the account's or vehicle's
 * submitted details (1 under review, 2 approved, 3 rejected; 0 is nothing submitted).
 */
public enum ChangeStatusEnum {
    Approving(1, "审核中"),
    Approved(2, "已通过"),
    Rejected(3, "已驳回");

    private final int code;
    private final String description;

    ChangeStatusEnum(int code, String description) {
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
