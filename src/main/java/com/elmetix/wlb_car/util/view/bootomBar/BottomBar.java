/*
 * Keeps an ordered list of BottomBarTab views laid out with equal weight and tracks one selected
 * position. addItem wires each tab's click to setCurrentItem with the position the tab had when
 * added. setCurrentItem then flips the selected flags and reports to the listener.
 */
package com.elmetix.wlb_car.util.view.bootomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom navigation. The first tab added starts selected; a tap (or
 * {@link #setCurrentItem}) selects a tab and tells the listener.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is taken from the list size before the add, so tabs are numbered 0, 1, 2 in
        // order; the first gets 0 and starts selected because currentPosition begins at 0.
        final int position = tabs.size();
        tab.setOnClickListener(v -> setCurrentItem(position));
        tab.setSelected(position == currentPosition);
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions, including any call made before a tab exists, are ignored without
        // a callback.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        // Selection flags are updated before the listener runs, so callbacks see the new tab
        // selected; moving from 0 to 2 gives onTabSelected(2, 0) and then onTabUnselected(0).
        int prev = currentPosition;
        currentPosition = position;
        tabs.get(prev).setSelected(false);
        tabs.get(position).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(position, prev);
            listener.onTabUnselected(prev);
        }
    }

    public BottomBarTab getItem(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
