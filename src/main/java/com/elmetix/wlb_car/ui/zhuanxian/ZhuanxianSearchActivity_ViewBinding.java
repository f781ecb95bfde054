/*
 * Binds ZhuanxianSearchActivity's view fields to views found by id under a root view, and routes
 * clicks on four views to the activity's onViewClicked, which tells them apart by id. Binding
 * happens once in a constructor; unbind clears the fields, detaches the four listeners and throws
 * if called again.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

public class ZhuanxianSearchActivity_ViewBinding implements Unbinder {
  private ZhuanxianSearchActivity target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners; the names
   * stand as they are.
   */
  private View view2131297832;

  private View view2131297842;

  private View view2131297833;

  private View view2131297827;

  /**
   * Uses the window's decor view as root, so it must run after the activity's content view is set.
   */
  public ZhuanxianSearchActivity_ViewBinding(ZhuanxianSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanxianSearchActivity_ViewBinding(final ZhuanxianSearchActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, and copied into its own field before the
    // next lookup.
    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cha, "field 'searchCha' and method 'onViewClicked'");
    target.searchCha = Utils.castView(view, R.id.search_cha, "field 'searchCha'", ImageView.class);
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_sousuo, "field 'searchSousuo' and method 'onViewClicked'");
    target.searchSousuo = Utils.castView(view, R.id.search_sousuo, "field 'searchSousuo'", TextView.class);
    view2131297842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onViewClicked'");
    target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", TextView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
    // This view has no field in the activity, only a click target, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanxianSearchActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchCha = null;
    target.searchSousuo = null;
    target.toolbar = null;
    target.searchClear = null;
    target.searchRecycle = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
  }
}
