package com.elmetix.wlb_car.event

/**
 * A deposit was paid; type tells which pay order.
 */
class DemandPayEvent(@JvmField var type: Int) : BaseEvent()
