package com.elmetix.wlb_car.event

/**
 * The line list's filters changed: the lists reload.
 */
class ZhuanxianEvent : BaseEvent()
