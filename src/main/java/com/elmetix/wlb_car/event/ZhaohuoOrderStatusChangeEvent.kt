package com.elmetix.wlb_car.event

/**
 * An order changed to status (0 for the tab of all orders): the order tabs show it.
 */
class ZhaohuoOrderStatusChangeEvent(@JvmField var status: Int) : BaseEvent()
