/*
 * Serves as the load-more footer of a SwipeMenuRecyclerView, which calls its LoadMoreView methods
 * as a load starts, ends, fails or waits for a tap. Each call sets the footer's visibility,
 * spinner and text; a tap on the footer asks the stored listener for the next page.
 */
package com.elmetix.wlb_car.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmetix.wlb_car.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * The lists' load-more footer: a spinner while loading, "no more" at the end, and a tap-to-retry
 * text after an error or while waiting.
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

    private final ProgressBar progressBar;
    private final TextView textView;
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        // The footer spans the list's width and is as tall as its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.views_loadmore, this, true);
        progressBar = findViewById(R.id.loadmore_progress);
        textView = findViewById(R.id.loadmore_text);
        setOnClickListener(this);
        // Hidden until the list reports a loading state.
        setVisibility(GONE);
    }

    /** A list on a grey page: the footer takes no white band of its own. */
    public void setOther(boolean other) {
        // The colour 0 is fully transparent.
        setBackgroundColor(other ? 0 : ContextCompat.getColor(getContext(), R.color.views_white));
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载…");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // While more pages remain the footer is hidden; at the end of the data it shows 暂无数据 for
        // an empty list and 没有更多数据了 otherwise.
        if (hasMore) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        textView.setText(dataEmpty ? "暂无数据" : "没有更多数据了");
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        // The listener is stored only here, so a tap does nothing until the list has once waited
        // for a tap.
        this.loadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        textView.setText("点击加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // The message is shown as given, with the spinner hidden, which lets a tap reach the
        // listener in onClick.
        textView.setText(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // The spinner check keeps a tap during a load from starting a second one.
        if (loadMoreListener != null && progressBar.getVisibility() != VISIBLE) {
            loadMoreListener.onLoadMore();
        }
    }
}
