/*
 * Numbers and titles the tiles of the "me" tab's grid: getDescription gives the title shown and
 * getCode gives the tile's number, 1 to 9 in declaration order.
 */
package com.elmetix.wlb_car.util.constants;

/**
 * Tiles of the "me" tab's grid.
 */
public enum WodeTypeEnum {
    Yongjin(1, "佣金中心"),
    Xianlu(2, "常跑线路"),
    Licheng(3, "里程计算"),
    Collect(4, "我的收藏"),
    Pingjia(5, "我的评价"),
    Message(6, "消息中心"),
    Mingpian(7, "我的名片"),
    QcCode(8, "邀请二维码"),
    Server(9, "服务找车");

    private final int code;
    private final String description;

    WodeTypeEnum(int code, String description) {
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
