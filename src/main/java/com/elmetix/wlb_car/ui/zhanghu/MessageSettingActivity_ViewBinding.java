/*
 * Looks up toolbar_back in the given source view and wraps its click in a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Both the target and the view
 * are kept so that unbind can detach the listener and drop the references exactly once.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

/**
 * Sends MessageSettingActivity's back click to onViewClicked(View).
 */
public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  private View toolbarBackView;

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // With no source given, the activity's decor view is searched, so toolbar_back must already be
    // in the content layout when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
