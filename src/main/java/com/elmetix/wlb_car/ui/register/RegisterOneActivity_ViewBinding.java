/*
 * Connects a RegisterOneActivity's views to its fields and its click handler, and later undoes
 * that. The constructor looks up each required view under the source root and writes the typed
 * views into the activity's fields. For each clickable view it keeps the view in a private field
 * and sets a listener that calls target.onViewClicked with the clicked view, so onViewClicked has
 * to tell the views apart by id. unbind() runs once, after the constructor: it clears the
 * activity's fields, removes each listener it set and drops the kept views.
 */
package com.elmetix.wlb_car.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;

/**
 * Binds RegisterOneActivity's views and sends every bound click to onViewClicked(View).
 */
public class RegisterOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). unbind() checks it to refuse a second call.
   */
  private RegisterOneActivity target;

  /**
   * Kept only so that unbind() can remove this view's click listener. The same holds for each View
   * field below.
   */
  private View registerYanzhengmatextView;

  private View registeroneSubView;

  private View zhucexieyiView;

  private View toolbarBackView;

  private View registerBottonLianxiView;

  private View registerUploadzhuanxianView;

  private View registeroneYuyingyzmView;

  private View registerUploadhuozhuView;

  private View registerBottonBangzhuView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window content.
   */
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing, and each typed lookup also throws if the
   * view is of another class. The quoted text names the field or method in that error, and a
   * failure stops the binding partway.
   */
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerYanzhengma = Utils.findRequiredViewAsType(source, R.id.register_yanzhengma, "field 'registerYanzhengma'", EditText.class);
    // A view that is both a field and a click target is found once without a type, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.register_yanzhengmatext, "field 'registerYanzhengmatext' and method 'onViewClicked'");
    target.registerYanzhengmatext = Utils.castView(view, R.id.register_yanzhengmatext, "field 'registerYanzhengmatext'", TextView.class);
    registerYanzhengmatextView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // handled click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerone_sub, "field 'registeroneSub' and method 'onViewClicked'");
    target.registeroneSub = Utils.castView(view, R.id.registerone_sub, "field 'registeroneSub'", Button.class);
    registeroneSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registeroneXieyi = Utils.findRequiredViewAsType(source, R.id.registerone_xieyi, "field 'registeroneXieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhucexieyi, "field 'zhucexieyi' and method 'onViewClicked'");
    target.zhucexieyi = Utils.castView(view, R.id.zhucexieyi, "field 'zhucexieyi'", TextView.class);
    zhucexieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerYuyingLinear = Utils.findRequiredViewAsType(source, R.id.registerone_yuyinglinear, "field 'registerYuyingLinear'", LinearLayout.class);
    // From here on the views have no field in the activity. They are only click targets, so only
    // the listener and the kept reference are set.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_botton_lianxi, "method 'onViewClicked'");
    registerBottonLianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_uploadzhuanxian, "method 'onViewClicked'");
    registerUploadzhuanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerone_yuyingyzm, "method 'onViewClicked'");
    registeroneYuyingyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_uploadhuozhu, "method 'onViewClicked'");
    registerUploadhuozhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_botton_bangzhu, "method 'onViewClicked'");
    registerBottonBangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterOneActivity target = this.target;
    // A second unbind() throws at this point, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer refers to its views once it is unbound.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.registerPhone = null;
    target.registerYanzhengma = null;
    target.registerYanzhengmatext = null;
    target.registeroneSub = null;
    target.registeroneXieyi = null;
    target.zhucexieyi = null;
    target.registerYuyingLinear = null;

    // Each listener holds target. Removing the listener means a later click on a view that is
    // still alive cannot reach the activity.
    registerYanzhengmatextView.setOnClickListener(null);
    registerYanzhengmatextView = null;
    registeroneSubView.setOnClickListener(null);
    registeroneSubView = null;
    zhucexieyiView.setOnClickListener(null);
    zhucexieyiView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    registerBottonLianxiView.setOnClickListener(null);
    registerBottonLianxiView = null;
    registerUploadzhuanxianView.setOnClickListener(null);
    registerUploadzhuanxianView = null;
    registeroneYuyingyzmView.setOnClickListener(null);
    registeroneYuyingyzmView = null;
    registerUploadhuozhuView.setOnClickListener(null);
    registerUploadhuozhuView = null;
    registerBottonBangzhuView.setOnClickListener(null);
    registerBottonBangzhuView = null;
  }
}
