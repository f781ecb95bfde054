/*
 * Connects JifenActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and gives the seven clickable ids a debouncing listener that
 * forwards to onViewClicked. Clickable views that have no field in the activity are kept in this
 * object's own fields so unbind() can remove their listeners. unbind() nulls the activity's fields
 * and the listeners, and it throws if called a second time.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.elmetix.wlb_car.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JifenActivity_ViewBinding implements Unbinder {
  private JifenActivity target;

  private View toolbarBianjiView;
  private View jifenQiandaoView;
  private View jifenCloseView;
  private View toolbarBackView;
  private View guizeView;
  private View getView;
  private View duihuanView;

  public JifenActivity_ViewBinding(JifenActivity target) {
    // This constructor binds against the window's decor view, so the content view must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public JifenActivity_ViewBinding(final JifenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // For views that are both a field and a click target, the lookup and the cast are split, so
    // the same view can be stored, given a listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    toolbarBianjiView = view;
    // The debouncing listener guards against several clicks in quick succession reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout01, "field 'appBarLayout'", AppBarLayout.class);
    target.jifenSum = Utils.findRequiredViewAsType(source, R.id.jifen_sum, "field 'jifenSum'", TextView.class);
    target.jifenTips = Utils.findRequiredViewAsType(source, R.id.jifen_tips, "field 'jifenTips'", TextView.class);
    target.jifenYesterday = Utils.findRequiredViewAsType(source, R.id.jifen_yesterday, "field 'jifenYesterday'", TextView.class);
    target.jifenRecycle = Utils.findRequiredViewAsType(source, R.id.jifen_recycle, "field 'jifenRecycle'", SwipeMenuRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
    target.jifenSwipe = Utils.findRequiredViewAsType(source, R.id.jifen_swipe, "field 'jifenSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.jifen_qiandao, "field 'jifenQiandao' and method 'onViewClicked'");
    target.jifenQiandao = Utils.castView(view, R.id.jifen_qiandao, "field 'jifenQiandao'", ImageView.class);
    jifenQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_close, "field 'jifenClose' and method 'onViewClicked'");
    target.jifenClose = Utils.castView(view, R.id.jifen_close, "field 'jifenClose'", ImageView.class);
    jifenCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jifenQiandaoframe = Utils.findRequiredViewAsType(source, R.id.jifen_qiandaoframe, "field 'jifenQiandaoframe'", FrameLayout.class);
    // Back, rules, get and exchange have no field in the activity. They are referenced only here,
    // for their click listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_guize, "method 'onViewClicked'");
    guizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_get, "method 'onViewClicked'");
    getView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_duihuan, "method 'onViewClicked'");
    duihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JifenActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of clearing fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.appBarLayout = null;
    target.jifenSum = null;
    target.jifenTips = null;
    target.jifenYesterday = null;
    target.jifenRecycle = null;
    target.empty = null;
    target.jifenSwipe = null;
    target.jifenQiandao = null;
    target.jifenClose = null;
    target.jifenQiandaoframe = null;

    // Removing the listeners ensures the held views no longer forward clicks to the activity after
    // unbinding.
    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    jifenQiandaoView.setOnClickListener(null);
    jifenQiandaoView = null;
    jifenCloseView.setOnClickListener(null);
    jifenCloseView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    guizeView.setOnClickListener(null);
    guizeView = null;
    getView.setOnClickListener(null);
    getView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;
  }
}
