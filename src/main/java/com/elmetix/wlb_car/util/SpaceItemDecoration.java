/*
 * Sets aside the gaps in getItemOffsets and fills them with the paint in onDraw. Both methods use
 * the same test, adapter position 0 with edge, so the painted area matches the gap; change one
 * test and you must change the other.
 */
package com.elmetix.wlb_car.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the rows of a list, painted in a colour: leftRight at each side, topBottom below
 * each row and, with edge, above the first.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final boolean edge;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(int leftRight, int topBottom, boolean edge, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.edge = edge;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.bottom = topBottom;
        // The top gap goes only on the first row. For example, topBottom 8 gives that row 8 px
        // above and 8 px below, and every later row gets its top gap from the bottom gap of the
        // row above.
        outRect.top = edge && parent.getChildAdapterPosition(view) == 0 ? topBottom : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getTop() - (edge && parent.getChildAdapterPosition(child) == 0 ? topBottom : 0);
            // onDraw runs before the rows are drawn, so this rectangle spans the row's own bounds
            // and the row covers its middle, leaving only the gaps coloured.
            c.drawRect(child.getLeft() - leftRight, top, child.getRight() + leftRight, child.getBottom() + topBottom, paint);
        }
    }
}
