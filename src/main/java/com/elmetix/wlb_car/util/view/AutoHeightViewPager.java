package com.elmetix.wlb_car.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page, so pages of different heights can sit in a scrolling
 * screen. {@link #resetHeight} re-measures for a page.
 */
public class AutoHeightViewPager extends ViewPager {

    private int current;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Pages are laid out side by side, one page width (plus margin) apart, so the current
        // page is the child at that offset; before the first layout all sit at 0 and the
        // tallest is used.
        int pageLeft = getPaddingLeft() + current * (width - getPaddingLeft() - getPaddingRight() + getPageMargin());
        int height = 0;
        int tallest = 0;
        boolean found = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, unspecified);
            int h = child.getMeasuredHeight();
            tallest = Math.max(tallest, h);
            if (!found && child.getLeft() == pageLeft && child.getRight() > child.getLeft()) {
                height = h;
                found = true;
            }
        }
        if (!found) {
            height = tallest;
        }
        height += getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
