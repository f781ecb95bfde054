package com.elmetix.wlb_car.event

/**
 * The points changed: the points screens reload.
 */
class JifenEvent : BaseEvent()
