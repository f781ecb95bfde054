package com.elmetix.wlb_car.event

/**
 * The cargo lists reload; with the area ("province-city") of the first location fix when it is
 * known.
 */
class ZhaohuoEvent(@JvmField var area: String? = null) : BaseEvent()
