package com.elmetix.wlb_car.event

/**
 * The account or vehicle details changed: the account screen reloads them.
 */
class AccountInfoEvent : BaseEvent()
