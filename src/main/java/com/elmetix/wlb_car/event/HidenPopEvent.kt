package com.elmetix.wlb_car.event

/**
 * Closes the filter pop-ups of the line and warehouse lists.
 */
class HidenPopEvent : BaseEvent()
