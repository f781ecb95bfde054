/*
 * Wires a JusthuoyuanFragment to its inflated layout. The constructor looks up each required view
 * in source, casts it and stores it in the fragment's fields, and it gives six clickable views
 * debounced listeners that all forward to the fragment's single onViewClicked. Those six views are
 * also kept in this object's own fields so unbind can detach their listeners later. unbind may
 * succeed only once; a second call throws.
 */
package com.elmetix.wlb_car.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.SwitchView;

public class JusthuoyuanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, and a repeated unbind detects
   * the repeat through that null.
   */
  private JusthuoyuanFragment target;

  /**
   * Views that carry click listeners, kept so unbind can remove each listener. The first three are
   * also exposed on the fragment, while fabu1ClickView, qiandaoClickView and chaClickView exist
   * only here.
   */
  private View fabuClickView;
  private View bianjiClickView;
  private View titleClickView;
  private View fabu1ClickView;
  private View qiandaoClickView;
  private View chaClickView;

  public JusthuoyuanFragment_ViewBinding(final JusthuoyuanFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source or the view has another type, each findRequiredViewAsType
    // call throws IllegalStateException and names the quoted field. A layout missing any of these
    // ids therefore fails at bind time instead of with a later null pointer.
    target.counttext = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_counttext, "field 'counttext'", TextView.class);
    target.justhuoyuanRecycle = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_recycle, "field 'justhuoyuanRecycle'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.justhuoyuanSwitch = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_switchview, "field 'justhuoyuanSwitch'", SwitchView.class);
    // For a view that is both a field and a click target, the view is found once and cast for the
    // field, and the same instance is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.justhuoyuan_fabu, "field 'justhuoyuanFabu' and method 'onViewClicked'");
    target.justhuoyuanFabu = Utils.castView(view, R.id.justhuoyuan_fabu, "field 'justhuoyuanFabu'", TextView.class);
    fabuClickView = view;
    // After one click, DebouncingOnClickListener drops further clicks until a reset it posts to
    // the main thread has run, so a quick double tap reaches onViewClicked once. Every listener
    // passes the clicked view so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.justhuoyuanEmpyview = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_empyview, "field 'justhuoyuanEmpyview'", LinearLayout.class);
    target.justhuoyuanNoEmpyview = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_noemptyview, "field 'justhuoyuanNoEmpyview'", LinearLayout.class);
    target.justhuoyuanTip = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_tips, "field 'justhuoyuanTip'", ImageView.class);
    target.peihuoSwitchviewtext = Utils.findRequiredViewAsType(source, R.id.peihuo_switchviewtext, "field 'peihuoSwitchviewtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.justhuoyuan_bianji, "field 'justhuoyuanBianji' and method 'onViewClicked'");
    target.justhuoyuanBianji = Utils.castView(view, R.id.justhuoyuan_bianji, "field 'justhuoyuanBianji'", TextView.class);
    bianjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.justhuoyuanNoSound = Utils.findRequiredViewAsType(source, R.id.justhuoyuan_nosoundsimage, "field 'justhuoyuanNoSound'", ImageView.class);
    target.xiaoheibanTitle = Utils.findRequiredViewAsType(source, R.id.xiaoheiban_title, "field 'xiaoheibanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiaoheiban_titlelinear, "field 'xiaoheibanTitlelinear' and method 'onViewClicked'");
    target.xiaoheibanTitlelinear = Utils.castView(view, R.id.xiaoheiban_titlelinear, "field 'xiaoheibanTitlelinear'", LinearLayout.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views have no field in the fragment; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.justhuoyuan_fabu1, "method 'onViewClicked'");
    fabu1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandaoframe, "method 'onViewClicked'");
    qiandaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoheiban_cha, "method 'onViewClicked'");
    chaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so any
    // later unbind hits the null check and throws.
    JusthuoyuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy.
    target.counttext = null;
    target.justhuoyuanRecycle = null;
    target.swiperefresh = null;
    target.justhuoyuanSwitch = null;
    target.justhuoyuanFabu = null;
    target.justhuoyuanEmpyview = null;
    target.justhuoyuanNoEmpyview = null;
    target.justhuoyuanTip = null;
    target.peihuoSwitchviewtext = null;
    target.justhuoyuanBianji = null;
    target.justhuoyuanNoSound = null;
    target.xiaoheibanTitle = null;
    target.xiaoheibanTitlelinear = null;

    // The anonymous listeners capture target, so removing them stops the detached views from
    // keeping the fragment reachable.
    fabuClickView.setOnClickListener(null);
    fabuClickView = null;
    bianjiClickView.setOnClickListener(null);
    bianjiClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    fabu1ClickView.setOnClickListener(null);
    fabu1ClickView = null;
    qiandaoClickView.setOnClickListener(null);
    qiandaoClickView = null;
    chaClickView.setOnClickListener(null);
    chaClickView = null;
  }
}
