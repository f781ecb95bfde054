/*
 * Binds YongjinOrderActivity's toolbar and tab views by ID and sends clicks on the right-hand
 * toolbar text and the back image to its onViewClicked. The two clickable views are kept in fields
 * so unbind can remove their listeners, and unbind clears every bound field and may run only once.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elmetix.wlb_car.R;

public class YongjinOrderActivity_ViewBinding implements Unbinder {
  private YongjinOrderActivity target;

  /**
   * Keeps the toolbar_bianji view, which is both a bound field and a click target, so unbind can
   * detach its listener.
   */
  private View view2131298051;

  private View view2131298049;

  public YongjinOrderActivity_ViewBinding(YongjinOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YongjinOrderActivity_ViewBinding(final YongjinOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBackimg = Utils.findRequiredViewAsType(source, R.id.toolbar_backimg, "field 'toolbarBackimg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Looked up once and used twice: cast into the TextView field and given a click listener. The
    // message names both uses for the exception thrown if the ID is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, before any listener is set.
    target.toolbarBianji = Utils.castView(view, R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.yonjgjinTablayout = Utils.findRequiredViewAsType(source, R.id.yonjgjin_tablayout, "field 'yonjgjinTablayout'", TabLayout.class);
    target.yonjgjinViewpager = Utils.findRequiredViewAsType(source, R.id.yonjgjin_viewpager, "field 'yonjgjinViewpager'", ViewPager.class);
    // The back image was already bound as a field above. It is looked up again here only to attach
    // its click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_backimg, "method 'onViewClicked'");
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The null check on target makes a second call throw. Fields are cleared before listeners are
   * removed, and each kept view is nulled right after its listener.
   */
  @Override
  public void unbind() {
    YongjinOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackimg = null;
    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.yonjgjinTablayout = null;
    target.yonjgjinViewpager = null;

    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
  }
}
