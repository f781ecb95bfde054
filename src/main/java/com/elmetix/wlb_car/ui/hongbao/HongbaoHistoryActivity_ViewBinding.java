/*
 * Butter Knife binding for HongbaoHistoryActivity. The constructor looks up every annotated view
 * under the given root and assigns it to the activity's fields, then routes clicks on the back
 * button to onViewClicked. unbind nulls those fields, detaches the listener, and may run only
 * once.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HongbaoHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private HongbaoHistoryActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131298049;

  public HongbaoHistoryActivity_ViewBinding(HongbaoHistoryActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HongbaoHistoryActivity_ViewBinding(final HongbaoHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of the wrong type. The quoted text
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.hongbaoRecycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.hongbao_recycle, "field 'hongbaoRecycle'", SwipeMenuRecyclerView.class);
    target.hongbaoSwipe = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.hongbao_swipe, "field 'hongbaoSwipe'", SwipeRefreshLayout.class);
    target.hongbaoLoadinglayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.hongbao_loadinglayout, "field 'hongbaoLoadinglayout'", LoadingLayout.class);
    target.hongbaoEmptylinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.hongbao_emptylinear, "field 'hongbaoEmptylinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    view2131298049 = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HongbaoHistoryActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.hongbaoRecycle = null;
    target.hongbaoSwipe = null;
    target.hongbaoLoadinglayout = null;
    target.hongbaoEmptylinear = null;

    // Detaching the listener drops its reference to the activity.
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
  }
}
