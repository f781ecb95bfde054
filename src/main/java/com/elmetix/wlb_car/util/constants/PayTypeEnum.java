package com.elmetix.wlb_car.util.constants;

/**
 * Where a payment came from (and a refund goes back to).
 */
public enum PayTypeEnum {
    Unknown(0, "原账户"),
    Balance(1, "账户余额"),
    BankCard(2, "银行卡"),
    Alipay(3, "支付宝"),
    Wechat(4, "微信");

    private final int code;
    private final String description;

    PayTypeEnum(int code, String description) {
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
    public static PayTypeEnum byCode(Integer code) {
        for (PayTypeEnum e : values()) {
            if (code != null && e.code == code) {
                return e;
            }
        }
        return Unknown;
    }
}
