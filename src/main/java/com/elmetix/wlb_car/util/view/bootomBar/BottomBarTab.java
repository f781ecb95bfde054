/*
 * Builds a tab view in code: a vertical box with a 24dp icon over an 11sp title fills the frame,
 * and a small count badge overlays it. setSelected is overridden to tint the icon and title
 * together. setUnreadCount hides the badge or fills it with the count.
 */
package com.elmetix.wlb_car.util.view.bootomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmetix.wlb_car.R;

/**
 * One tab of {@link BottomBar}: icon over title, tinted when selected, with an unread badge at the
 * top right.
 */
public class BottomBarTab extends FrameLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView badge;

    public BottomBarTab(Context context, int iconRes, int titleRes, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        box.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        title = new TextView(context);
        title.setText(titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        box.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(ContextCompat.getColor(context, R.color.views_white));
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * dp));
        badge.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
        badge.setBackgroundResource(R.drawable.views_badge_bg);
        badge.setVisibility(GONE);
        // With CENTER_HORIZONTAL the left margin shifts the badge's centre 18dp right of the tab's
        // centre, so a 16dp-wide badge spans 10dp to 26dp right of centre, overlapping the 24dp
        // icon's right edge at 12dp; the top margin keeps it 2dp below the tab's top.
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        badgeLp.leftMargin = (int) (18 * dp);
        badgeLp.topMargin = (int) (2 * dp);
        addView(badge, badgeLp);
        // Runs the override last, after icon and title exist, so a new tab starts in the grey
        // unselected colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // The colour is picked in code rather than from a state list, so icon and title are
        // repainted on every call, selected or not.
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.views_text_grey);
        icon.setColorFilter(color);
        title.setTextColor(color);
    }

    /**
     * 0 or less hides the badge; more than 99 shows "99+".
     */
    public void setUnreadCount(int count) {
        if (count <= 0) {
            badge.setVisibility(GONE);
        } else {
            // Example: 5 shows "5" and 120 shows "99+"; the text is set before the badge is made
            // visible.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        }
    }
}
