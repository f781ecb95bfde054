package com.elmetix.wlb_car.util.constants;

/**
 * Sort orders of the warehouse list, by the label shown in the sort tab (codes shared with the line list).
 */
public enum SanfangOrderByTypeEnum {
    ORDERBY2(2, "智能排序"),
    ORDERBY4(4, "距离优先"),
    ORDERBY5(5, "优惠券优先"),
    ORDERBY6(6, "邀请量优先"),
    ORDERBY7(7, "成交量优先"),
    ORDERBY8(8, "代理优先");

    private final int code;
    private final String description;

    SanfangOrderByTypeEnum(int code, String description) {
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
     * The entry whose description is this label; ORDERBY2 (智能排序) for any other label.
     */
    public static SanfangOrderByTypeEnum byValue(String value) {
        for (SanfangOrderByTypeEnum e : values()) {
            if (e.description.equals(value)) {
                return e;
            }
        }
        return ORDERBY2;
    }
}
