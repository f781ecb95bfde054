package com.elmetix.wlb_car.event

/**
 * The order changed: the order detail reloads.
 */
class ZhaohuoYunshuInfoEvent : BaseEvent()
