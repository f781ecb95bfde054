/*
 * Attaches debounced click listeners to five views under one root and sends each click to
 * OrderSearchActivity.onViewClicked(View), leaving the activity's fields untouched. Each view is
 * kept in a field here so unbind() can remove its listener, and unbind() succeeds only once.
 */
package com.elmetix.wlb_car.ui.guiji;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

/**
 * Sends OrderSearchActivity's clicks (period reset, history clear, clear text, cancel, search) to
 * onViewClicked(View). The views themselves are looked up by the activity.
 */
public class OrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private OrderSearchActivity target;

  /**
   * The five View fields exist only for unbind(). They are not reachable from the activity.
   */
  private View ordersearchTimedelView;

  private View ordersearchHistorydelView;

  private View searchChaView;

  private View searchCancelView;

  private View searchSousuoView;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not under the root, so each of
    // these five views must stay in the layout.
    view = Utils.findRequiredView(source, R.id.ordersearch_timedel, "method 'onViewClicked'");
    ordersearchTimedelView = view;
    // One shared debounce flag drops a click that arrives before the main thread re-enables it, so
    // a fast second tap is ignored. onViewClicked must branch on the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordersearch_historydel, "method 'onViewClicked'");
    ordersearchHistorydelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cha, "method 'onViewClicked'");
    searchChaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_sousuo, "method 'onViewClicked'");
    searchSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener removes the anonymous listener's reference to the activity.
    ordersearchTimedelView.setOnClickListener(null);
    ordersearchTimedelView = null;
    ordersearchHistorydelView.setOnClickListener(null);
    ordersearchHistorydelView = null;
    searchChaView.setOnClickListener(null);
    searchChaView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchSousuoView.setOnClickListener(null);
    searchSousuoView = null;
  }
}
