package com.elmetix.wlb_car.util.view.gooview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the user drag a badge away to dismiss it. Released farther than the range from where it
 * started, the badge disappears ({@link #onDisappear}); otherwise it springs back
 * ({@link #onReset}, told whether it had been out of range on the way).
 */
public class GooViewListener implements View.OnTouchListener {

    private final TextView view;
    private final float range;
    private float downX, downY;
    private boolean outOfRange;

    public GooViewListener(Context context, TextView view) {
        this.view = view;
        this.range = 80 * context.getResources().getDisplayMetrics().density;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getRawX();
                downY = event.getRawY();
                outOfRange = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - downX);
                view.setTranslationY(event.getRawY() - downY);
                outOfRange |= distance(event) > range;
                return true;
            case MotionEvent.ACTION_UP:
                if (distance(event) > range) {
                    onDisappear(new PointF(event.getRawX(), event.getRawY()));
                } else {
                    onReset(outOfRange);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onReset(outOfRange);
                return true;
        }
        return false;
    }

    private double distance(MotionEvent event) {
        return Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
    }

    /** The badge was dropped out of range: it is hidden and put back in place. */
    public void onDisappear(PointF point) {
        view.setVisibility(View.INVISIBLE);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    /** The badge was released in range: it moves back to its place. */
    public void onReset(boolean isOutOfRange) {
        view.animate().translationX(0).translationY(0).setDuration(150).start();
    }
}
