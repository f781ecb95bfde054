/*
 * Looks up the views of an EndCarActivity layout, casts each to its expected type and stores it in
 * the activity's fields, and sends clicks on ten of those views to the activity's single
 * onViewClicked method. The constructor does all of the binding in one pass, and unbind undoes it
 * by nulling the twelve activity fields and removing each click listener. Every clickable view is
 * also kept in a private field of its own so unbind can reach it later, including toolbar_back,
 * which has no activity field. unbind may run only once per instance; a second call throws
 * IllegalStateException.
 */
package com.elmetix.wlb_car.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.CarNumberView;

public class EndCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private EndCarActivity target;

  /**
   * Each of these view fields keeps one clickable view from the constructor so unbind can detach
   * its listener; they are set only there and nulled only in unbind.
   */
  private View view2131296579;

  private View view2131296581;

  private View view2131296578;

  private View view2131296594;

  private View view2131296604;

  private View view2131296576;

  private View view2131296600;

  private View view2131296490;

  private View view2131296491;

  private View view2131298049;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  public EndCarActivity_ViewBinding(EndCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view or one of the wrong class makes ButterKnife throw,
   * and the quoted string names the field or method in that error. The local view variable is
   * reused for each clickable view in turn.
   */
  public EndCarActivity_ViewBinding(final EndCarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found first and cast second because the same View instance both fills
    // the activity field and is kept here for its listener.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_chepai, "field 'carregisterChepai' and method 'onViewClicked'");
    target.carregisterChepai = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_chepai, "field 'carregisterChepai'", TextView.class);
    view2131296579 = view;
    // Every listener forwards to the same onViewClicked, so the activity has to tell the views
    // apart by id; the debouncing base class drops a click that arrives before the main thread has
    // come back round after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_chexing, "field 'carregisterChexing' and method 'onViewClicked'");
    target.carregisterChexing = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_chexing, "field 'carregisterChexing'", TextView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_chechang, "field 'carregisterChechang' and method 'onViewClicked'");
    target.carregisterChechang = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_chechang, "field 'carregisterChechang'", TextView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // carregisterChezaizhong is an EditText with no click handler, so it is found and cast in one
    // call and gets no view field of its own.
    target.carregisterChezaizhong = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.carregister_chezaizhong, "field 'carregisterChezaizhong'", EditText.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_jaishi, "field 'carregisterJiashi' and method 'onViewClicked'");
    target.carregisterJiashi = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_jaishi, "field 'carregisterJiashi'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_xingshi, "field 'carregisterXingshi' and method 'onViewClicked'");
    target.carregisterXingshi = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_xingshi, "field 'carregisterXingshi'", ImageView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_carpic, "field 'carregisterCarpic' and method 'onViewClicked'");
    target.carregisterCarpic = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_carpic, "field 'carregisterCarpic'", ImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.carregister_sub, "field 'carregisterSub' and method 'onViewClicked'");
    target.carregisterSub = Utils.castView(view, com.elmetix.wlb_car.R.id.carregister_sub, "field 'carregisterSub'", Button.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.baoxian_carnumber1, "field 'baoxianCarnumber1' and method 'onViewClicked'");
    target.baoxianCarnumber1 = Utils.castView(view, com.elmetix.wlb_car.R.id.baoxian_carnumber1, "field 'baoxianCarnumber1'", CarNumberView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.baoxian_carnumber2, "field 'baoxianCarnumber2' and method 'onViewClicked'");
    target.baoxianCarnumber2 = Utils.castView(view, com.elmetix.wlb_car.R.id.baoxian_carnumber2, "field 'baoxianCarnumber2'", CarNumberView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar_back is wanted only for its click, so it fills no activity field and only
    // view2131298049 holds it.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before the check so the field can be nulled at once while the rest
    // of the method still works on the activity.
    EndCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer points at its views; any later use of these fields in
    // EndCarActivity will see null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.carregisterChepai = null;
    target.carregisterChexing = null;
    target.carregisterChechang = null;
    target.carregisterChezaizhong = null;
    target.carregisterJiashi = null;
    target.carregisterXingshi = null;
    target.carregisterCarpic = null;
    target.carregisterSub = null;
    target.baoxianCarnumber1 = null;
    target.baoxianCarnumber2 = null;

    // Each anonymous listener captures the target activity, so removing it breaks the path from
    // the view back to the activity; nulling the field then drops this binder's own hold on the
    // view.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
  }
}
