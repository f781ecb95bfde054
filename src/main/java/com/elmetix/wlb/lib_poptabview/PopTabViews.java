/*
 * Keeps two parallel lists, one TextView and one PopupWindow per tab, which stay aligned because
 * addItem appends to both together. Each tab's click goes to toggle, which closes every other
 * pop-up before opening its own, so at most one pop-up opened through this row shows at a time.
 * Each pop-up's dismiss listener clears its tab's selected state, whatever closed it.
 * hidePopwindow and isShowing scan all pop-ups, so callers can close or query the whole row at
 * once.
 */
package com.elmetix.wlb.lib_poptabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs. Tapping a tab opens its pop-up below the row (closing any other);
 * tapping it again closes it. The pop-up reports the choice itself; the caller then sets the
 * tab's text with {@link #setItemText}.
 */
public class PopTabViews extends LinearLayout {

    /**
     * Entry i of tabs and entry i of pops belong to the i-th tab added; tabs are never removed, so
     * the indices stay valid.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<PopupWindow> pops = new ArrayList<>();

    public PopTabViews(Context context) {
        this(context, null);
    }

    public PopTabViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(String text, final PopupWindow popupWindow) {
        // The index is fixed from the current count at add time: the first tab gets 0, the second
        // 1, and the click lambda keeps that value.
        final int index = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The tab whose pop-up is open shows in blue.
        tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF2D7BF4, 0xFF333333}));
        // Ten density-independent pixels turned into real pixels; at density 2.0 this gives 20 px
        // above and below the text.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        tab.setOnClickListener(v -> toggle(index));
        // setOnDismissListener holds one listener, so this replaces any the caller set, and the
        // tab is deselected on every dismiss: from toggle, from hidePopwindow or from a touch
        // outside.
        popupWindow.setOnDismissListener(() -> tab.setSelected(false));
        tabs.add(tab);
        pops.add(popupWindow);
        // Width 0 with weight 1 splits the row equally, so three tabs each take a third.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void toggle(int index) {
        PopupWindow pop = pops.get(index);
        // A second tap on a tab whose pop-up is open only closes it and does not reopen it.
        if (pop.isShowing()) {
            pop.dismiss();
            return;
        }
        // Others are closed first; each of their dismiss listeners deselects its own tab before
        // this tab is selected.
        hidePopwindow();
        tabs.get(index).setSelected(true);
        // Anchored to the whole row rather than the tab, so every pop-up drops from the row's
        // bottom-left edge.
        pop.showAsDropDown(this);
    }

    public void setItemText(int index, String text) {
        // An index outside the added tabs is ignored without error.
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setText(text);
        }
    }

    public void hidePopwindow() {
        for (PopupWindow pop : pops) {
            if (pop.isShowing()) {
                pop.dismiss();
            }
        }
    }

    public boolean isShowing() {
        for (PopupWindow pop : pops) {
            if (pop.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
