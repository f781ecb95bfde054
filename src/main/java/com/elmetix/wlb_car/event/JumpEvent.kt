package com.elmetix.wlb_car.event

/**
 * Switches the main screen to the tab at index.
 */
class JumpEvent(@JvmField var index: Int) : BaseEvent()
