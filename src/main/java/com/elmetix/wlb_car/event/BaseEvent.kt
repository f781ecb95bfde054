/*
 * Events extend this class and publish themselves on the default EventBus by calling post.
 */
package com.elmetix.wlb_car.event

import org.greenrobot.eventbus.EventBus

open class BaseEvent {

    fun post() {
        EventBus.getDefault().post(this)

    }
}
