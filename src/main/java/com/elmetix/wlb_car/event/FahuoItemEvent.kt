package com.elmetix.wlb_car.event

/**
 * A surcharge was agreed or rejected: the order lists reload.
 */
class FahuoItemEvent : BaseEvent()
