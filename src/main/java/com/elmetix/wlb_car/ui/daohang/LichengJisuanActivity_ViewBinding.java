/*
 * Connects LichengJisuanActivity's fields to its map, its address and cost inputs, and three sets
 * of per-option views, each with a distance, a label and a tappable row. It also sends seven
 * clickable views to onViewClicked(View): the three option rows, the compute button, the start and
 * end address rows, and toolbar back. Views are found under one root, cast to their field types,
 * and each clickable view is stored here for unbind(). unbind() nulls the activity's fields, then
 * removes each stored listener, and can run only once.
 */
package com.elmetix.wlb_car.ui.daohang;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elmetix.wlb_car.R;

/**
 * Binds LichengJisuanActivity's views and sends the policy rows, the compute button, both address
 * rows and back to onViewClicked(View).
 */
public class LichengJisuanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and the null doubles as the mark that bindings are gone.
   */
  private LichengJisuanActivity target;

  /**
   * These View fields hold the seven clickable views only so unbind() can remove their listeners.
   * The compute button, the two address rows and toolbar back have no field on the activity.
   */
  private View lichengjisuanZuiduanlinearView;

  private View lichengjisuanZuishaolinearView;

  private View lichengjisuanGaosulinearView;

  private View lichengjixuanJisuanView;

  private View lichengjisuanStartrelaView;

  private View lichengjisuanEndrelaView;

  private View toolbarBackView;

  public LichengJisuanActivity_ViewBinding(LichengJisuanActivity target) {
    // Searches the window's decor view, so setContentView must already have run or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LichengJisuanActivity_ViewBinding(final LichengJisuanActivity target, View source) {
    this.target = target;

    View view;
    // The MapView is bound like any other view. Nothing here touches the map's own lifecycle,
    // which stays with the activity.
    target.lichengjixuanMapview = Utils.findRequiredViewAsType(source, R.id.lichengjixuan_mapview, "field 'lichengjixuanMapview'", MapView.class);
    target.lichengjisuanStaraddress = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_staraddress, "field 'lichengjisuanStaraddress'", TextView.class);
    target.lichengjisuanEndaddress = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_endaddress, "field 'lichengjisuanEndaddress'", TextView.class);
    // The cost field is an EditText, unlike the other TextViews. A layout that changes its class
    // makes this lookup throw IllegalStateException.
    target.lichengjisuanFeiyong = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_feiyong, "field 'lichengjisuanFeiyong'", EditText.class);
    target.lichengjisuanZuiduangongli = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_zuiduangongli, "field 'lichengjisuanZuiduangongli'", TextView.class);
    target.lichengjisuanZuishaogongli = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_zuishaogongli, "field 'lichengjisuanZuishaogongli'", TextView.class);
    target.lichengjisuanGaosugongli = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_gaosugongli, "field 'lichengjisuanGaosugongli'", TextView.class);
    target.lichengjisuanZuiduantext = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_zuiduantext, "field 'lichengjisuanZuiduantext'", TextView.class);
    target.lichengjisuanZuishaotext = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_zuishaotext, "field 'lichengjisuanZuishaotext'", TextView.class);
    target.lichengjisuanGaosutext = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_gaosutext, "field 'lichengjisuanGaosutext'", TextView.class);
    // The three option rows are both fields, so the activity can change how they look, and click
    // targets. Each goes through findRequiredView, then castView, and the same View is kept for
    // unbind().
    view = Utils.findRequiredView(source, R.id.lichengjisuan_zuiduanlinear, "field 'lichengjisuanZuiduanlinear' and method 'onViewClicked'");
    target.lichengjisuanZuiduanlinear = Utils.castView(view, R.id.lichengjisuan_zuiduanlinear, "field 'lichengjisuanZuiduanlinear'", LinearLayout.class);
    lichengjisuanZuiduanlinearView = view;
    // ButterKnife's DebouncingOnClickListener shares one flag across all its instances and drops
    // clicks until the main thread runs the re-enable it posts. A quick second tap on any bound
    // view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, so onViewClicked decides
        // what to do from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lichengjisuan_zuishaolinear, "field 'lichengjisuanZuishaolinear' and method 'onViewClicked'");
    target.lichengjisuanZuishaolinear = Utils.castView(view, R.id.lichengjisuan_zuishaolinear, "field 'lichengjisuanZuishaolinear'", LinearLayout.class);
    lichengjisuanZuishaolinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lichengjisuan_gaosulinear, "field 'lichengjisuanGaosulinear' and method 'onViewClicked'");
    target.lichengjisuanGaosulinear = Utils.castView(view, R.id.lichengjisuan_gaosulinear, "field 'lichengjisuanGaosulinear'", LinearLayout.class);
    lichengjisuanGaosulinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top row is only a field, with no listener.
    target.lichengjisuanToplinear = Utils.findRequiredViewAsType(source, R.id.lichengjisuan_toplinear, "field 'lichengjisuanToplinear'", LinearLayout.class);
    // The title id comes from the com.luck.picture.lib R class rather than the app's R, so the
    // layout's title view must use that id.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The compute button, both address rows and back are bound for their clicks only, which is why
    // their messages name just the method.
    view = Utils.findRequiredView(source, R.id.lichengjixuan_jisuan, "method 'onViewClicked'");
    lichengjixuanJisuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lichengjisuan_startrela, "method 'onViewClicked'");
    lichengjisuanStartrelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lichengjisuan_endrela, "method 'onViewClicked'");
    lichengjisuanEndrelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back uses the id toolbar_back, while ZhaocarInfoActivity's binding uses back, so the two
    // screens' layouts differ here.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LichengJisuanActivity target = this.target;
    // Throws on a second call, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity must not read its view fields after unbind.
    target.lichengjixuanMapview = null;
    target.lichengjisuanStaraddress = null;
    target.lichengjisuanEndaddress = null;
    target.lichengjisuanFeiyong = null;
    target.lichengjisuanZuiduangongli = null;
    target.lichengjisuanZuishaogongli = null;
    target.lichengjisuanGaosugongli = null;
    target.lichengjisuanZuiduantext = null;
    target.lichengjisuanZuishaotext = null;
    target.lichengjisuanGaosutext = null;
    target.lichengjisuanZuiduanlinear = null;
    target.lichengjisuanZuishaolinear = null;
    target.lichengjisuanGaosulinear = null;
    target.lichengjisuanToplinear = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    // Removing each listener drops the anonymous listener's hold on the activity, which the view
    // would otherwise keep.
    lichengjisuanZuiduanlinearView.setOnClickListener(null);
    lichengjisuanZuiduanlinearView = null;
    lichengjisuanZuishaolinearView.setOnClickListener(null);
    lichengjisuanZuishaolinearView = null;
    lichengjisuanGaosulinearView.setOnClickListener(null);
    lichengjisuanGaosulinearView = null;
    lichengjixuanJisuanView.setOnClickListener(null);
    lichengjixuanJisuanView = null;
    lichengjisuanStartrelaView.setOnClickListener(null);
    lichengjisuanStartrelaView = null;
    lichengjisuanEndrelaView.setOnClickListener(null);
    lichengjisuanEndrelaView = null;
    // The listener is removed before the field is cleared, because the view is reachable only
    // through this field.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
