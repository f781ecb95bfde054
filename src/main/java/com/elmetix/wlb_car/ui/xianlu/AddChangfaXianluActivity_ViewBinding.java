/*
 * Binds AddChangfaXianluActivity's views to its fields and routes clicks on four views to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view from
 * the given root and keeps the clickable views in fields, so unbind can detach their listeners and
 * release them. unbind clears the target first and throws on a second call.
 */
package com.elmetix.wlb_car.ui.xianlu;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class AddChangfaXianluActivity_ViewBinding implements Unbinder {
  private AddChangfaXianluActivity target;

  private View subClickView;
  private View finishClickView;
  private View startAddressClickView;
  private View endAddressClickView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout.
   */
  public AddChangfaXianluActivity_ViewBinding(AddChangfaXianluActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChangfaXianluActivity_ViewBinding(final AddChangfaXianluActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, and
    // names the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xianluCarRela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.fahuo_selectedcar_rela, "field 'xianluCarRela'", RelativeLayout.class);
    target.xianluaddStartCity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.fahuo_startAddress, "field 'xianluaddStartCity'", TextView.class);
    target.xianluaddEndCity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.fahuo_endAddress, "field 'xianluaddEndCity'", TextView.class);
    // The submit button is both a field and a click target, so the view is found once, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.xianluadd_sub, "field 'xianluaddSub' and method 'onViewClicked'");
    target.xianluaddSub = Utils.castView(view, com.elmetix.wlb_car.R.id.xianluadd_sub, "field 'xianluaddSub'", Button.class);
    subClickView = view;
    // Each DebouncingOnClickListener forwards to onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.goBack, "method 'onViewClicked'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.fahuo_startaddress_rela, "method 'onViewClicked'");
    startAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.fahuo_endaddress_rela, "method 'onViewClicked'");
    endAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddChangfaXianluActivity target = this.target;
    // A second call to unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.xianluCarRela = null;
    target.xianluaddStartCity = null;
    target.xianluaddEndCity = null;
    target.xianluaddSub = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    subClickView.setOnClickListener(null);
    subClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    startAddressClickView.setOnClickListener(null);
    startAddressClickView = null;
    endAddressClickView.setOnClickListener(null);
    endAddressClickView = null;
  }
}
