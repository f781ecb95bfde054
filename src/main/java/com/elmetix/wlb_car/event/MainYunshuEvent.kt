package com.elmetix.wlb_car.event

/**
 * The orders changed: the main screen reloads the unread count.
 */
class MainYunshuEvent : BaseEvent()
