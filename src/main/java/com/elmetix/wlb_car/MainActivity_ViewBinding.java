/*
 * Finds the bottom bar in the given root view and stores it in MainActivity's mainBottombar field;
 * unbind later clears both that field and this binding's reference to the activity.
 */
package com.elmetix.wlb_car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;

/**
 * Binds MainActivity's bottom bar. Written by hand in the form ButterKnife generates; unbind() may
 * run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's decor view as the root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mainBottombar = Utils.findRequiredViewAsType(source, R.id.main_bottombar, "field 'mainBottombar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // After the first unbind the target is null, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBottombar = null;
  }
}
