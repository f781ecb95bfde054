/*
 * Routes clicks on toolbar_back, account_call_phone and login_out to
 * AccountLoginOutActivity.onViewClicked through debouncing listeners. No activity fields are
 * assigned. unbind removes the three listeners and can run only once.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

public final class AccountLoginOutActivity_ViewBinding implements Unbinder {
  private AccountLoginOutActivity target;

  /**
   * Each View field keeps one clickable view so unbind can clear its listener.
   */
  private View view2131298049;

  private View view2131296339;

  private View view2131297364;

  /**
   * Uses the decor view as the root, so the content view must be set before this runs.
   */
  public AccountLoginOutActivity_ViewBinding(AccountLoginOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginOutActivity_ViewBinding(final AccountLoginOutActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_call_phone, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
  }
}
