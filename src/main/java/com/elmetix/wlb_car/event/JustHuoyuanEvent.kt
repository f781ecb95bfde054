package com.elmetix.wlb_car.event

/**
 * The followed lines changed: their cargo list reloads.
 */
class JustHuoyuanEvent : BaseEvent()
