/*
 * Builds a horizontal strip of equal-width TextView tabs from a string array and keeps one index
 * as current. setTextArr rebuilds the children and resets the index to 0. A tap goes through
 * select, which updates curIndex, repaints every tab through refresh and then calls the listener.
 */
package com.elmetix.wlb_car.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmetix.wlb_car.R;

/**
 * A row of text tabs, the current one drawn in the primary colour and underlined. Tapping another
 * tab selects it and tells the listener its index and label. The labels come from
 * {@link #setTextArr} or the layout's {@code xtabTexts} array.
 */
public class XTabHost extends LinearLayout {

    private int curIndex = 0;
    private OnSelectListener onSelectListener;

    public XTabHost(Context context) {
        this(context, null);
    }

    public XTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XTabHost);
        // Resource id 0 means the attribute was absent, so no tabs are built and the host stays
        // empty until setTextArr is called; the id is a plain int, so it stays usable after the
        // TypedArray is recycled.
        int arrayRes = array.getResourceId(R.styleable.XTabHost_xtabTexts, 0);
        array.recycle();
        if (arrayRes != 0) {
            setTextArr(getResources().getStringArray(arrayRes));
        }
    }

    /** Replaces the tabs; the first is selected. */
    public void setTextArr(String[] texts) {
        removeAllViews();
        // Resetting the index here does not call the listener; only taps report a selection.
        curIndex = 0;
        // 8dp converted to pixels, e.g. 16px at density 2, applied on all four sides.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, pad, pad, pad);
            // index is a per-iteration final copy, so each lambda selects its own tab and not the
            // loop's last value.
            tab.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the strip equally, e.g. 3 tabs in 300px get 100px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    private void select(int index) {
        // A tap on the current tab returns early, so the listener hears only real changes.
        if (index == curIndex) {
            return;
        }
        curIndex = index;
        refresh();
        if (onSelectListener != null) {
            onSelectListener.onSelect(index, ((TextView) getChildAt(index)).getText().toString());
        }
    }

    /**
     * Repaints every child from curIndex; each child is cast to TextView, so only views added by
     * setTextArr may live in this layout.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == curIndex;
            tab.setTextColor(ContextCompat.getColor(getContext(), on ? R.color.colorPrimary : R.color.views_text_main));
            // Resource 0 clears the background, which removes the underline from unselected tabs.
            tab.setBackgroundResource(on ? R.drawable.views_tab_underline : 0);
        }
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int index, String text);
    }
}
