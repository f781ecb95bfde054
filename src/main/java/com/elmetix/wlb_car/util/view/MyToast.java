package com.elmetix.wlb_car.util.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmetix.wlb_car.util.HttpUtils;

/**
 * A short message at the bottom of the screen.
 */
public class MyToast {

    public static void toastShow(String text, Context context) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** What went wrong with a call, in the user's words. */
    public static void toastShow(Throwable e, Context context) {
        toastShow(HttpUtils.getErrorText(e), context);
    }
}
