/*
 * Connects a RegisterTwoActivity's views to its fields and its click handler, and later undoes
 * that. The constructor looks up every required view under the source root and writes the typed
 * views into the activity's fields. Clickable views are also kept here, each with a listener that
 * passes the clicked view to target.onViewClicked, so that one method has to branch on the view's
 * id. unbind() runs once, after the constructor: it nulls the activity's fields, removes the
 * listeners and drops the kept views.
 */
package com.elmetix.wlb_car.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

/**
 * Binds RegisterTwoActivity's views and sends every bound click to onViewClicked(View).
 */
public class RegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(). A second unbind() sees that and throws.
   */
  private RegisterTwoActivity target;

  /**
   * Stored only so that unbind() can remove its click listener later. Each of the other View
   * fields here has the same role.
   */
  private View registertwoHeadimgView;

  private View registertwoSfzimgView;

  private View registertwoSfzshouchiView;

  private View registertwoSubView;

  private View toolbarBackView;

  private View registertwoInputradiolinearView;

  private View registertwoTakerradiolinearView;

  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the quoted text naming
   * the field or method involved. Binding then stops at that view.
   */
  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The title's id is read from the picture library's R class, not from the app's R.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // For a view that is both a field and a click target, the view is fetched once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.registertwo_headimg, "field 'registertwoHeadimg' and method 'onViewClicked'");
    target.registertwoHeadimg = Utils.castView(view, R.id.registertwo_headimg, "field 'registertwoHeadimg'", ImageView.class);
    registertwoHeadimgView = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself after
    // handling one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons are bound only as fields with no click handling. Their clicks are
    // taken on the separate inputradiolinear and takerradiolinear views bound at the end.
    target.registertwoInputradio = Utils.findRequiredViewAsType(source, R.id.registertwo_inputradio, "field 'registertwoInputradio'", RadioButton.class);
    target.registertwoInputname = Utils.findRequiredViewAsType(source, R.id.registertwo_inputname, "field 'registertwoInputname'", EditText.class);
    target.registertwoInputcard = Utils.findRequiredViewAsType(source, R.id.registertwo_inputcard, "field 'registertwoInputcard'", EditText.class);
    target.registertwoInputlinear = Utils.findRequiredViewAsType(source, R.id.registertwo_inputlinear, "field 'registertwoInputlinear'", LinearLayout.class);
    target.registertwoTakeradio = Utils.findRequiredViewAsType(source, R.id.registertwo_takeradio, "field 'registertwoTakeradio'", RadioButton.class);
    target.registertwoSfzname = Utils.findRequiredViewAsType(source, R.id.registertwo_sfzname, "field 'registertwoSfzname'", TextView.class);
    target.registertwoSfzno = Utils.findRequiredViewAsType(source, R.id.registertwo_sfzno, "field 'registertwoSfzno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registertwo_sfzimg, "field 'registertwoSfzimg' and method 'onViewClicked'");
    target.registertwoSfzimg = Utils.castView(view, R.id.registertwo_sfzimg, "field 'registertwoSfzimg'", ImageView.class);
    registertwoSfzimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registertwo_sfzshouchi, "field 'registertwoSfzshouchi' and method 'onViewClicked'");
    target.registertwoSfzshouchi = Utils.castView(view, R.id.registertwo_sfzshouchi, "field 'registertwoSfzshouchi'", ImageView.class);
    registertwoSfzshouchiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registertwoSfzlinear = Utils.findRequiredViewAsType(source, R.id.registertwo_sfzlinear, "field 'registertwoSfzlinear'", LinearLayout.class);
    target.registertwoTakerlinear = Utils.findRequiredViewAsType(source, R.id.registertwo_takerlinear, "field 'registertwoTakerlinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.registertwo_sub, "field 'registertwoSub' and method 'onViewClicked'");
    target.registertwoSub = Utils.castView(view, R.id.registertwo_sub, "field 'registertwoSub'", Button.class);
    registertwoSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are click targets only, so no activity field is written for them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registertwo_inputradiolinear, "method 'onViewClicked'");
    registertwoInputradiolinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registertwo_takerradiolinear, "method 'onViewClicked'");
    registertwoTakerradiolinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTwoActivity target = this.target;
    // Calling unbind() twice throws at this point, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity stops referring to its views after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.registertwoHeadimg = null;
    target.registertwoInputradio = null;
    target.registertwoInputname = null;
    target.registertwoInputcard = null;
    target.registertwoInputlinear = null;
    target.registertwoTakeradio = null;
    target.registertwoSfzname = null;
    target.registertwoSfzno = null;
    target.registertwoSfzimg = null;
    target.registertwoSfzshouchi = null;
    target.registertwoSfzlinear = null;
    target.registertwoTakerlinear = null;
    target.registertwoSub = null;

    // The listeners capture target. Removing them means a click on a view that is still alive
    // cannot call into the activity.
    registertwoHeadimgView.setOnClickListener(null);
    registertwoHeadimgView = null;
    registertwoSfzimgView.setOnClickListener(null);
    registertwoSfzimgView = null;
    registertwoSfzshouchiView.setOnClickListener(null);
    registertwoSfzshouchiView = null;
    registertwoSubView.setOnClickListener(null);
    registertwoSubView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    registertwoInputradiolinearView.setOnClickListener(null);
    registertwoInputradiolinearView = null;
    registertwoTakerradiolinearView.setOnClickListener(null);
    registertwoTakerradiolinearView = null;
  }
}
