/*
 * Provides a vertical list layout manager whose smooth scroll to a position takes less time on
 * long jumps. smoothScrollToPosition builds a new LinearSmoothScroller on each call and sends its
 * direction query back to this manager's computeScrollVectorForPosition. It also clamps the
 * distance used for timing at 3000 pixels, so a jump across many items takes no longer than a
 * 3000-pixel scroll.
 */
package com.elmetix.wlb_car.util.layoutManger;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollLinearLayoutManager extends LinearLayoutManager {
    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the enclosing manager so the scroller knows which way the target
                // lies relative to the items currently laid out.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Keeps the default per-pixel speed; only the total time is changed below.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            // Caps the distance used for timing so long jumps finish quickly
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
            }
        };
        // The scroller needs its target before it starts so it can stop once that item is laid
        // out.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
