package com.elmetix.wlb_car.event

/**
 * Closes the call-records screen.
 */
class BaojiaPhoneFinishEvent : BaseEvent()
