/*
 * Butter Knife binding for YaoqingActivity. The constructor assigns four view fields from the
 * given root and attaches debouncing click listeners to five views, each forwarding to the
 * activity's onViewClicked, which switches on the view id. The clicked views are kept in fields so
 * unbind can detach their listeners after nulling the activity's view fields. unbind may run only
 * once.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class YaoqingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it to mark the bindings as cleared.
   */
  private YaoqingActivity target;

  /**
   * This field and the four below each keep one clickable view so unbind can detach its listener.
   */
  private View view2131298051;

  private View view2131298049;

  private View view2131298276;

  private View view2131298274;

  private View view2131298277;

  public YaoqingActivity_ViewBinding(YaoqingActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YaoqingActivity_ViewBinding(final YaoqingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast. The
    // message names both uses.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.yaoqingGuizetext = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.yaoqing_guizetext, "field 'yaoqingGuizetext'", TextView.class);
    // The back button is only a click target, not a field.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both rule views forward to the same handler, which sends them to one branch.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yaoqing_guize1, "method 'onViewClicked'");
    view2131298276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share button's click starts the permission request in the activity.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yaoqing_btn, "method 'onViewClicked'");
    view2131298274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yaoqing_guize2, "method 'onViewClicked'");
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YaoqingActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.yaoqingGuizetext = null;

    // Each listener holds the activity, so every one of the five is detached and its view
    // reference dropped.
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;
  }
}
