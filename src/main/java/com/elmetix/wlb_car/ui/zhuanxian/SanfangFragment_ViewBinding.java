/*
 * Binds a SanfangFragment's view fields to views looked up by id under a given root, and sends
 * clicks on the floating action button to the fragment's onViewClicked. The constructor does every
 * lookup at once, so it must run after the layout holding those ids exists. Each lookup is
 * required, so a missing id fails there rather than leaving a field null. unbind reverses the
 * work, clearing the fields and detaching the listener, and may succeed only once per binding.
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

public class SanfangFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SanfangFragment target;

  /**
   * Holds the button apart from the fragment's field so unbind can still remove its listener after
   * the fragment's fields are cleared.
   */
  private View zhaozhuanxianFabView;

  public SanfangFragment_ViewBinding(final SanfangFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
    target.zhaohuoTips = Utils.findRequiredViewAsType(source, R.id.zhaohuo_tips, "field 'zhaohuoTips'", TextView.class);
    target.mainPoptabview = Utils.findRequiredViewAsType(source, R.id.main_poptabview, "field 'mainPoptabview'", PopTabViews.class);
    // Looked up as a plain View and cast afterwards, because this one view is both a field and a
    // click source; the description names both for the error message.
    View view = Utils.findRequiredView(source, R.id.zhaozhuanxian_fab, "field 'zhaozhuanxianFab' and method 'onViewClicked'");
    target.zhaozhuanxianFab = Utils.castView(view, R.id.zhaozhuanxian_fab, "field 'zhaozhuanxianFab'", FloatingActionButton.class);
    zhaozhuanxianFabView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so onViewClicked is not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SanfangFragment target = this.target;
    // A second unbind finds target already null and stops here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above applies even if a later step throws.
    this.target = null;

    target.recycle = null;
    target.swipeRefreshLayout = null;
    target.loadinglayout = null;
    target.empty = null;
    target.zhaohuoTips = null;
    target.mainPoptabview = null;
    target.zhaozhuanxianFab = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    zhaozhuanxianFabView.setOnClickListener(null);
    zhaozhuanxianFabView = null;
  }
}
