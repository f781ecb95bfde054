/*
 * Binds DailiReturnMoneyActivity's views and clicks in the ButterKnife way. The constructor looks
 * up each id in the source view, stores the typed view in the activity's field, and sends clicks
 * on toolbar_bianji and back to onViewClicked. unbind undoes this once by clearing those fields
 * and detaching both listeners.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DailiReturnMoneyActivity_ViewBinding implements Unbinder {
  private DailiReturnMoneyActivity target;

  /**
   * Kept only so unbind can detach the click listeners; back has no field on the activity.
   */
  private View toolbarBianjiView;
  private View backView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity layout.
   */
  public DailiReturnMoneyActivity_ViewBinding(DailiReturnMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailiReturnMoneyActivity_ViewBinding(final DailiReturnMoneyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted text names
    // the field in that error.
    target.toolbarBackimg = Utils.findRequiredViewAsType(source, R.id.toolbar_backimg, "field 'toolbarBackimg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    toolbarBianjiView = view;
    // The debouncing listener ignores a tap that comes while an earlier tap is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    DailiReturnMoneyActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackimg = null;
    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.recycle = null;
    target.swipe = null;
    target.loadinglayout = null;

    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
