/*
 * Binds the given fragment's toolbar parts, floating button, pop-tab view, swipe list, refresh
 * layout, loading layout, empty-state scroll view, text banner and tips label into its fields.
 * Clicks on four of those views go to the fragment's onViewClicked handler. Each of those four
 * views is both stored on the fragment and clickable, so it is looked up once with
 * findRequiredView and then cast, not looked up twice. unbind clears every field and listener the
 * constructor set, and it may be called only once per binding.
 */
package com.elmetix.wlb_car.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.R;
import com.superluo.textbannerlibrary.TextBannerView;
import com.elmetix.wlb.lib_poptabview.PopTabViews;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ZhaohuoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private ZhaohuoFragment target;

  /**
   * These four hold the same views as the fragment's toolbarlefttext, toolbarBianji, toolbar and
   * floatingActionButton fields. They stay here so unbind can still detach the listeners after it
   * has nulled those fields.
   */
  private View toolbarLefttextView;

  private View bianjiView;

  private View toolbarView;

  private View fabView;

  public ZhaohuoFragment_ViewBinding(final ZhaohuoFragment target, View source) {
    this.target = target;

    View view;
    // The unqualified R here is the class imported at the top, so toolbar_title is taken from it,
    // while every later id is written with the app's fully qualified R.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description names both a field and a method because one lookup serves the field
    // assignment and the listener. castView throws with this text if the view is not a TextView.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_lefttext, "field 'toolbarlefttext' and method 'onViewClicked'");
    target.toolbarlefttext = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_lefttext, "field 'toolbarlefttext'", TextView.class);
    toolbarLefttextView = view;
    // Each listener passes the clicked view through, and the fragment tells the four sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    bianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.zhaohuo_fab, "field 'floatingActionButton' and method 'onViewClicked'");
    target.floatingActionButton = Utils.castView(view, com.elmetix.wlb_car.R.id.zhaohuo_fab, "field 'floatingActionButton'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only read by the fragment, so they get no listener and no extra
    // reference here.
    target.mainPoptabview = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.main_poptabview, "field 'mainPoptabview'", PopTabViews.class);
    target.zhaohuoRecycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.main_recycle, "field 'zhaohuoRecycle'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.main_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.main_loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.empty, "field 'empty'", NestedScrollView.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
    target.zhaohuoTips = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.zhaohuo_tips, "field 'zhaohuoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhaohuoFragment target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarlefttext = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.floatingActionButton = null;
    target.mainPoptabview = null;
    target.zhaohuoRecycle = null;
    target.swipeRefreshLayout = null;
    target.loadinglayout = null;
    target.empty = null;
    target.tvBanner = null;
    target.zhaohuoTips = null;

    // Listeners are removed through the binding's own references, because the fragment fields that
    // point at the same views were nulled just above.
    toolbarLefttextView.setOnClickListener(null);
    toolbarLefttextView = null;
    bianjiView.setOnClickListener(null);
    bianjiView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
