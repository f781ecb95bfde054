package com.elmetix.wlb_car.event

/**
 * Search the line lists for the company name in data.
 */
class SearchEvent(@JvmField var data: String) : BaseEvent()
