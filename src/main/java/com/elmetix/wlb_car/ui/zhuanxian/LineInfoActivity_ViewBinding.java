/*
 * Binds LineInfoActivity's toolbar, two layout containers and two text views from a root view.
 * Taps on lineinfo_call, lineinfo_shoucang and back are sent through debouncing listeners to a
 * single onViewClicked(View) method, so the activity must tell them apart by view id. unbind()
 * nulls the six fields, removes the three listeners and throws if called a second time.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class LineInfoActivity_ViewBinding implements Unbinder {
  private LineInfoActivity target;

  /**
   * This view and the two below are held only so unbind() can remove their listeners.
   */
  private View lineinfoCallView;

  private View lineinfoShoucangView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups throw.
   */
  public LineInfoActivity_ViewBinding(LineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineInfoActivity_ViewBinding(final LineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lineinfoLinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.lineinfo_linear, "field 'lineinfoLinear'", LinearLayout.class);
    target.lineinfoBottom = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.lineinfo_bottom, "field 'lineinfoBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.lineinfo_call, "field 'lineinfoCall' and method 'onViewClicked'");
    target.lineinfoCall = Utils.castView(view, com.elmetix.wlb_car.R.id.lineinfo_call, "field 'lineinfoCall'", TextView.class);
    lineinfoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.lineinfo_shoucang, "field 'lineinfoShoucang' and method 'onViewClicked'");
    target.lineinfoShoucang = Utils.castView(view, com.elmetix.wlb_car.R.id.lineinfo_shoucang, "field 'lineinfoShoucang'", TextView.class);
    lineinfoShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets a listener but no field, so only its click is bound.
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
    LineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.lineinfoLinear = null;
    target.lineinfoBottom = null;
    target.lineinfoCall = null;
    target.lineinfoShoucang = null;

    // Listeners are cleared before the references are dropped so the views stop calling into the
    // released activity.
    lineinfoCallView.setOnClickListener(null);
    lineinfoCallView = null;
    lineinfoShoucangView.setOnClickListener(null);
    lineinfoShoucangView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
