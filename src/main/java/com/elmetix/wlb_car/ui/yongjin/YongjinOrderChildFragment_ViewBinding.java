/*
 * Finds the fragment's list, loading and refresh views by id in the given root view and assigns
 * them to its fields. unbind sets those fields and the stored target to null, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds YongjinOrderChildFragment's list, refresh and loading views from the fragment's root view.
 */
public class YongjinOrderChildFragment_ViewBinding implements Unbinder {
  private YongjinOrderChildFragment target;

  public YongjinOrderChildFragment_ViewBinding(final YongjinOrderChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YongjinOrderChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind hits the check above.
    this.target = null;

    target.recycle = null;
    target.loadinglayout = null;
    target.swipe = null;
  }
}
