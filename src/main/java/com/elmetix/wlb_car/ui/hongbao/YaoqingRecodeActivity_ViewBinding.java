/*
 * Looks up each view the activity needs, stores the typed references in the activity's fields, and
 * keeps the clickable views in its own fields so unbind can detach their listeners. The
 * one-argument constructor binds against the window's decor view, so the whole activity layout is
 * searched. Every lookup is required, and a missing id fails at bind time.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

/**
 * Binds the activity's views and routes clicks on both tabs and on the toolbar's back button to
 * onViewClicked. unbind undoes both.
 */
public class YaoqingRecodeActivity_ViewBinding implements Unbinder {
  private YaoqingRecodeActivity target;

  private View yaoqingText1View;
  private View yaoqingText2View;
  /**
   * Back button in the toolbar, kept only for its listener, since the activity has no field for
   * it.
   */
  private View finishView;

  public YaoqingRecodeActivity_ViewBinding(YaoqingRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YaoqingRecodeActivity_ViewBinding(final YaoqingRecodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View first, so the same object serves as the click source and, after
    // castView checks its type, as the activity's TextView field.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yaoqing_text1, "field 'yaoqingText1' and method 'onViewClicked'");
    target.yaoqingText1 = Utils.castView(view, com.elmetix.wlb_car.R.id.yaoqing_text1, "field 'yaoqingText1'", TextView.class);
    yaoqingText1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked with the
    // clicked view, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yaoqing_text2, "field 'yaoqingText2' and method 'onViewClicked'");
    target.yaoqingText2 = Utils.castView(view, com.elmetix.wlb_car.R.id.yaoqing_text2, "field 'yaoqingText2'", TextView.class);
    yaoqingText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yaoqingFrame = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.yaoqing_frame, "field 'yaoqingFrame'", ViewPager.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YaoqingRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws instead of repeating.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.yaoqingText1 = null;
    target.yaoqingText2 = null;
    target.yaoqingFrame = null;

    yaoqingText1View.setOnClickListener(null);
    yaoqingText1View = null;
    yaoqingText2View.setOnClickListener(null);
    yaoqingText2View = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
