package com.elmetix.wlb_car.event

import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderListResponse

/**
 * The order list's counts, as the order list answered them.
 */
class YunshuCountEvent(@JvmField var response: CargoOrderListResponse?) : BaseEvent()
