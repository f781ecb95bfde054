/*
 * Finds PhoneItemActivity's title, edit text, toolbar, refresh layout, list and loading layout by
 * id and stores them in the activity's fields. It also routes the toolbar_back click to
 * onViewClicked. unbind clears the fields, removes that listener, and throws if it is called
 * again.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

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

public class PhoneItemActivity_ViewBinding implements Unbinder {
  private PhoneItemActivity target;

  /**
   * The back view, kept only so unbind can remove its click listener.
   */
  private View view2131298049;

  public PhoneItemActivity_ViewBinding(PhoneItemActivity target) {
    // Uses the window decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneItemActivity_ViewBinding(final PhoneItemActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBianji = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipe = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // toolbar_back is not a field of the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneItemActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.swipe = null;
    target.recycle = null;
    target.loadinglayout = null;

    // The listener holds the activity, so it is removed along with the fields.
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
  }
}
