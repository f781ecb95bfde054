package com.elmetix.wlb_car.util

import java.math.BigDecimal

/**
 * A number without the zeros after its point: "12.50" gives "12.5", "12.0" gives "12" and
 * "1.0E7" gives "10000000". Null or empty gives ""; text that is no number comes back as it is.
 */
fun removeZero(value: String?): String {
    if (value.isNullOrEmpty()) return ""
    return try {
        BigDecimal(value.trim()).stripTrailingZeros().toPlainString()
    } catch (e: NumberFormatException) {
        value
    }
}

@JvmName("removeZeroOf")
fun String.removeZero(): String = removeZero(this)
