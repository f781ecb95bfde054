/*
 * Connects XianluItemActivity to its layout. The constructor looks up each required view and fills
 * the activity's @BindView fields. It gives the toolbar action, the edit label, the back button
 * and the add row a click listener that forwards to onViewClicked(View). Views that carry a
 * listener are also kept here, so unbind() can detach them. The activity calls
 * ButterKnife.bind(this) after setContentView, which creates this binding against the window's
 * decor view.
 */
package com.elmetix.wlb_car.ui.xianlu;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

public class XianluItemActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and that null is what makes a second unbind() throw.
   */
  private XianluItemActivity target;

  private View toolbarBianjiView;

  private View xianluitemBianjiView;

  private View backView;

  private View addLinearView;

  public XianluItemActivity_ViewBinding(XianluItemActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XianluItemActivity_ViewBinding(final XianluItemActivity target, View source) {
    this.target = target;

    View view;
    // toolbar_title is looked up through the picture library's R class, the same id the activity's
    // @BindView names.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // toolbarBianji and xianluitemBianji are both fields and click sources, so one lookup serves
    // both uses and the raw view is kept for unbind().
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    toolbarBianjiView = view;
    // The debouncing listener lets one click through until its re-enable post runs, so a fast
    // double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.xianluitem_bianji, "field 'xianluitemBianji' and method 'onViewClicked'");
    target.xianluitemBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.xianluitem_bianji, "field 'xianluitemBianji'", TextView.class);
    xianluitemBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xianluitemCount = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.xianluitem_counttext, "field 'xianluitemCount'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // tool_back and xianluitem_addlinear have no field in the activity; they appear here only as
    // click sources listed in its @OnClick.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.tool_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.xianluitem_addlinear, "method 'onViewClicked'");
    addLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XianluItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.xianluitemBianji = null;
    target.xianluitemCount = null;
    target.recycle = null;
    target.swipe = null;
    target.loadinglayout = null;

    // Detaching the listeners removes each view's reference to the activity, which it held through
    // the listener.
    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    xianluitemBianjiView.setOnClickListener(null);
    xianluitemBianjiView = null;
    backView.setOnClickListener(null);
    backView = null;
    addLinearView.setOnClickListener(null);
    addLinearView = null;
  }
}
