/*
 * Connects a PayTypeActivity to its views. It resolves each required id beneath a root view,
 * assigns typed references such as radio buttons, text views and layouts to the activity's fields,
 * and hooks debounced click listeners on six views, each forwarding to the activity's
 * onViewClicked(View). Five of those clickable views are not stored on the activity and live only
 * in this object's holder fields. unbind() reverses both steps once: it nulls the activity's
 * fields, then strips and forgets every listener.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state is the only guard against unbinding
   * twice.
   */
  private PayTypeActivity target;

  /**
   * Holders for every view given a listener, needed because unbind() must reach views the activity
   * has no field for.
   */
  private View yueRelaView;

  private View toolbarBackView;

  private View yinhangkaRelaView;

  private View bankrelaView;

  private View zhifubaoRelaView;

  private View weixinRelaView;

  /**
   * Convenience entry for an activity: the decor view root covers the entire window, so this must
   * run after the content view is set.
   */
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and the first missing or wrongly typed id throws, leaving whatever was
    // assigned before it in place.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.yuetext = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.yuetext, "field 'yuetext'", TextView.class);
    target.yuetexttips = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.yuetexttips, "field 'yuetexttips'", TextView.class);
    // The radio buttons are bound as fields only and get no listener here; clicks arrive through
    // the *_rela views and bankrela instead.
    target.yueRb = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.yue_rb, "field 'yueRb'", RadioButton.class);
    // yue_rela is the one clickable view also exposed as an activity field, so it is both cast to
    // RelativeLayout and kept in yueRelaView.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yue_rela, "field 'yueRela' and method 'onViewClicked'");
    target.yueRela = Utils.castView(view, com.elmetix.wlb_car.R.id.yue_rela, "field 'yueRela'", RelativeLayout.class);
    yueRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yinhangkaRb = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.yinhangka_rb, "field 'yinhangkaRb'", RadioButton.class);
    target.bankicon = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.bankicon, "field 'bankicon'", ImageView.class);
    target.bankname = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.bankname, "field 'bankname'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.limit, "field 'limit'", TextView.class);
    target.zhifubaoRb = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.zhifubao_rb, "field 'zhifubaoRb'", RadioButton.class);
    target.weixinRb = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.weixin_rb, "field 'weixinRb'", RadioButton.class);
    target.payMoney = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.pay_money, "field 'payMoney'", TextView.class);
    // paySubmit is bound as a LinearLayout field, but this class sets no listener on it.
    target.paySubmit = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.pay_submit, "field 'paySubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // The debounced listener swallows a quick repeat tap; it holds target and stays attached until
    // unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the view that was clicked, the only clue to which of the six
        // sources fired.
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it exist only for their clicks and can be reached afterwards
    // only through their holder fields.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.yinhangka_rela, "method 'onViewClicked'");
    yinhangkaRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.bankrela, "method 'onViewClicked'");
    bankrelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.zhifubao_rela, "method 'onViewClicked'");
    zhifubaoRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.weixin_rela, "method 'onViewClicked'");
    weixinRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeActivity target = this.target;
    // A second unbind() stops here with IllegalStateException because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so adding a binding means adding its
    // reset too.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.yuetext = null;
    target.yuetexttips = null;
    target.yueRb = null;
    target.yueRela = null;
    target.yinhangkaRb = null;
    target.bankicon = null;
    target.bankname = null;
    target.limit = null;
    target.zhifubaoRb = null;
    target.weixinRb = null;
    target.payMoney = null;
    target.paySubmit = null;

    // Each listener is removed before its holder is dropped, since once the holder is null the
    // view can no longer be reached here.
    yueRelaView.setOnClickListener(null);
    yueRelaView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    yinhangkaRelaView.setOnClickListener(null);
    yinhangkaRelaView = null;
    bankrelaView.setOnClickListener(null);
    bankrelaView = null;
    zhifubaoRelaView.setOnClickListener(null);
    zhifubaoRelaView = null;
    weixinRelaView.setOnClickListener(null);
    weixinRelaView = null;
  }
}
