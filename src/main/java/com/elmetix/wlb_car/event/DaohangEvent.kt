package com.elmetix.wlb_car.event

import com.elmetix.wlb_car.moudle.BaiduResult

/**
 * A destination picked in the navigation search: a place found, or the address as typed.
 */
class DaohangEvent : BaseEvent {
    @JvmField
    var result: BaiduResult? = null
    @JvmField
    var address: String? = null

    constructor(result: BaiduResult?) {
        this.result = result
    }

    constructor(address: String?) {
        this.address = address
    }
}
