/*
 * Looks up the fragment's required views in the given root and assigns them to the fragment's
 * fields. Taps on the tip text go through a debouncing listener to onViewClicked(). The binding
 * keeps the fragment until unbind(), which nulls those fields and detaches the listener, and which
 * can run only once.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elmetix.wlb.lib_poptabview.PopTabViews;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds FindZhuanxianFragment's views from the given root view and sends clicks on the tip text
 * to onViewClicked(). unbind() clears everything set here.
 */
public class FindZhuanxianFragment_ViewBinding implements Unbinder {
  private FindZhuanxianFragment target;

  /**
   * Kept so unbind() can detach the click listener; the fragment's own field is nulled separately.
   */
  private View zhaohuoTipsView;

  public FindZhuanxianFragment_ViewBinding(final FindZhuanxianFragment target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
    target.zhaozhuanxianFab = Utils.findRequiredViewAsType(source, R.id.zhaozhuanxian_fab, "field 'zhaozhuanxianFab'", FloatingActionButton.class);
    target.mainPoptabview = Utils.findRequiredViewAsType(source, R.id.main_poptabview, "field 'mainPoptabview'", PopTabViews.class);
    // Found as a plain View first so the same reference can be cast for the field and also given
    // the listener; a missing id throws here rather than later.
    view = Utils.findRequiredView(source, R.id.zhaohuo_tips, "field 'zhaohuoTips' and method 'onViewClicked'");
    target.zhaohuoTips = Utils.castView(view, R.id.zhaohuo_tips, "field 'zhaohuoTips'", TextView.class);
    zhaohuoTipsView = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so a quick double tap
    // reaches onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FindZhuanxianFragment target = this.target;
    // Reading target into a local first makes a second unbind() throw instead of quietly clearing
    // an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.swipeRefreshLayout = null;
    target.loadinglayout = null;
    target.empty = null;
    target.zhaohuoTips = null;
    target.mainPoptabview = null;
    target.zhaozhuanxianFab = null;

    zhaohuoTipsView.setOnClickListener(null);
    zhaohuoTipsView = null;
  }
}
