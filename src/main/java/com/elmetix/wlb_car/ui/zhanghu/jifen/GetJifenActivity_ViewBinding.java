/*
 * Connects the points screen's views to the fields of a GetJifenActivity and forwards clicks from
 * three views to its onViewClicked. The constructor looks up each required view under the given
 * root and fills eight view fields on the activity. It keeps the three clickable views in its own
 * fields so that unbind can remove their listeners. unbind then nulls the activity's fields and
 * may run only once per binding.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class GetJifenActivity_ViewBinding implements Unbinder {
  private GetJifenActivity target;

  private View toolbarBianjiView;

  private View backView;

  private View guizeView;

  public GetJifenActivity_ViewBinding(GetJifenActivity target) {
    // With no root given, the window decor view is searched, so the content view must be set first
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GetJifenActivity_ViewBinding(final GetJifenActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // toolbar_bianji is both a field and a click source, so it is found once, cast to TextView,
    // and kept for unbind.
    View view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    toolbarBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.todayJifen = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.today_jifen, "field 'todayJifen'", TextView.class);
    target.xianshiRecycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.xianshi_recycle, "field 'xianshiRecycle'", RecyclerView.class);
    target.todayRecycle = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.today_recycle, "field 'todayRecycle'", RecyclerView.class);
    target.getjifenScroll = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.getjifen_scroll, "field 'getjifenScroll'", NestedScrollView.class);
    target.getjifenSwipe = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.getjifen_swipe, "field 'getjifenSwipe'", SwipeRefreshLayout.class);
    // The back view and the rules view get only click listeners; the local variable is reused for
    // each.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners call the same onViewClicked, which tells the views apart by their id.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.today_guize, "method 'onViewClicked'");
    guizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetJifenActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.todayJifen = null;
    target.xianshiRecycle = null;
    target.todayRecycle = null;
    target.getjifenScroll = null;
    target.getjifenSwipe = null;

    // The anonymous listeners capture the activity, so they are removed along with the stored
    // views.
    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    backView.setOnClickListener(null);
    backView = null;
    guizeView.setOnClickListener(null);
    guizeView = null;
  }
}
