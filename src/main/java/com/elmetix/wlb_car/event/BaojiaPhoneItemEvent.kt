package com.elmetix.wlb_car.event

/**
 * A quote or call record was made or removed: the call records reload.
 */
class BaojiaPhoneItemEvent : BaseEvent()
