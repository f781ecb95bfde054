package com.elmetix.wlb_car.event

/**
 * The user's details may have changed: the "me" tab reloads them.
 */
class GerenEvent : BaseEvent()
