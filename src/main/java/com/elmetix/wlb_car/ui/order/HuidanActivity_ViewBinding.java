/*
 * Binds HuidanActivity's title, image grid and note field into its fields and sends clicks on the
 * back and submit views to onViewClicked. The one-argument constructor searches from the window's
 * decor view, so it must run after setContentView. unbind clears the fields and both listeners,
 * and it throws if called a second time.
 */
package com.elmetix.wlb_car.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class HuidanActivity_ViewBinding implements Unbinder {
  private HuidanActivity target;

  /**
   * The activity has no fields for these two views, so they are kept here only for detaching their
   * listeners in unbind.
   */
  private View backView;

  private View submitView;

  public HuidanActivity_ViewBinding(HuidanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuidanActivity_ViewBinding(final HuidanActivity target, View source) {
    this.target = target;

    View view;
    // This id goes through the imported R class. The others name the app's R.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.huidanRecyclerview = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huidan_recyclerview, "field 'huidanRecyclerview'", RecyclerView.class);
    target.huidanBeizhu = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huidan_beizhu, "field 'huidanBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    backView = view;
    // Both listeners call the same handler, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.huidan_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuidanActivity target = this.target;
    // The first call sets target to null, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.huidanRecyclerview = null;
    target.huidanBeizhu = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
