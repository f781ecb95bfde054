/*
 * Binds a LichengActivity layout's views to the activity's fields and sends clicks on five views
 * to the activity's single onViewClicked handler, following ButterKnife's Unbinder contract. The
 * two-argument constructor looks up each required view and casts it when the target field has a
 * type. It keeps each clickable view in a field so that unbind can detach its listener. unbind
 * clears the target's fields and listeners, and a second call throws.
 */
package com.elmetix.wlb_car.ui.daohang;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

public class LichengActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private LichengActivity target;

  /**
   * Each view field below is kept only so unbind can remove the click listener it carries; the
   * names follow resource ids.
   */
  private View view7f09040f;

  private View view7f09040b;

  private View view7f090412;

  private View view7f09040c;

  private View view7f090701;

  public LichengActivity_ViewBinding(LichengActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LichengActivity_ViewBinding(final LichengActivity target, View source) {
    this.target = target;

    View view;
    target.gongli = Utils.findRequiredViewAsType(source, R.id.licheng_gongli, "field 'gongli'", TextView.class);
    // jisuan is both a field and a click source, so it is looked up once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.licheng_jisuan, "field 'jisuan' and method 'onViewClicked'");
    target.jisuan = Utils.castView(view, R.id.licheng_jisuan, "field 'jisuan'", Button.class);
    view7f09040f = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, and every bound view sends its click to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sum = Utils.findRequiredViewAsType(source, R.id.licheng_sum, "field 'sum'", TextView.class);
    target.startAdd = Utils.findRequiredViewAsType(source, R.id.licheng_startadd, "field 'startAdd'", TextView.class);
    target.endAdd = Utils.findRequiredViewAsType(source, R.id.licheng_endadd, "field 'endAdd'", TextView.class);
    target.result_linear = Utils.findRequiredViewAsType(source, R.id.licheng_result_linear, "field 'result_linear'", LinearLayout.class);
    // The title id comes from the picture library's R class rather than the app's own R.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.licheng_dinwei, "method 'onViewClicked'");
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.licheng_start_rela, "method 'onViewClicked'");
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.licheng_end_rela, "method 'onViewClicked'");
    view7f09040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f090701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LichengActivity target = this.target;
    // Reading the target first makes a second unbind fail fast with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gongli = null;
    target.jisuan = null;
    target.sum = null;
    target.startAdd = null;
    target.endAdd = null;
    target.result_linear = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners.
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f090701.setOnClickListener(null);
    view7f090701 = null;
  }
}
