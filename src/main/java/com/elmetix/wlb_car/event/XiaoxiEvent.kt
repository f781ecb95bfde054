package com.elmetix.wlb_car.event

/**
 * The messages may have changed: the "me" tab reloads their count.
 */
class XiaoxiEvent : BaseEvent()
