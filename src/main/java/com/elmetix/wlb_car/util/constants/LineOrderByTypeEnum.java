package com.elmetix.wlb_car.util.constants;

/**
 * Sort orders of the special line list, by the label shown in the sort tab.
 */
public enum LineOrderByTypeEnum {
    ORDERBY1(1, "星级优先"),
    ORDERBY2(2, "智能排序"),
    ORDERBY3(3, "点击量优先"),
    ORDERBY4(4, "距离优先"),
    ORDERBY5(5, "优惠券优先");

    private final int code;
    private final String description;

    LineOrderByTypeEnum(int code, String description) {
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
    public static LineOrderByTypeEnum byValue(String value) {
        for (LineOrderByTypeEnum e : values()) {
            if (e.description.equals(value)) {
                return e;
            }
        }
        return ORDERBY2;
    }
}
