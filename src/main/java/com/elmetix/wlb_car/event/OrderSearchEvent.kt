/*
 * Event carrying a search name and a period code; the code defaults to 0.
 */
package com.elmetix.wlb_car.event

class OrderSearchEvent(var name: String, var time: Int = 0) : BaseEvent()
