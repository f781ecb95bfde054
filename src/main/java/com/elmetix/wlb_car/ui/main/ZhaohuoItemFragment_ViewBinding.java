/*
 * Attaches click listeners to three views found under the source view, each forwarding to the item
 * fragment's onViewClick, and stores no views on the fragment. unbind removes those listeners and
 * may run only once; a second call throws.
 */
package com.elmetix.wlb_car.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

public final class ZhaohuoItemFragment_ViewBinding implements Unbinder {
  private ZhaohuoItemFragment target;

  /**
   * These three references exist only so unbind can remove the listeners.
   */
  private View searchLinearView;

  private View actionView;

  private View bianjiView;

  public ZhaohuoItemFragment_ViewBinding(final ZhaohuoItemFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_searchLinear, "method 'onViewClick'");
    searchLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunshu_action, "method 'onViewClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_bianji, "method 'onViewClick'");
    bianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // It checks and clears the field directly, without a local copy, because there are no fragment
    // fields left to null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    bianjiView.setOnClickListener(null);
    bianjiView = null;
  }
}
