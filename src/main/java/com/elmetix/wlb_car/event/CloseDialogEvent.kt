package com.elmetix.wlb_car.event

/**
 * Closes the new-order tip dialog.
 */
class CloseDialogEvent : BaseEvent()
