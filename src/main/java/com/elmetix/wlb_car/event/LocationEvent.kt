package com.elmetix.wlb_car.event

/**
 * The location is known: the line lists reload with it.
 */
class LocationEvent : BaseEvent()
