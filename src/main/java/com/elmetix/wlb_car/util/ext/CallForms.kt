package com.elmetix.wlb_car.util.ext

import android.widget.TextView

/*
 * The helpers of this package in the form some callers use: the value passed in, not as receiver.
 */

/**
 * The view's text: textString(editText).
 */
fun textString(view: TextView): String = view.textString()

/**
 * dp as whole pixels on this screen: getDp(12).
 */
fun getDp(dp: Int): Int = dp.getDp()
