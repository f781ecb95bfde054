/*
 * Looks up views in the given fragment's layout, stores seven of them in the fragment's fields,
 * and sends clicks on five other views to the fragment's single onViewClicked handler. The
 * constructor must run after the layout exists, because every lookup is required and fails when
 * its id is absent from source. unbind later undoes both steps on the same instance. That is why
 * the binding keeps the clickable views between the two calls: it needs them to detach their
 * listeners.
 */
package com.elmetix.wlb_car.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.XTabHost;

public class ZhaoZhuanxianFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private ZhaoZhuanxianFragment target;

  /**
   * Kept only so unbind can remove the listener, since the fab, search, jiamu, cancel and toolbar
   * views are not stored on the fragment itself.
   */
  private View zhaozhuanxianFabView;

  private View zhaozhuanxianSeachView;

  private View zhaozhuanxianJiamuView;

  private View zhaozhuanxianCancelView;

  private View toolbarView;

  public ZhaoZhuanxianFragment_ViewBinding(final ZhaoZhuanxianFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is missing, and the quoted
    // text names the field in that error; the typed variant also casts to the given class.
    target.zhaozhuanxianTab = Utils.findRequiredViewAsType(source, R.id.zhaozhuanxian_tab, "field 'zhaozhuanxianTab'", XTabHost.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.zhaozhuanxian_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.zhaozhuanxian_image2, "field 'image2'", ImageView.class);
    target.zhaozhuanxianText = Utils.findRequiredViewAsType(source, R.id.zhaozhuanxian_text, "field 'zhaozhuanxianText'", TextView.class);
    // Click targets use the untyped lookup, because only a View is needed to attach a listener.
    view = Utils.findRequiredView(source, R.id.zhaozhuanxian_fab, "method 'onViewClicked'");
    zhaozhuanxianFabView = view;
    // All five listeners call the same handler with the clicked view, so the fragment must tell
    // them apart by view id. The debouncing base class ignores a click that arrives before an
    // earlier accepted click has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhaozhuanxianSeachlinear = Utils.findRequiredViewAsType(source, R.id.zhaozhuanxian_seachlinear, "field 'zhaozhuanxianSeachlinear'", LinearLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
    view = Utils.findRequiredView(source, R.id.zhaozhuanxian_seach, "method 'onViewClicked'");
    zhaozhuanxianSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaozhuanxian_jiamu, "method 'onViewClicked'");
    zhaozhuanxianJiamuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaozhuanxian_cancel, "method 'onViewClicked'");
    zhaozhuanxianCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onViewClicked'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhaoZhuanxianFragment target = this.target;
    // Clearing target before anything else means a repeated call fails at this check instead of
    // reaching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhaozhuanxianTab = null;
    target.image1 = null;
    target.image2 = null;
    target.zhaozhuanxianText = null;
    target.zhaozhuanxianSeachlinear = null;
    target.framelayout = null;
    target.tvBanner = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // these views no longer keep it reachable.
    zhaozhuanxianFabView.setOnClickListener(null);
    zhaozhuanxianFabView = null;
    zhaozhuanxianSeachView.setOnClickListener(null);
    zhaozhuanxianSeachView = null;
    zhaozhuanxianJiamuView.setOnClickListener(null);
    zhaozhuanxianJiamuView = null;
    zhaozhuanxianCancelView.setOnClickListener(null);
    zhaozhuanxianCancelView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
