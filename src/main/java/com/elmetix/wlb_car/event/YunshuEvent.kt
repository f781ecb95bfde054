package com.elmetix.wlb_car.event

/**
 * The "me" tab was opened: the order counts reload.
 */
class YunshuEvent : BaseEvent()
