/*
 * Wires an AddXianluActivity to its layout. The constructor looks up each required view and stores
 * it in the activity's fields. It routes clicks on the submit button, the back view and the start
 * address, end address and selected car rows to the activity's single onViewClicked(View) handler.
 * Views that carry a listener are also kept in this object's fields, so unbind() can detach them
 * later. Construction must come after the activity's content view is set, because every lookup is
 * required. After unbind() the activity's view fields are null.
 */
package com.elmetix.wlb_car.ui.xianlu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.MyEditText;

public class AddXianluActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which treats that null as the sign that the bindings are already
   * gone.
   */
  private AddXianluActivity target;

  private View xianluaddSubView;

  private View backView;

  private View startAddressRelaView;

  private View endAddressRelaView;

  private View selectedCarRelaView;

  /**
   * Searches the window's decor view, so a view anywhere in the activity's content can be found;
   * binding before setContentView makes the required lookups fail.
   */
  public AddXianluActivity_ViewBinding(AddXianluActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddXianluActivity_ViewBinding(final AddXianluActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception if the id is missing or the view has another
    // type; the quoted text only names the field in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBianji = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xianluaddStartCity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.fahuo_startAddress, "field 'xianluaddStartCity'", TextView.class);
    target.xianluaddEndCity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.fahuo_endAddress, "field 'xianluaddEndCity'", TextView.class);
    // The submit button is both a field and a click source, so one lookup is cast to Button and
    // the raw view is also kept in xianluaddSubView for unbind().
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.xianluadd_sub, "field 'xianluaddSub' and method 'onViewClicked'");
    target.xianluaddSub = Utils.castView(view, com.elmetix.wlb_car.R.id.xianluadd_sub, "field 'xianluaddSub'", Button.class);
    xianluaddSubView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run, so a
    // quick double tap reaches onViewClicked once; the handler tells the sources apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fahuoCarlengCartypeText = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.fahuo_carleng_cartype_text, "field 'fahuoCarlengCartypeText'", TextView.class);
    target.addxianluDun = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.addxianlu_dun, "field 'addxianluDun'", MyEditText.class);
    target.addxianluFang = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.addxianlu_fang, "field 'addxianluFang'", MyEditText.class);
    // The back view and the three rows are only click sources, not activity fields, so they are
    // stored only here.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.goBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.fahuo_startaddress_rela, "method 'onViewClicked'");
    startAddressRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.fahuo_endaddress_rela, "method 'onViewClicked'");
    endAddressRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.fahuo_selectedcar_rela, "method 'onViewClicked'");
    selectedCarRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddXianluActivity target = this.target;
    // A second unbind() fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.xianluaddStartCity = null;
    target.xianluaddEndCity = null;
    target.xianluaddSub = null;
    target.fahuoCarlengCartypeText = null;
    target.addxianluDun = null;
    target.addxianluFang = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    xianluaddSubView.setOnClickListener(null);
    xianluaddSubView = null;
    backView.setOnClickListener(null);
    backView = null;
    startAddressRelaView.setOnClickListener(null);
    startAddressRelaView = null;
    endAddressRelaView.setOnClickListener(null);
    endAddressRelaView = null;
    selectedCarRelaView.setOnClickListener(null);
    selectedCarRelaView = null;
  }
}
