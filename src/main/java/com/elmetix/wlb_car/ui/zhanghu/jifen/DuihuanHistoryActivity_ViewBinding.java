/*
 * Connects the history screen's views to the fields of a DuihuanHistoryActivity and forwards
 * clicks from two of them to its onViewClicked. The constructor looks up each required view under
 * the given root and stores it on the activity. It also keeps the two clickable views in its own
 * fields so that unbind can detach their listeners. unbind then nulls the activity's view fields.
 * Binding must happen before any use of those fields, and unbind may run only once per binding.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DuihuanHistoryActivity_ViewBinding implements Unbinder {
  private DuihuanHistoryActivity target;

  private View toolbarBianjiView;

  private View backView;

  public DuihuanHistoryActivity_ViewBinding(DuihuanHistoryActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DuihuanHistoryActivity_ViewBinding(final DuihuanHistoryActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This view is both a field and a click source, so it is looked up once, then cast, and kept
    // in toolbarBianjiView for unbind.
    View view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    toolbarBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xiaoxiRecycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.xiaoxi_recycle, "field 'xiaoxiRecycle'", SwipeMenuRecyclerView.class);
    target.xiaoxiSwiperefresh = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.xiaoxi_swiperefresh, "field 'xiaoxiSwiperefresh'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // The back view gets only a click listener and no field on the activity; the local variable is
    // reused for it.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DuihuanHistoryActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.xiaoxiRecycle = null;
    target.xiaoxiSwiperefresh = null;
    target.loadinglayout = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
