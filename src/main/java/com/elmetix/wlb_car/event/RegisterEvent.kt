package com.elmetix.wlb_car.event

/**
 * The account details were completed: the registration's first step closes.
 */
class RegisterEvent : BaseEvent()
