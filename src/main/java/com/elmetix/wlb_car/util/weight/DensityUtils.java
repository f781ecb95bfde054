package com.elmetix.wlb_car.util.weight;

import android.content.Context;

/**
 * dp to pixels on this screen.
 */
public class DensityUtils {

    /** Rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
