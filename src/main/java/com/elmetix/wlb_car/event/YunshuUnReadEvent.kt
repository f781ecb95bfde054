package com.elmetix.wlb_car.event

/**
 * An order was read or changed: the unread counts reload.
 */
class YunshuUnReadEvent : BaseEvent()
