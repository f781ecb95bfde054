package com.elmetix.wlb_car.event

/**
 * A location fix arrived.
 */
class BdLocationEvent : BaseEvent()
