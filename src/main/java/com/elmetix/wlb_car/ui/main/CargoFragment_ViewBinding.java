/*
 * Routes clicks on three views in a CargoFragment's layout to the fragment's onViewClicked,
 * passing the clicked view, and later detaches them. The constructor finds each view by id and
 * attaches a debouncing listener. unbind may run only once, since it clears the target and stored
 * views.
 */
package com.elmetix.wlb_car.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

public final class CargoFragment_ViewBinding implements Unbinder {
  private CargoFragment target;

  private View view2131755363;

  private View view2131755365;

  private View view2131755366;

  public CargoFragment_ViewBinding(final CargoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, and the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.cargo_toolbar, "method 'onViewClicked'");
    view2131755363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cargo_phone, "method 'onViewClicked'");
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cargo_baojia, "method 'onViewClicked'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners drops each view's reference to the fragment captured by the anonymous
    // classes.
    view2131755363.setOnClickListener(null);
    view2131755363 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
  }
}
