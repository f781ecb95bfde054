package com.elmetix.wlb_car.event

/**
 * A surcharge was asked for: the order detail reloads.
 */
class FahuoYunshuInfoEvent : BaseEvent()
