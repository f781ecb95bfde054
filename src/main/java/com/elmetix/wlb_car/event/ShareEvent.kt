package com.elmetix.wlb_car.event

/**
 * Offers the red packet of order orderNum; type tells who answers it (2 the main screen and the
 * order list, 3 the order detail).
 */
class ShareEvent(@JvmField var type: Int, @JvmField var orderNum: String?) : BaseEvent()
