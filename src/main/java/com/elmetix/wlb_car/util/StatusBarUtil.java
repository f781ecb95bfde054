package com.elmetix.wlb_car.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screens drawn under the status bar.
 */
public class StatusBarUtil {

    /**
     * Lets the screen's top view show through the status bar, darkened by alpha (0 to 255), and
     * moves that view's content down by the bar's height so it is not covered.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View offsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (offsetView != null) {
            // Padding, not margin: the view's background stays under the bar, its content below.
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + Utils.calcStatusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }
}
