/*
 * Moves itself with setX/setY while a touch drags it, clamped to the parent's bounds, and on
 * release animates to whichever side edge its centre is nearer. Touches that never pass the touch
 * slop fall through to the ImageView's own handling, so clicks keep working.
 */
package com.elmetix.wlb_car.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button the user can drag anywhere inside its parent; on release it slides to the
 * nearer side. A tap without a drag is an ordinary click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, not view-relative ones, because the view itself moves
                // under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A drag starts only once the finger is farther than the system touch slop from
                // where it went down.
                if (!dragging && Math.hypot(dx, dy) > slop) {
                    dragging = true;
                    // Stops a scrolling parent from taking over the gesture once a drag has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && parent != null) {
                    // Clamped to the parent: with a parent 1080 wide and a button 150 wide, x
                    // stays within 0 to 930.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && parent != null) {
                    // With that parent, a button at x 300 has its centre at 375, left of 540, and
                    // goes to 0; at x 600 the centre is 675 and it goes to 930.
                    float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(toX).setDuration(200).start();
                    setPressed(false);
                    // Returning without calling super ends the gesture with no click;
                    // setPressed(false) clears the pressed look left by the down event.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
