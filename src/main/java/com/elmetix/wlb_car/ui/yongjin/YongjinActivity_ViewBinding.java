/*
 * Binds YongjinActivity's views by ID into its fields and routes the clicks of twelve views to its
 * single onViewClicked handler, which tells them apart by the View it receives. The constructor
 * fills the activity's fields and stores each clickable view in a field of its own, so that unbind
 * can later detach every listener and clear every reference. The bind happens once, when
 * constructed, and unbind may be called only once afterwards. Lookups go through ButterKnife's
 * Utils, which throws when a required view is missing or has the wrong type, so the layout must
 * hold every ID listed here.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.weight.WalletHeadRecyclerView;

public class YongjinActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses the
   * null value to detect a second call.
   */
  private YongjinActivity target;

  /**
   * Holds the back view only so unbind can remove its click listener. Nothing else reads it.
   */
  private View backView;

  /**
   * This field and the numbered ones below each keep one clickable view for unbind, in the same
   * order the constructor registers them. Each pairing of field and view is fixed by the
   * constructor, so when adding a click target a maintainer must add a field here, a registration
   * in the constructor and a matching clear in unbind.
   */
  private View view2131298199;

  private View view2131298127;

  private View view2131298138;

  private View view2131298193;

  private View view2131298132;

  private View view2131298133;

  private View view2131298134;

  private View view2131298036;

  private View view2131298037;

  private View view2131298038;

  private View view2131297284;

  /**
   * Searches the window's decor view, so a view anywhere in the activity's window can be found.
   * setContentView must already have run, or the required lookups throw.
   */
  public YongjinActivity_ViewBinding(YongjinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields first and then click targets, searching only under source. Any lookup failure
   * throws out of the constructor, leaving the fields assigned so far set and no listeners on the
   * views that follow.
   */
  public YongjinActivity_ViewBinding(final YongjinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts. The quoted text only names the field in the
    // exception message when the ID is absent or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", WalletHeadRecyclerView.class);
    target.incerRecy = Utils.findRequiredViewAsType(source, R.id.yongjin_incerrecy, "field 'incerRecy'", RecyclerView.class);
    target.yongjinTopbg = Utils.findRequiredViewAsType(source, R.id.yongjin_topbg, "field 'yongjinTopbg'", LinearLayout.class);
    target.yongjinHead = Utils.findRequiredViewAsType(source, R.id.yongjin_head, "field 'yongjinHead'", ImageView.class);
    target.yongjinName = Utils.findRequiredViewAsType(source, R.id.yongjin_name, "field 'yongjinName'", TextView.class);
    target.yongjinYaoqingman = Utils.findRequiredViewAsType(source, R.id.yongjin_yaoqingman, "field 'yongjinYaoqingman'", TextView.class);
    target.yongjinTodaysum = Utils.findRequiredViewAsType(source, R.id.yongjin_todaysum, "field 'yongjinTodaysum'", TextView.class);
    target.yongjinMonthsum = Utils.findRequiredViewAsType(source, R.id.yongjin_monthsum, "field 'yongjinMonthsum'", TextView.class);
    target.yongjinLeijisum = Utils.findRequiredViewAsType(source, R.id.yongjin_leijisum, "field 'yongjinLeijisum'", TextView.class);
    target.yongjinTixianmoney = Utils.findRequiredViewAsType(source, R.id.yongjin_tixianmoney, "field 'yongjinTixianmoney'", TextView.class);
    target.yongjinYaoqingsum = Utils.findRequiredViewAsType(source, R.id.yongjin_yaoqingsum, "field 'yongjinYaoqingsum'", TextView.class);
    target.yongjinWanshansum = Utils.findRequiredViewAsType(source, R.id.yongjin_wanshansum, "field 'yongjinWanshansum'", TextView.class);
    target.yongjinChengjiaosum = Utils.findRequiredViewAsType(source, R.id.yongjin_chengjiaosum, "field 'yongjinChengjiaosum'", TextView.class);
    target.yongjinOrdertext = Utils.findRequiredViewAsType(source, R.id.yongjin_ordertext, "field 'yongjinOrdertext'", TextView.class);
    target.yongjinSwipe = Utils.findRequiredViewAsType(source, R.id.yongjin_swipe, "field 'yongjinSwipe'", SwipeRefreshLayout.class);
    target.dailiFanyong = Utils.findRequiredViewAsType(source, R.id.daili_fanyong, "field 'dailiFanyong'", TextView.class);
    // Click-only targets use findRequiredView with no cast, because the view is never stored on
    // the activity. It is kept in this class for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier bound click is still
    // pending, so a fast double tap does not run onViewClicked twice. p0 is the clicked view,
    // which lets one handler dispatch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the back view. Each later block differs only in the ID and the field that
    // keeps the view.
    view = Utils.findRequiredView(source, R.id.yongjin_guize, "method 'onViewClicked'");
    view2131298199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_tixian, "method 'onViewClicked'");
    view2131298127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_order, "method 'onViewClicked'");
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_share, "method 'onViewClicked'");
    view2131298193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_yaoqing1, "method 'onViewClicked'");
    view2131298132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_yaoqing2, "method 'onViewClicked'");
    view2131298133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_yaoqing3, "method 'onViewClicked'");
    view2131298134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_orderrela1, "method 'onViewClicked'");
    view2131298036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_orderrela2, "method 'onViewClicked'");
    view2131298037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_orderrela3, "method 'onViewClicked'");
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last registration. Its field is the last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.daili_fanyongrela, "method 'onViewClicked'");
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's views and listeners so this binding holds no view after the activity
   * is gone. A second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    YongjinActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops the listener-clearing code below
    // from running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call, even if a step
    // below throws.
    this.target = null;

    // Nulls every field the constructor set on the activity, in the same order, so the activity
    // stops holding the views.
    target.toolbar = null;
    target.rvHead = null;
    target.incerRecy = null;
    target.yongjinTopbg = null;
    target.yongjinHead = null;
    target.yongjinName = null;
    target.yongjinYaoqingman = null;
    target.yongjinTodaysum = null;
    target.yongjinMonthsum = null;
    target.yongjinLeijisum = null;
    target.yongjinTixianmoney = null;
    target.yongjinYaoqingsum = null;
    target.yongjinWanshansum = null;
    target.yongjinChengjiaosum = null;
    target.yongjinOrdertext = null;
    target.yongjinSwipe = null;
    target.dailiFanyong = null;

    // Removing each listener drops the anonymous listener, and with it its reference to the
    // activity, before the view reference is cleared.
    backView.setOnClickListener(null);
    backView = null;
    view2131298199.setOnClickListener(null);
    view2131298199 = null;
    view2131298127.setOnClickListener(null);
    view2131298127 = null;
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
    view2131298193.setOnClickListener(null);
    view2131298193 = null;
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131298133.setOnClickListener(null);
    view2131298133 = null;
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
    view2131298036.setOnClickListener(null);
    view2131298036 = null;
    view2131298037.setOnClickListener(null);
    view2131298037 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
  }
}
