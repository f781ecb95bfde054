/*
 * Collects settings for one PopupWindow, passing most straight to it and holding three (context,
 * dim flag and dim strength) until it is shown. apply() must run before showing: it sets
 * wrap-content size, a transparent background and the dismiss listener that takes the dim away.
 * showAtAnchorView measures the content, works out the offset for the chosen side and edge, lays
 * the dim on the Activity's root overlay and drops the pop-up from the anchor. removeDim undoes
 * the overlay whichever way the pop-up closes.
 */
package com.elmetix.wlb_car.util.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up built in steps: {@code create().setContext(..).setContentView(..)...apply()}, then
 * shown next to an anchor. It can dim the rest of the screen while it is open.
 */
public class EasyPopup {

    /** Vertical place against the anchor. */
    public static final int ABOVE = 1, BELOW = 2;
    /** Horizontal place against the anchor: its left or its right edge. */
    public static final int ALIGN_LEFT = 1, ALIGN_RIGHT = 2;

    private final PopupWindow popup = new PopupWindow();
    private Context context;
    private boolean dimEnable;
    /**
     * Fraction of full opacity for the dim: the default 0.7 gives alpha (int)(255 × 0.7) = 178.
     */
    private float dimValue = 0.7f;
    /**
     * The overlay drawable currently added, kept so removeDim removes exactly that one; null when
     * none is shown.
     */
    private ColorDrawable dim;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(View view) {
        popup.setContentView(view);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        // Only outside touches are set here; focus comes from setFocusable.
        popup.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        popup.setAnimationStyle(style);
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        popup.setFocusable(focusable);
        return this;
    }

    public EasyPopup apply() {
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(this::removeDim);
        return this;
    }

    /** Shows beside the anchor (ABOVE/BELOW, ALIGN_LEFT/ALIGN_RIGHT), moved by x and y. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        View content = popup.getContentView();
        // Unspecified specs let the content take its natural size, which the offsets below need
        // before it is laid out on screen.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // showAsDropDown starts at the anchor's bottom-left; for ALIGN_RIGHT with an anchor 300 px
        // wide and content 200 px wide, offX 100 lines up the right edges. Any other value keeps
        // the left edges together.
        int offX = horizGravity == ALIGN_RIGHT ? anchor.getWidth() - content.getMeasuredWidth() : 0;
        // ABOVE lifts the top from the anchor's bottom by both heights: an anchor of 48 and
        // content of 120 give -168, so the pop-up ends at the anchor's top. Other values leave it
        // below.
        int offY = vertGravity == ABOVE ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        // Without an Activity there is no window root to draw on, so no dim is added.
        if (dimEnable && context instanceof Activity) {
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
            dim = new ColorDrawable(Color.BLACK);
            // Sized to the root as it is now; the bounds do not follow a later resize.
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            root.getOverlay().add(dim);
        }
        popup.showAsDropDown(anchor, offX + x, offY + y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void removeDim() {
        if (dim != null && context instanceof Activity) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView()).getOverlay().remove(dim);
            dim = null;
        }
    }
}
