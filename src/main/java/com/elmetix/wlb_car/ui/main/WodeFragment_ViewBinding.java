/*
 * Binds the views of a WodeFragment's layout to fifteen of its fields and sends clicks on thirteen
 * views to the fragment's single onViewClicked(View) handler. The constructor looks each view up
 * by id under the given source root and casts it to the field's type. Each clickable view gets a
 * debouncing listener and is also kept in a private field here, so unbind can detach it later. The
 * constructor must run once on the inflated view tree, and unbind must run once before that tree
 * is discarded. A second call to unbind throws.
 */
package com.elmetix.wlb_car.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.DragFloatActionButton;

public class WodeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind nulls it, and that null is how a repeated
   * unbind is detected.
   */
  private WodeFragment target;

  /**
   * Each private View field below keeps one clickable view, only so that unbind can remove its
   * listener; fields on the fragment are not used for this because some clickable views have no
   * fragment field at all.
   */
  private View view7f090786;

  private View view7f090785;

  private View view7f090794;

  private View view7f090706;

  private View view7f090791;

  private View view7f09077f;

  private View view7f090783;

  private View view7f090784;

  private View view7f090782;

  private View view7f090781;

  private View view7f09078c;

  private View view7f090789;

  private View view7f090787;

  /**
   * Every lookup is required: if an id is missing from source, ButterKnife raises an error whose
   * text includes the quoted field or method description, so a layout change surfaces here rather
   * than as a later null.
   */
  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a click listener.
    View view;
    // This id is resolved through the imported R class, while every other lookup names the app's R
    // class in full; a different layout id scheme would need changing both.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // A view bound to a field and a method is fetched once and then cast, so the field and the
    // listener refer to the same object.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_head, "field 'wodeHead' and method 'onViewClicked'");
    target.wodeHead = Utils.castView(view, com.elmetix.wlb_car.R.id.wode_head, "field 'wodeHead'", ImageView.class);
    view7f090786 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
    // fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, which lets one fragment method serve every
        // binding here by switching on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.wodeName = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_name, "field 'wodeName'", TextView.class);
    target.wodePhone = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_phone, "field 'wodePhone'", TextView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_fuwuphone, "field 'wodeFuwuPhone' and method 'onViewClicked'");
    target.wodeFuwuPhone = Utils.castView(view, com.elmetix.wlb_car.R.id.wode_fuwuphone, "field 'wodeFuwuPhone'", TextView.class);
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wodeYue = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_yue, "field 'wodeYue'", TextView.class);
    target.wodeCardcount = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_cardcount, "field 'wodeCardcount'", TextView.class);
    target.gerenSwipe = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.geren_swipe, "field 'gerenSwipe'", SwipeRefreshLayout.class);
    target.wodeTips = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_tips, "field 'wodeTips'", TextView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_tipsrela, "field 'wodeTipsrela' and method 'onViewClicked'");
    target.wodeTipsrela = Utils.castView(view, com.elmetix.wlb_car.R.id.wode_tipsrela, "field 'wodeTipsrela'", RelativeLayout.class);
    view7f090794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wodeJifen = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_jifen, "field 'wodeJifen'", TextView.class);
    target.hongbaoCount = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_hongbaocount, "field 'hongbaoCount'", TextView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_rightimage, "field 'toolbarRightimage' and method 'onViewClicked'");
    target.toolbarRightimage = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_rightimage, "field 'toolbarRightimage'", ImageView.class);
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound to a field only and gets no listener, so unbind has no listener to
    // clear for it.
    target.wodeRecyclerview = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.wode_recyclerview, "field 'wodeRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_shareImg, "field 'shareImg' and method 'onViewClicked'");
    // The cast target is the app's DragFloatActionButton, so the layout must use that class for
    // this id or the cast fails.
    target.shareImg = Utils.castView(view, com.elmetix.wlb_car.R.id.wode_shareImg, "field 'shareImg'", DragFloatActionButton.class);
    view7f090791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound to the click method only: the fragment never receives these
    // views, and the private field is the only reference kept to each.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_accounrela, "method 'onViewClicked'");
    view7f09077f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_erweima, "method 'onViewClicked'");
    view7f090783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_fanhuilinear, "method 'onViewClicked'");
    view7f090784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_centerlinear, "method 'onViewClicked'");
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_cardlinear, "method 'onViewClicked'");
    view7f090781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_jifenlinear, "method 'onViewClicked'");
    view7f09078c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_hongbaolinear, "method 'onViewClicked'");
    view7f090789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.wode_hongbao, "method 'onViewClicked'");
    view7f090787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WodeFragment target = this.target;
    // Reading target into a local and nulling the field before any other work makes the guard trip
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops the fragment from holding views after its view
    // tree is gone.
    target.toolbarTitle = null;
    target.wodeHead = null;
    target.wodeName = null;
    target.wodePhone = null;
    target.wodeFuwuPhone = null;
    target.wodeYue = null;
    target.wodeCardcount = null;
    target.gerenSwipe = null;
    target.wodeTips = null;
    target.wodeTipsrela = null;
    target.wodeJifen = null;
    target.hongbaoCount = null;
    target.toolbarRightimage = null;
    target.wodeRecyclerview = null;
    target.shareImg = null;

    // Listeners are removed before references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep calling into it from a view that outlives the
    // binding.
    view7f090786.setOnClickListener(null);
    view7f090786 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090794.setOnClickListener(null);
    view7f090794 = null;
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f090791.setOnClickListener(null);
    view7f090791 = null;
    view7f09077f.setOnClickListener(null);
    view7f09077f = null;
    view7f090783.setOnClickListener(null);
    view7f090783 = null;
    view7f090784.setOnClickListener(null);
    view7f090784 = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
    view7f090781.setOnClickListener(null);
    view7f090781 = null;
    view7f09078c.setOnClickListener(null);
    view7f09078c = null;
    view7f090789.setOnClickListener(null);
    view7f090789 = null;
    view7f090787.setOnClickListener(null);
    view7f090787 = null;
  }
}
