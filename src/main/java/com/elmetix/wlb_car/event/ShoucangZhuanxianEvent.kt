package com.elmetix.wlb_car.event

/**
 * A line was added to or removed from the favourites.
 */
class ShoucangZhuanxianEvent : BaseEvent()
