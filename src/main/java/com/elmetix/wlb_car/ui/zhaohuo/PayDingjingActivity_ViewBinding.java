/*
 * Wires a PayDingjingActivity to its layout. The constructor looks up each required view under a
 * root view, stores typed references in the activity's fields, and attaches debouncing click
 * listeners that all forward to the activity's single onViewClicked(View). Views that only carry a
 * click handler are kept in this object's own fields so that unbind() can later detach their
 * listeners. unbind() may be called only once, and afterwards both the activity's view fields and
 * these holders are null.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class PayDingjingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind(), which is what makes a second unbind() fail.
   */
  private PayDingjingActivity target;

  /**
   * Each view that gets a listener is also held here, apart from any activity field, so unbind()
   * can clear that listener.
   */
  private View dingjing200View;

  private View dingjing100View;

  private View dingjing50View;

  private View hongbaoRelaView;

  /**
   * toolbar_back and dingjing_submit have no activity field, so these holders are the only
   * reference to them here.
   */
  private View toolbarBackView;

  private View dingjingSubmitView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content view must already be set or the required lookups fail.
   */
  public PayDingjingActivity_ViewBinding(PayDingjingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDingjingActivity_ViewBinding(final PayDingjingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source, so a layout missing any id fails here rather than later with a null
    // field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dingjingYunfei = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.dingjing_yunfei, "field 'dingjingYunfei'", EditText.class);
    target.dingjingInput = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.dingjing_input, "field 'dingjingInput'", EditText.class);
    // Clickable fields are fetched untyped first so the same View can be cast into the field and
    // also given a listener; castView fails with the quoted description if the view is not a
    // Button.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.dingjing_200, "field 'dingjing200' and method 'onViewClicked'");
    target.dingjing200 = Utils.castView(view, com.elmetix.wlb_car.R.id.dingjing_200, "field 'dingjing200'", Button.class);
    dingjing200View = view;
    // Debouncing drops a rapid second click, so a double tap does not call onViewClicked twice;
    // the listener captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound clicks go to the same method, which receives the clicked view and must tell
        // the sources apart from it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.dingjing_100, "field 'dingjing100' and method 'onViewClicked'");
    target.dingjing100 = Utils.castView(view, com.elmetix.wlb_car.R.id.dingjing_100, "field 'dingjing100'", Button.class);
    dingjing100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.dingjing_50, "field 'dingjing50' and method 'onViewClicked'");
    target.dingjing50 = Utils.castView(view, com.elmetix.wlb_car.R.id.dingjing_50, "field 'dingjing50'", Button.class);
    dingjing50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingjingHongbaomonty = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.dingjing_hongbaomonty, "field 'dingjingHongbaomonty'", TextView.class);
    target.dingjingMoney = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.dingjing_money, "field 'dingjingMoney'", TextView.class);
    target.dingjingHongbaotext = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.dingjing_hongbaotext, "field 'dingjingHongbaotext'", TextView.class);
    target.dingjingYongjin = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.dingjing_yongjin, "field 'dingjingYongjin'", TextView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.dingjing_hongbaorela, "field 'hongbaoRela' and method 'onViewClicked'");
    target.hongbaoRela = Utils.castView(view, com.elmetix.wlb_car.R.id.dingjing_hongbaorela, "field 'hongbaoRela'", RelativeLayout.class);
    hongbaoRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.dingjing_submit, "method 'onViewClicked'");
    dingjingSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayDingjingActivity target = this.target;
    // target is cleared before anything else, so a repeat call fails here instead of hitting the
    // already nulled holders below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the bound views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.dingjingYunfei = null;
    target.dingjingInput = null;
    target.dingjing200 = null;
    target.dingjing100 = null;
    target.dingjing50 = null;
    target.dingjingHongbaomonty = null;
    target.dingjingMoney = null;
    target.dingjingHongbaotext = null;
    target.dingjingYongjin = null;
    target.hongbaoRela = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners hold
    // through the captured target.
    dingjing200View.setOnClickListener(null);
    dingjing200View = null;
    dingjing100View.setOnClickListener(null);
    dingjing100View = null;
    dingjing50View.setOnClickListener(null);
    dingjing50View = null;
    hongbaoRelaView.setOnClickListener(null);
    hongbaoRelaView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    dingjingSubmitView.setOnClickListener(null);
    dingjingSubmitView = null;
  }
}
