package com.elmetix.wlb_car.event

/**
 * The orders changed: the order lists reload.
 */
class ZhaohuoYunshuEvent : BaseEvent()
