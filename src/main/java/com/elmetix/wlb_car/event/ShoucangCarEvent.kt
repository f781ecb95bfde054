package com.elmetix.wlb_car.event

/**
 * A vehicle was added to or removed from the favourites.
 */
class ShoucangCarEvent : BaseEvent()
