/*
 * Carries no data; posting it only signals subscribers.
 */
package com.elmetix.wlb_car.event

class CargoHidePopEvent  : BaseEvent() {

}
