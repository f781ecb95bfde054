/*
 * Finds the activity's toolbar, switch, list, refresh and loading views in a view tree and stores
 * them in the activity's fields, then clears them again in unbind. The constructor looks up each
 * view by id and checks its type. The edit text and the back text both send clicks to the same
 * target.onViewClicked method. Those two views are also kept here so that unbind can remove their
 * listeners after it has cleared the fields.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.SwitchView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PeihuoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings are already cleared, which
   * unbind checks first.
   */
  private PeihuoActivity target;

  private View toolbarLefttextView;

  /**
   * The toolbar_bianji view, kept only so unbind can detach the click listener set on it.
   */
  private View view2131298051;

  public PeihuoActivity_ViewBinding(PeihuoActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PeihuoActivity_ViewBinding(final PeihuoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLefttext = Utils.findRequiredViewAsType(source, R.id.toolbar_lefttext, "field 'toolbarLefttext'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is fetched as a plain View first because it is used twice: cast for the field, and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    target.toolbarBianji = Utils.castView(view, R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    view2131298051 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchtext = Utils.findRequiredViewAsType(source, R.id.peihuo_switchviewtext, "field 'switchtext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.peihuoLoading = Utils.findRequiredViewAsType(source, R.id.peihuo_loading, "field 'peihuoLoading'", ImageView.class);
    target.peihuoSwitchview = Utils.findRequiredViewAsType(source, R.id.peihuo_switchview, "field 'peihuoSwitchview'", SwitchView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.toolbarLinear = Utils.findRequiredViewAsType(source, R.id.toolbar_linear, "field 'toolbarLinear'", LinearLayout.class);
    // The back text's field is bound above; this lookup adds its handler. The view is kept just so
    // its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttext, "method 'onViewClicked'");
    toolbarLefttextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeihuoActivity target = this.target;
    // A second call throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLefttext = null;
    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.switchtext = null;
    target.toolbar = null;
    target.peihuoLoading = null;
    target.peihuoSwitchview = null;
    target.recycle = null;
    target.swipeRefreshLayout = null;
    target.loadinglayout = null;
    target.toolbarLinear = null;

    // The listeners hold the activity through the final target parameter, so they are removed
    // along with the field references.
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    toolbarLefttextView.setOnClickListener(null);
    toolbarLefttextView = null;
  }
}
