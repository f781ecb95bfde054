/*
 * Builds a toast's view in code, a rounded dark panel with an icon above white text, and shows it
 * centred for the short duration. Everything is built on the application context, so the toast
 * keeps no reference to the calling activity.
 */
package com.elmetix.wlb_car.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetix.wlb_car.util.weight.DensityUtils;

/**
 * A short confirmation in the middle of the screen: an icon over a line of text.
 */
public class ShowTips {

    public static void showTips(int iconRes, String text, Context context) {
        Context app = context.getApplicationContext();
        // 16 dp of padding around the panel; the text gets half of it above, so it sits 8 dp below
        // the icon.
        int pad = DensityUtils.dip2px(app, 16);
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // Black at 80% opacity (alpha CC), with 8 dp corners.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DensityUtils.dip2px(app, 8));
        layout.setBackground(background);

        ImageView icon = new ImageView(app);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView message = new TextView(app);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, pad / 2, 0, 0);
        layout.addView(message);

        Toast toast = new Toast(app);
        toast.setView(layout);
        // Centred instead of at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
