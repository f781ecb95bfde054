/*
 * Sets itself up in the constructor as a horizontal linear list with a PagerSnapHelper, and
 * listens for scrolling to stop. When the scroll state goes idle, it asks the snap helper for the
 * child nearest the centre, turns that into an adapter position, and passes it to the listener
 * only if it differs from the last one reported. Nothing is reported until the first scroll ends,
 * so the card shown when the adapter is first set is never announced.
 */
package com.elmetix.wlb_car.util.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list of cards that snaps one card at a time and reports the adapter position of the
 * card it settles on (headers count, so the first card after a header is 1).
 */
public class WalletHeadRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnSelectListener onSelectListener;
    /**
     * Last position reported; -1 so that the first settled card, even position 0, is reported.
     */
    private int currentItem = -1;

    public WalletHeadRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WalletHeadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                View snapped = snapHelper.findSnapView(getLayoutManager());
                // No child, or a child not bound to the adapter, gives NO_POSITION, which is
                // ignored.
                int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
                if (position != NO_POSITION && position != currentItem) {
                    currentItem = position;
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(position);
                    }
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        // Read at each settle, so a listener set later hears only later changes.
        onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int currentItem);
    }
}
