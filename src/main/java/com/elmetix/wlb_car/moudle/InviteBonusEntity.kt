/*
 * Holds the image, title, description and URL used for a share.
 */
package com.elmetix.wlb_car.moudle

data class InviteBonusEntity(var shareImage: String,
                             var shareTitle: String,
                             var shareDescription: String,
                             var shareUrl: String)
