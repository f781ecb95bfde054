/*
 * Connects ZhaocarInfoActivity's fields to views found under one root view, and sends six
 * clickable views to the activity's onViewClicked(View). The constructor looks up each view and
 * casts it to its field's type. For each clickable view it also keeps the view in a field of this
 * binding, so that unbind() can later remove its listener. unbind() undoes both steps: it nulls
 * the activity's view fields and each stored click view, and it can succeed only once.
 */
package com.elmetix.wlb_car.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.AutoHeightViewPager;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

/**
 * Binds ZhaocarInfoActivity's views and sends every bound click to onViewClicked(View), which
 * tells them apart by id.
 */
public class ZhaocarInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is also the mark that the bindings
   * are already cleared.
   */
  private ZhaocarInfoActivity target;

  /**
   * Each View field here exists only so unbind() can remove that view's listener. Back, share,
   * dinwei and tracerela have no matching field on the activity.
   */
  private View zhaocarinfoXianluView;

  private View zhaocarinfoPingjiaView;

  private View backView;

  private View zhaocarinfoShareView;

  private View zhaocarinfoDinweiView;

  private View zhaocarinfoTracerelaView;

  public ZhaocarInfoActivity_ViewBinding(ZhaocarInfoActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole window, and
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ZhaocarInfoActivity_ViewBinding(final ZhaocarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // under the root or the view has another class. A layout edit that drops or retypes one of
    // these views therefore fails here, during binding.
    target.zhaocarinfoChepai = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_chepai, "field 'zhaocarinfoChepai'", TextView.class);
    target.zhaocarinfoName = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_name, "field 'zhaocarinfoName'", TextView.class);
    target.zhaocarinfoRzShiming = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_rz_shiming, "field 'zhaocarinfoRzShiming'", RadioButton.class);
    target.zhaocarinfoRzCar = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_rz_car, "field 'zhaocarinfoRzCar'", RadioButton.class);
    target.zhaocarinfoHeadimage = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_headimage, "field 'zhaocarinfoHeadimage'", ImageView.class);
    target.zhaocarinfoJuli = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_juli, "field 'zhaocarinfoJuli'", TextView.class);
    // A view that is both a field and clickable takes two steps: findRequiredView for the
    // listener, then castView to fill the typed field. The same View object is stored for
    // unbind().
    view = Utils.findRequiredView(source, R.id.zhaocarinfo_xianlu, "field 'zhaocarinfoXianlu' and method 'onViewClicked'");
    target.zhaocarinfoXianlu = Utils.castView(view, R.id.zhaocarinfo_xianlu, "field 'zhaocarinfoXianlu'", TextView.class);
    zhaocarinfoXianluView = view;
    // ButterKnife's DebouncingOnClickListener uses one flag shared by all its instances and
    // ignores clicks until the main thread has run the re-enable it posts after each click. A fast
    // double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view, so onViewClicked must branch on its id to tell
        // the six apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaocarinfo_pingjia, "field 'zhaocarinfoPingjia' and method 'onViewClicked'");
    target.zhaocarinfoPingjia = Utils.castView(view, R.id.zhaocarinfo_pingjia, "field 'zhaocarinfoPingjia'", TextView.class);
    zhaocarinfoPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhaocarinfoViewpager = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_viewpager, "field 'zhaocarinfoViewpager'", AutoHeightViewPager.class);
    target.zhaocarinfoLoading = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_loading, "field 'zhaocarinfoLoading'", LoadingLayout.class);
    // This id comes from the com.luck.picture.lib R class, not the app's own R. The title view in
    // this activity's layout must carry that id.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.huozhuinfoRegisterdate = Utils.findRequiredViewAsType(source, R.id.huozhuinfo_registerdate, "field 'huozhuinfoRegisterdate'", TextView.class);
    target.zhaocarinfoTraceaddress = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_traceaddress, "field 'zhaocarinfoTraceaddress'", TextView.class);
    target.zhaocarinfoTracetime = Utils.findRequiredViewAsType(source, R.id.zhaocarinfo_tracetime, "field 'zhaocarinfoTracetime'", TextView.class);
    // A view bound only for its click is not stored on the activity, which is why the message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaocarinfo_share, "method 'onViewClicked'");
    zhaocarinfoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaocarinfo_dinwei, "method 'onViewClicked'");
    zhaocarinfoDinweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaocarinfo_tracerela, "method 'onViewClicked'");
    zhaocarinfoTracerelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhaocarInfoActivity target = this.target;
    // A second unbind() throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views, and any of its code that reads them
    // afterwards gets null.
    target.zhaocarinfoChepai = null;
    target.zhaocarinfoName = null;
    target.zhaocarinfoRzShiming = null;
    target.zhaocarinfoRzCar = null;
    target.zhaocarinfoHeadimage = null;
    target.zhaocarinfoJuli = null;
    target.zhaocarinfoXianlu = null;
    target.zhaocarinfoPingjia = null;
    target.zhaocarinfoViewpager = null;
    target.zhaocarinfoLoading = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.huozhuinfoRegisterdate = null;
    target.zhaocarinfoTraceaddress = null;
    target.zhaocarinfoTracetime = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep alive.
    zhaocarinfoXianluView.setOnClickListener(null);
    zhaocarinfoXianluView = null;
    zhaocarinfoPingjiaView.setOnClickListener(null);
    zhaocarinfoPingjiaView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhaocarinfoShareView.setOnClickListener(null);
    zhaocarinfoShareView = null;
    zhaocarinfoDinweiView.setOnClickListener(null);
    zhaocarinfoDinweiView = null;
    zhaocarinfoTracerelaView.setOnClickListener(null);
    zhaocarinfoTracerelaView = null;
  }
}
