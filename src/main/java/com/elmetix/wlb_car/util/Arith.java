package com.elmetix.wlb_car.util;

import java.math.BigDecimal;

/**
 * Arith：货币计算工具类
 */
public class Arith {

    /**
     * 提供精确的加法计算
     */
    public static double add(double v1, double v2) {
        // new BigDecimal(double) takes the exact binary value: 0.1 becomes 0.1000000000000000055…,
        // and the 2-place HALF_UP rounding absorbs that. Near a half cent it shows: 1.005 is
        // stored just below, so it rounds to 1.00.
        return new BigDecimal(Double.valueOf(v1))
                .add(new BigDecimal(Double.valueOf(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确加法
     */
    public static double add(String v1, String v2) {
        // The text is read exactly, so "1.005" rounds to 1.01. BigDecimal throws
        // NumberFormatException for non-numeric text and NullPointerException for null.
        return new BigDecimal(v1)
                .add(new BigDecimal(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确减法
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double jian(double v1, double v2) {
        return new BigDecimal(Double.valueOf(v1))
                .subtract(new BigDecimal(Double.valueOf(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 精确减法
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double jian(BigDecimal v1, BigDecimal v2) {
        // BigDecimal arguments are used exactly, with no double conversion, before rounding to 2
        // places.
        return v1.subtract(v2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确减法
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double jian(String v1, String v2) {
        return new BigDecimal(Double.valueOf(v1))
                .subtract(new BigDecimal(Double.valueOf(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 精确乘法
     *
     * @param v1 因数
     * @param v2 因数
     * @return 两个参数的积
     */

    public static double chen(double v1, double v2) {
        return new BigDecimal(Double.valueOf(v1))
                .multiply(new BigDecimal(Double.valueOf(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确乘法
     *
     * @param v1 因数
     * @param v2 因数
     * @return 两个参数的积
     */

    public static double chen(BigDecimal v1, BigDecimal v2) {
        return v1
                .multiply(v2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确乘法
     *
     * @param v1 因数
     * @param v2 因数
     * @return 两个参数的积
     */

    public static double chen(String v1, String v2) {
        return new BigDecimal(Double.valueOf(v1))
                .multiply(new BigDecimal(Double.valueOf(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的除法运算 当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     * @throws IllegalAccessException
     */
    public static double chu(double v1, double v2, int scale) throws IllegalAccessException {
        // A negative scale is rejected before dividing.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Divides at the given scale, then rounds again to 2 places. chu(10, 3, 4): 3.3333 → 3.33;
        // chu(10, 3, 0): 3 → 3.0. A zero divisor throws ArithmeticException.
        return new BigDecimal(Double.valueOf(v1))
                .divide(new BigDecimal(Double.valueOf(v2)), scale, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 提供精确的除法运算 当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     * @throws IllegalAccessException
     */
    public static double chu(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        return new BigDecimal(Double.valueOf(v1))
                .divide(new BigDecimal(Double.valueOf(v2)), scale, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
