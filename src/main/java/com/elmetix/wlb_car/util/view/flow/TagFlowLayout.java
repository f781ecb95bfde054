/*
 * Turns each adapter item into a TagView wrapper and keeps the checked positions in selectedList,
 * an insertion-ordered set shared with callers through getSelectedList. setAdapter, or the
 * adapter's notifyDataChanged, runs changeAdapter, which rebuilds every tag and re-checks stored
 * positions still in range. A tap runs toggle, which applies maxSelectCount and calls the
 * adapter's onSelected or unSelected with the inner view, and then the click listener.
 */
package com.elmetix.wlb_car.util.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link FlowLayout} of tags from a {@link TagAdapter}. A tap checks or unchecks a tag within
 * {@code maxSelectCount} (1: single choice, the new tag replaces the old; 0: none; negative: any
 * number), then tells the tag click listener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private int maxSelectCount = 1;
    private final Set<Integer> selectedList = new LinkedHashSet<>();
    private final List<TagView> tagViewList = new ArrayList<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // The adapter keeps this layout's changeAdapter as its callback, so its notifyDataChanged
        // rebuilds this layout; the selection is cleared before the first build.
        adapter.setOnDataChanged(this::changeAdapter);
        selectedList.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        tagViewList.clear();
        int count = adapter.getCount();
        // Drops positions the new data no longer has, e.g. selected {2, 5} with 4 items leaves
        // {2}.
        for (Iterator<Integer> it = selectedList.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            View child = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // The inner view copies the wrapper's pressed and checked state, so a selector on it
            // shows the check.
            child.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams childLp = child.getLayoutParams();
            // The item's own margins move to the wrapper, since the wrapper is what FlowLayout
            // measures; a view without margin params gets wrap_content and no margins.
            MarginLayoutParams lp = childLp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) childLp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagView.setLayoutParams(lp);
            tagView.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagView);
            // tagViewList indices equal positions because tags are added in order; toggle relies
            // on this to find the previously checked tag.
            tagViewList.add(tagView);
            if (selectedList.contains(i)) {
                tagView.setChecked(true);
            }
            tagView.setOnClickListener(v -> {
                toggle(tagView, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, this);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void toggle(TagView tagView, int position) {
        // A checked tag is always unchecked. For an unchecked tag: with max 1 and one tag checked,
        // the old one is unchecked and replaced; otherwise a count at or over a non-negative max
        // refuses, so 0 never checks anything and 2 stops at two; a negative max skips the limit.
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            // position is boxed to an Integer here, so this removes that value from the set, not
            // an element by index.
            selectedList.remove(position);
            adapter.unSelected(position, tagView.getChildAt(0));
            return;
        }
        if (maxSelectCount == 1 && selectedList.size() == 1) {
            // With exactly one entry, the set's first element is the current choice.
            int old = selectedList.iterator().next();
            tagViewList.get(old).setChecked(false);
            selectedList.clear();
            adapter.unSelected(old, tagViewList.get(old).getChildAt(0));
        } else if (maxSelectCount >= 0 && selectedList.size() >= maxSelectCount) {
            return;
        }
        tagView.setChecked(true);
        selectedList.add(position);
        adapter.onSelected(position, tagView.getChildAt(0));
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** The checked positions; clear it and call notifyDataChanged to uncheck all. */
    public Set<Integer> getSelectedList() {
        // Returns the live set itself; edits change what toggle and changeAdapter see.
        return selectedList;
    }

    public List<TagView> getTagViewList() {
        return tagViewList;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(TagView view, int position, FlowLayout parent);
    }
}
