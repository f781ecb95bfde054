/*
 * Treats any child it did not inflate itself as content and switches visibility among the content,
 * a lazily inflated loading view and one shared view for both empty and error. setStatus is the
 * single path: it inflates what the new status needs, sets every child's visibility, then
 * refreshes the image and texts on the shared view. The text setters and setLoadingPage store
 * their value and call setStatus again so the current screen reflects it.
 */
package com.elmetix.wlb_car.util.view.loadingLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetix.wlb_car.R;

/**
 * Wraps a screen's content and shows one of its states: the content, an empty page, an error
 * page (both with a reload button) or a loading page.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    /**
     * Only these four values show something; any other status, such as 3, hides every child.
     */
    public static final int Loading = 4;

    private int loadingPage = R.layout.loadinglayout_loading;
    private View loadingView;
    private View stateView;
    private String emptyText = "暂无数据";
    private String errorText = "加载失败，请检查网络后重试";
    private String reloadText = "重新加载";
    private int status = Success;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout shown while loading; takes effect from the next loading state. */
    public void setLoadingPage(int layoutRes) {
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
        // If the current status is Loading, the setStatus call below inflates the new page at
        // once.
        loadingPage = layoutRes;
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        if (status == Loading && loadingView == null) {
            // Each extra view is inflated once, against this layout for its layout params, and
            // added last so it sits above the content.
            loadingView = LayoutInflater.from(getContext()).inflate(loadingPage, this, false);
            addView(loadingView);
        }
        if ((status == Empty || status == Error) && stateView == null) {
            stateView = LayoutInflater.from(getContext()).inflate(R.layout.loadinglayout_state, this, false);
            // The listener is read at click time, so it may be set after the state view exists; it
            // receives the reload button itself.
            stateView.findViewById(R.id.loadinglayout_reload).setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            addView(stateView);
        }
        // A child that is neither extra view counts as content, so several content children all
        // show together on Success.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            if (child == loadingView) {
                show = status == Loading;
            } else if (child == stateView) {
                show = status == Empty || status == Error;
            } else {
                show = status == Success;
            }
            child.setVisibility(show ? VISIBLE : GONE);
        }
        // Refreshed on every call once the view exists, even while hidden, so texts set earlier
        // appear the next time Empty or Error shows.
        if (stateView != null) {
            ((ImageView) stateView.findViewById(R.id.loadinglayout_image)).setImageResource(
                    status == Error ? R.drawable.views_state_error : R.drawable.views_state_empty);
            ((TextView) stateView.findViewById(R.id.loadinglayout_text)).setText(status == Error ? errorText : emptyText);
            ((TextView) stateView.findViewById(R.id.loadinglayout_reload)).setText(reloadText);
        }
    }

    public void setEmptyText(String text) {
        emptyText = text;
        setStatus(status);
    }

    public void setErrorText(String text) {
        errorText = text;
        setStatus(status);
    }

    public void setReloadButtonText(String text) {
        reloadText = text;
        setStatus(status);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
