/*
 * Connects ZhaohuoInfoActivity to its layout: the constructor looks up each view by id under a
 * root view, casts it to its field's type, and writes it into the activity's package-visible
 * fields. For the twelve tappable views it also keeps the view in a private field and installs a
 * listener that calls back into the activity. unbind() undoes both steps: it clears the activity's
 * fields, takes the listeners off, and drops the stored views. The constructor must run after the
 * activity's layout is set, and unbind() can run only once per instance.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

/**
 * Binds ZhaohuoInfoActivity's views and sends every bound click, the toolbar ones included, to
 * onViewClicked(View).
 */
public class ZhaohuoInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set once by the constructor and nulled by unbind(), which is how a
   * second unbind() is detected.
   */
  private ZhaohuoInfoActivity target;

  /**
   * Each of these View fields holds a view that was given a click listener, so that unbind() can
   * remove that listener later. The activity's own typed fields are nulled by then.
   */
  private View zhaohuoinfoLinePayTextView;

  private View zhaohuoinfoDinjingView;

  private View zhaohuoinfoBaojiasView;

  private View callView;

  private View checkboxTipsView;

  private View checkboxLinearView;

  /**
   * From here down, the stored views have no matching field in the activity (location button,
   * company row, toolbar edit, action and back, rules checkbox). These private references are the
   * only ones kept for them.
   */
  private View zhaohuoinfoDinweibtnView;

  private View zhaohuoinfoCompanylinearView;

  private View toolbarBianjiView;

  private View toolbarActionView;

  private View checkboxGuizeView;

  private View toolbarBackView;

  /**
   * Searches the whole window's decor view, so it works only after the activity's content view has
   * been set; called earlier, the required ids are not found and the lookup throws.
   */
  public ZhaohuoInfoActivity_ViewBinding(ZhaohuoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Root for all lookups is source; every id below must exist under it with the stated type, or
   * ButterKnife throws IllegalStateException naming the field from the description string.
   */
  public ZhaohuoInfoActivity_ViewBinding(final ZhaohuoInfoActivity target, View source) {
    // Stored first, so the binding counts as live even while the lookups below are still running.
    this.target = target;

    // Reused scratch reference: each tappable view is looked up once into it, then cast for the
    // field, saved for unbind, and given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; a missing id or a view of another
    // class stops the whole binding with an exception.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.zhaohuoinfoCity = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_city, "field 'zhaohuoinfoCity'", TextView.class);
    target.zhaohuoinfoDinwei = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_dinwei, "field 'zhaohuoinfoDinwei'", TextView.class);
    target.zhaohuoinfoDinweiprogress = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_dinweiprogress, "field 'zhaohuoinfoDinweiprogress'", ProgressBar.class);
    target.zhaohuoinfoCarDunFang = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_car_dun_fang, "field 'zhaohuoinfoCarDunFang'", TextView.class);
    target.zhaohuoinfoHuowu = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_huowu, "field 'zhaohuoinfoHuowu'", TextView.class);
    target.zhaohuoinfoZhuangxieTimeType = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_zhuangxie_time_type, "field 'zhaohuoinfoZhuangxieTimeType'", TextView.class);
    target.zhaohuoinfoZhuangxieLinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_zhuangxielinearlayout, "field 'zhaohuoinfoZhuangxieLinear'", LinearLayout.class);
    target.zhaohuoinfoBeizhu = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_beizhu, "field 'zhaohuoinfoBeizhu'", TextView.class);
    target.zhaohuoinfoLinePayLinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_linepaylinear, "field 'zhaohuoinfoLinePayLinear'", LinearLayout.class);
    // Looked up untyped first because the same view is needed twice: cast into the activity field
    // and kept as a plain View for its listener. The description mentions both so that an error
    // message points at either use.
    view = Utils.findRequiredView(source, R.id.zhaohuoinfo_linepaytext, "field 'zhaohuoinfoLinePayText' and method 'onViewClicked'");
    target.zhaohuoinfoLinePayText = Utils.castView(view, R.id.zhaohuoinfo_linepaytext, "field 'zhaohuoinfoLinePayText'", TextView.class);
    // Kept so unbind() can detach the listener; the activity's own field is nulled separately.
    zhaohuoinfoLinePayTextView = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive before the first one's
    // handling has finished, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target. onViewClicked receives the tapped view
        // and must tell the twelve sources apart by its id, since they all share this one entry
        // point.
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound as a field only; no listener is set here, so its taps never reach
    // onViewClicked.
    target.fahuoRerlashCheckbox = Utils.findRequiredViewAsType(source, R.id.fahuo_rerlash_checkbox, "field 'fahuoRerlashCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhaohuoinfo_dinjing, "field 'zhaohuoinfoDinjing' and method 'onViewClicked'");
    target.zhaohuoinfoDinjing = Utils.castView(view, R.id.zhaohuoinfo_dinjing, "field 'zhaohuoinfoDinjing'", TextView.class);
    zhaohuoinfoDinjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhaohuoinfoFahuoname = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_fahuoname, "field 'zhaohuoinfoFahuoname'", TextView.class);
    target.zhaohuoinfoFahuoadd = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_fahuoadd, "field 'zhaohuoinfoFahuoadd'", TextView.class);
    target.zhaohuoinfoFahuolinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_fahuolinear, "field 'zhaohuoinfoFahuolinear'", LinearLayout.class);
    target.zhaohuoinfoZhaohuoname = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_zhaohuoname, "field 'zhaohuoinfoZhaohuoname'", TextView.class);
    target.zhaohuoinfoZhaohuoadd = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_zhaohuoadd, "field 'zhaohuoinfoZhaohuoadd'", TextView.class);
    target.zhaohuoinfoZhaohuolinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_zhaohuolinear, "field 'zhaohuoinfoZhaohuolinear'", LinearLayout.class);
    target.zhaohuoinfoDanbaolinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_danbaolinear, "field 'zhaohuoinfoDanbaolinear'", LinearLayout.class);
    target.zhaohuoinfoDanbaotext = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_danbaotext, "field 'zhaohuoinfoDanbaotext'", TextView.class);
    target.zhaohuoinfoFahuocount = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_fahuocount, "field 'zhaohuoinfoFahuocount'", TextView.class);
    target.zhaohuoinfoCompanyimg = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_companyimg, "field 'zhaohuoinfoCompanyimg'", ImageView.class);
    target.zhaohuoinfoAccountname = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_accountname, "field 'zhaohuoinfoAccountname'", TextView.class);
    target.zhaohuoinfoCompanyname = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_companyname, "field 'zhaohuoinfoCompanyname'", TextView.class);
    target.zhaohuoinfoBzjtop = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_bzjtop, "field 'zhaohuoinfoBzjtop'", ImageView.class);
    target.zhaohuoinfofabutime = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_fabutime, "field 'zhaohuoinfofabutime'", TextView.class);
    target.zhaohuoinfoBaojiaHuoLinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_baojiahuolay, "field 'zhaohuoinfoBaojiaHuoLinear'", LinearLayout.class);
    target.zhaohuoinfoBaojiaRela = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_baojiarela, "field 'zhaohuoinfoBaojiaRela'", RelativeLayout.class);
    target.zhaohuoinfozhonghuoprice = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_zhonghuoprice, "field 'zhaohuoinfozhonghuoprice'", TextView.class);
    target.zhaohuoinfopaohuoprice = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_paohuoprice, "field 'zhaohuoinfopaohuoprice'", TextView.class);
    target.zhaohuoinfoBaojiaprice = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_baojiaprice, "field 'zhaohuoinfoBaojiaprice'", TextView.class);
    target.zhaohuoinfoBaojiabeizhu = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_baojiabeizhu, "field 'zhaohuoinfoBaojiabeizhu'", TextView.class);
    target.zhaohuoinfoToplinear = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_toplinear, "field 'zhaohuoinfoToplinear'", LinearLayout.class);
    target.huoyuaninfoStartinfoLinear = Utils.findRequiredViewAsType(source, R.id.huoyuaninfo_startinfoLinear, "field 'huoyuaninfoStartinfoLinear'", LinearLayout.class);
    target.huoyuaninfoStartinfoText = Utils.findRequiredViewAsType(source, R.id.huoyuaninfo_startinfoText, "field 'huoyuaninfoStartinfoText'", TextView.class);
    target.huoyuaninfoEndinfoLinear = Utils.findRequiredViewAsType(source, R.id.huoyuaninfo_endinfoLinear, "field 'huoyuaninfoEndinfoLinear'", LinearLayout.class);
    target.huoyuaninfoEndinfoText = Utils.findRequiredViewAsType(source, R.id.huoyuaninfo_endinfoText, "field 'huoyuaninfoEndinfoText'", TextView.class);
    target.huoyuaninfoAddinfoLinear = Utils.findRequiredViewAsType(source, R.id.huoyuaninfo_addinfoLinear, "field 'huoyuaninfoAddinfoLinear'", LinearLayout.class);
    target.zhaohuoinfoBaojiaText = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_baojiatext, "field 'zhaohuoinfoBaojiaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhaohuoinfo_baojias, "field 'zhaohuoinfoBaojias' and method 'onViewClicked'");
    target.zhaohuoinfoBaojias = Utils.castView(view, R.id.zhaohuoinfo_baojias, "field 'zhaohuoinfoBaojias'", TextView.class);
    zhaohuoinfoBaojiasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhaohuoinfoLoadinglayout = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_loadinglayout, "field 'zhaohuoinfoLoadinglayout'", LoadingLayout.class);
    // The field name 'call' does not follow the id; the description strings use the field name, so
    // errors for this id mention 'call'.
    view = Utils.findRequiredView(source, R.id.zhaohuoinfo_call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.zhaohuoinfo_call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only bound here; its adapter and layout manager are not set by this class.
    target.zhaohuoinfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_recyclerview, "field 'zhaohuoinfoRecyclerview'", RecyclerView.class);
    target.zhaohuoinfoDanbaoImage = Utils.findRequiredViewAsType(source, R.id.zhaohuoinfo_danbaoImage, "field 'zhaohuoinfoDanbaoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_tips, "field 'checkboxTips' and method 'onViewClicked'");
    target.checkboxTips = Utils.castView(view, R.id.checkbox_tips, "field 'checkboxTips'", TextView.class);
    checkboxTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkboxLinear and checkboxTips are separate click sources next to the checkbox; a tap on
    // either reaches onViewClicked with that view, not with the CheckBox.
    view = Utils.findRequiredView(source, R.id.checkbox_linear, "field 'checkboxLinear' and method 'onViewClicked'");
    target.checkboxLinear = Utils.castView(view, R.id.checkbox_linear, "field 'checkboxLinear'", LinearLayout.class);
    checkboxLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only binding: the description names just the method, and no activity field receives
    // this view; the stored reference below is its only handle.
    view = Utils.findRequiredView(source, R.id.zhaohuoinfo_dinweibtn, "method 'onViewClicked'");
    zhaohuoinfoDinweibtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhaohuoinfo_companylinear, "method 'onViewClicked'");
    zhaohuoinfoCompanylinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar buttons are looked up under the same source root, so the toolbar must be part of
    // the bound layout.
    view = Utils.findRequiredView(source, R.id.toolbar_bianji, "method 'onViewClicked'");
    toolbarBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_action, "method 'onViewClicked'");
    toolbarActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_guize, "method 'onViewClicked'");
    checkboxGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; every lookup above must succeed before the constructor returns, so the
    // activity never sees only some of its fields set.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once and only after the constructor completed. It leaves the activity's
   * bound fields null, so the activity's code must not touch them afterwards.
   */
  @Override
  public void unbind() {
    // Read into a local so this.target can be cleared at once while the fields below are still
    // reached through the local.
    ZhaohuoInfoActivity target = this.target;
    // A second call, or a call after a previous unbind, fails here before anything else is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even if the activity object lives on; any
    // later use of these fields in the activity throws NullPointerException.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.zhaohuoinfoCity = null;
    target.zhaohuoinfoDinwei = null;
    target.zhaohuoinfoDinweiprogress = null;
    target.zhaohuoinfoCarDunFang = null;
    target.zhaohuoinfoHuowu = null;
    target.zhaohuoinfoZhuangxieTimeType = null;
    target.zhaohuoinfoZhuangxieLinear = null;
    target.zhaohuoinfoBeizhu = null;
    target.zhaohuoinfoLinePayLinear = null;
    target.zhaohuoinfoLinePayText = null;
    target.fahuoRerlashCheckbox = null;
    target.zhaohuoinfoDinjing = null;
    target.zhaohuoinfoFahuoname = null;
    target.zhaohuoinfoFahuoadd = null;
    target.zhaohuoinfoFahuolinear = null;
    target.zhaohuoinfoZhaohuoname = null;
    target.zhaohuoinfoZhaohuoadd = null;
    target.zhaohuoinfoZhaohuolinear = null;
    target.zhaohuoinfoDanbaolinear = null;
    target.zhaohuoinfoDanbaotext = null;
    target.zhaohuoinfoFahuocount = null;
    target.zhaohuoinfoCompanyimg = null;
    target.zhaohuoinfoAccountname = null;
    target.zhaohuoinfoCompanyname = null;
    target.zhaohuoinfoBzjtop = null;
    target.zhaohuoinfofabutime = null;
    target.zhaohuoinfoBaojiaHuoLinear = null;
    target.zhaohuoinfoBaojiaRela = null;
    target.zhaohuoinfozhonghuoprice = null;
    target.zhaohuoinfopaohuoprice = null;
    target.zhaohuoinfoBaojiaprice = null;
    target.zhaohuoinfoBaojiabeizhu = null;
    target.zhaohuoinfoToplinear = null;
    target.huoyuaninfoStartinfoLinear = null;
    target.huoyuaninfoStartinfoText = null;
    target.huoyuaninfoEndinfoLinear = null;
    target.huoyuaninfoEndinfoText = null;
    target.huoyuaninfoAddinfoLinear = null;
    target.zhaohuoinfoBaojiaText = null;
    target.zhaohuoinfoBaojias = null;
    target.zhaohuoinfoLoadinglayout = null;
    target.call = null;
    target.zhaohuoinfoRecyclerview = null;
    target.zhaohuoinfoDanbaoImage = null;
    target.checkboxTips = null;
    target.checkboxLinear = null;

    // Each anonymous listener holds the activity through its captured target. Removing the
    // listeners breaks the link from view to activity, and a later tap on a view that is still
    // attached does nothing instead of calling onViewClicked.
    zhaohuoinfoLinePayTextView.setOnClickListener(null);
    zhaohuoinfoLinePayTextView = null;
    zhaohuoinfoDinjingView.setOnClickListener(null);
    zhaohuoinfoDinjingView = null;
    zhaohuoinfoBaojiasView.setOnClickListener(null);
    zhaohuoinfoBaojiasView = null;
    callView.setOnClickListener(null);
    callView = null;
    checkboxTipsView.setOnClickListener(null);
    checkboxTipsView = null;
    checkboxLinearView.setOnClickListener(null);
    checkboxLinearView = null;
    zhaohuoinfoDinweibtnView.setOnClickListener(null);
    zhaohuoinfoDinweibtnView = null;
    zhaohuoinfoCompanylinearView.setOnClickListener(null);
    zhaohuoinfoCompanylinearView = null;
    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
    checkboxGuizeView.setOnClickListener(null);
    checkboxGuizeView = null;
    // The stored views are the same objects the activity fields pointed to, so the listener has to
    // be removed before the reference is dropped.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
