/*
 * Holds one permission row: drawable resource id, title and description.
 */
package com.elmetix.wlb_car.util.view

data class PermissionEntity(

    var icon:Int,

    var topStr:String,

    var bottomStr:String
)
