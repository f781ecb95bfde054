package com.elmetix.wlb_car.event

/**
 * The frequent lines changed: their list reloads.
 */
class XianluItemEvent : BaseEvent()
