package com.elmetix.wlb_car.event

/**
 * A line's new click count (count), or its distance (juli, km) when set, for the row at position
 * of the list of this type.
 */
class ZhuanxianCountEvent(@JvmField var type: Int, @JvmField var position: Int, @JvmField var count: Int) : BaseEvent() {
    @JvmField
    var juli: String? = null
}
