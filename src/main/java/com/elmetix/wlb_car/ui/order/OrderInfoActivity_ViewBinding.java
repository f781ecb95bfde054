/*
 * Binds the views of an order detail screen to fields of an OrderInfoActivity and sends their
 * clicks to it, following ButterKnife's Unbinder contract. The constructor finds each view by
 * resource id under a source view, casts it to the field's type and stores it on the activity. For
 * fifteen of these views it also installs a DebouncingOnClickListener that forwards to the
 * activity's single onViewClicked(View), and it keeps each such view in a private field here.
 * unbind nulls each activity field the constructor set and detaches those fifteen listeners. It
 * can run only once, after construction.
 */
package com.elmetix.wlb_car.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.elmetix.wlb_car.util.view.CountdownTextView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The lifecycle is construct once, then unbind once. Nothing in this class rebinds a target after
 * unbind has cleared it.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  private OrderInfoActivity target;

  /**
   * This field and the fourteen like it hold the views that got a click listener. unbind needs
   * these references to call setOnClickListener(null), because some of these views have no field
   * on the activity.
   */
  private View toolbarBianjiView;

  private View orderinfoHuoinfolinearView;

  private View orderinfoCompanylinearView;

  private View orderinfoBianhaoView;

  private View orderinfoTuiyunfeiView;

  private View orderinfoPingjiaView;

  private View orderinfoHuidanView;

  private View orderinfoZengpiaoView;

  private View orderinfoXieyiLinearView;

  private View orderinfoXieyiBtnView;

  private View orderinfoShareView;

  private View toolbarBackView;

  private View orderinfoCalllinearView;

  private View orderinfoHuidanrelaView;

  private View orderinfoCloseView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The content view must already be set when this runs, otherwise the required lookups below find
   * nothing and throw.
   */
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. As long as a listener stays
   * attached, its view keeps a reference to the activity.
   */
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener. Each one is
    // stored in its own private field right after lookup, before the next lookup overwrites this
    // reference.
    View view;
    // findRequiredViewAsType fails with an IllegalStateException if the id is absent or the view
    // has another type. The quoted description string names the field in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description names both the field and onViewClicked, so a missing view is reported
    // against both bindings. The lookup is untyped here so the same View object can receive the
    // listener after the cast.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji' and method 'onViewClicked'");
    // castView checks the type of the view already found and raises the same kind of exception on
    // a mismatch. The field and the listener therefore always refer to one object.
    target.toolbarBianji = Utils.castView(view, com.elmetix.wlb_car.R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    toolbarBianjiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. Its enable flag is shared by all such listeners, so two bound views
    // tapped at almost the same moment yield only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method with the clicked view. onViewClicked
        // must therefore tell the sources apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    // Field-only bindings like this get no listener. They need no private reference here, and
    // unbind only nulls them on the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderinfoStatusimg = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_statusimg, "field 'orderinfoStatusimg'", ImageView.class);
    target.orderinfoYunshuingStatus = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunshuing_status, "field 'orderinfoYunshuingStatus'", TextView.class);
    // Bound as the project's CountdownTextView, so the view declared under this id must be that
    // class or a subclass, or the type check throws.
    target.orderinfoTime = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_time, "field 'orderinfoTime'", CountdownTextView.class);
    target.orderinfoCity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_city, "field 'orderinfoCity'", TextView.class);
    target.orderinfoCarDunFang = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_car_dun_fang, "field 'orderinfoCarDunFang'", TextView.class);
    target.orderinfoMoreimg = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_moreimg, "field 'orderinfoMoreimg'", ImageView.class);
    // This container gets both a field and a click listener, so the whole area responds to taps as
    // well as being reachable from the activity.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_huoinfolinear, "field 'orderinfoHuoinfolinear' and method 'onViewClicked'");
    target.orderinfoHuoinfolinear = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_huoinfolinear, "field 'orderinfoHuoinfolinear'", LinearLayout.class);
    orderinfoHuoinfolinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookups run strictly in order. If any required view is missing, construction stops at
    // that point with the earlier fields already assigned and their listeners attached.
    target.orderinfoHuoinfo = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_huoinfo, "field 'orderinfoHuoinfo'", TextView.class);
    target.orderinfoHuoinfotime = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_huoinfotime, "field 'orderinfoHuoinfotime'", TextView.class);
    target.orderinfoFahuoname = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_fahuoname, "field 'orderinfoFahuoname'", TextView.class);
    target.orderinfoFahuoadd = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_fahuoadd, "field 'orderinfoFahuoadd'", TextView.class);
    target.orderinfoFahuolinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_fahuolinear, "field 'orderinfoFahuolinear'", LinearLayout.class);
    target.orderinfoZhaohuoname = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_zhaohuoname, "field 'orderinfoZhaohuoname'", TextView.class);
    target.orderinfoZhaohuoadd = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_zhaohuoadd, "field 'orderinfoZhaohuoadd'", TextView.class);
    target.orderinfoZhaohuolinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_zhaohuolinear, "field 'orderinfoZhaohuolinear'", LinearLayout.class);
    target.orderinfoExpand = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_expand, "field 'orderinfoExpand'", RelativeLayout.class);
    target.orderinfoHead = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_head, "field 'orderinfoHead'", ImageView.class);
    target.orderinfoName = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_name, "field 'orderinfoName'", TextView.class);
    target.orderinfoCompanyname = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_companyname, "field 'orderinfoCompanyname'", TextView.class);
    // This view is cast as a RelativeLayout even though its field name suggests a linear layout.
    // The layout must declare it as a RelativeLayout or a subclass.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_companylinear, "field 'orderinfoCompanylinear' and method 'onViewClicked'");
    target.orderinfoCompanylinear = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_companylinear, "field 'orderinfoCompanylinear'", RelativeLayout.class);
    orderinfoCompanylinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderinfoYongjin = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yongjin, "field 'orderinfoYongjin'", TextView.class);
    target.orderinfoDingjinstatus = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dingjinstatus, "field 'orderinfoDingjinstatus'", TextView.class);
    target.orderinfoDingjin = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dingjin, "field 'orderinfoDingjin'", TextView.class);
    target.orderinfoDingjinText = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dingjintext, "field 'orderinfoDingjinText'", TextView.class);
    target.orderinfoLiyou = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_liyou, "field 'orderinfoLiyou'", TextView.class);
    target.orderinfoLiyourela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_liyourela, "field 'orderinfoLiyourela'", RelativeLayout.class);
    target.orderinfoYunfeisum = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeisum, "field 'orderinfoYunfeisum'", TextView.class);
    target.orderinfoYunfeisumRela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeisumrela, "field 'orderinfoYunfeisumRela'", RelativeLayout.class);
    target.orderinfoYunfeiyouhui = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeiyouhui, "field 'orderinfoYunfeiyouhui'", TextView.class);
    target.orderinfoYunfeihongbao = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeihongbao, "field 'orderinfoYunfeihongbao'", TextView.class);
    target.orderinfoYunfeistatus = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeistatus, "field 'orderinfoYunfeistatus'", TextView.class);
    target.orderinfoYunfei = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfei, "field 'orderinfoYunfei'", TextView.class);
    target.orderinfoYunfeiText = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeitext, "field 'orderinfoYunfeiText'", TextView.class);
    target.orderinfoYunfeirela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeirela, "field 'orderinfoYunfeirela'", RelativeLayout.class);
    target.orderinfoYunfeilinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeilinear, "field 'orderinfoYunfeilinear'", LinearLayout.class);
    target.orderinfoPaytype = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_paytype, "field 'orderinfoPaytype'", TextView.class);
    target.orderinfoPaytyperela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_paytyperela, "field 'orderinfoPaytyperela'", RelativeLayout.class);
    // Bound as the third-party MaterialRatingBar type, so the layout element under this id must
    // use that widget.
    target.orderinfoRatingbar = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_ratingbar, "field 'orderinfoRatingbar'", MaterialRatingBar.class);
    target.orderinfoPingjiacontent = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_pingjiacontent, "field 'orderinfoPingjiacontent'", TextView.class);
    // TagFlowLayout and LoadingLayout further down are project view classes. Each lookup checks
    // the concrete class, so changing the widget in the layout requires changing the field type to
    // match.
    target.pingjiaFlowLayout = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.pingjia_flowLayout, "field 'pingjiaFlowLayout'", TagFlowLayout.class);
    target.orderinfoPingjialablelinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_pingjialablelinear, "field 'orderinfoPingjialablelinear'", LinearLayout.class);
    target.orderinfoPingjialinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_pingjialinear, "field 'orderinfoPingjialinear'", LinearLayout.class);
    // TextViews that need a click handler follow the same find, cast, store, listen sequence as
    // the containers.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_bianhao, "field 'orderinfoBianhao' and method 'onViewClicked'");
    target.orderinfoBianhao = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_bianhao, "field 'orderinfoBianhao'", TextView.class);
    orderinfoBianhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderinfoChengjiaotime = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_chengjiaotime, "field 'orderinfoChengjiaotime'", TextView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_tuiyunfei, "field 'orderinfoTuiyunfei' and method 'onViewClicked'");
    target.orderinfoTuiyunfei = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_tuiyunfei, "field 'orderinfoTuiyunfei'", TextView.class);
    orderinfoTuiyunfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_pingjia, "field 'orderinfoPingjia' and method 'onViewClicked'");
    target.orderinfoPingjia = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_pingjia, "field 'orderinfoPingjia'", TextView.class);
    orderinfoPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_huidan, "field 'orderinfoHuidan' and method 'onViewClicked'");
    target.orderinfoHuidan = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_huidan, "field 'orderinfoHuidan'", TextView.class);
    orderinfoHuidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_zengpiao, "field 'orderinfoZengpiao' and method 'onViewClicked'");
    target.orderinfoZengpiao = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_zengpiao, "field 'orderinfoZengpiao'", TextView.class);
    orderinfoZengpiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderinfoBottomlinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_bottomlinear, "field 'orderinfoBottomlinear'", LinearLayout.class);
    // The loading container is a required binding like the rest. A layout variant without it
    // cannot use this binding at all.
    target.orderinfoLoading = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_loading, "field 'orderinfoLoading'", LoadingLayout.class);
    target.orderinfoDingjinchildlinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dingjinchildlinear, "field 'orderinfoDingjinchildlinear'", LinearLayout.class);
    target.orderinfoDinjinlinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dinjinlinear, "field 'orderinfoDinjinlinear'", LinearLayout.class);
    target.orderinfoYongjinlinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yongjinlinear, "field 'orderinfoYongjinlinear'", LinearLayout.class);
    target.orderinfoYongjinrela1 = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yongjinrela1, "field 'orderinfoYongjinrela1'", RelativeLayout.class);
    target.orderinfoDingjinrela1 = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dinjin_rela1, "field 'orderinfoDingjinrela1'", RelativeLayout.class);
    target.orderinfoDingjin1 = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dinjin1, "field 'orderinfoDingjin1'", TextView.class);
    target.orderinfoYongjin1 = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yongjin1, "field 'orderinfoYongjin1'", TextView.class);
    target.orderinfoDinjinhongbao = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dinjinhongbao, "field 'orderinfoDinjinhongbao'", TextView.class);
    target.orderinfoYongjinhongbao = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yongjinhongbao, "field 'orderinfoYongjinhongbao'", TextView.class);
    target.orderinfoDinjinhongbaoRela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_dinjinhongbao_rela, "field 'orderinfoDinjinhongbaoRela'", RelativeLayout.class);
    target.orderinfoYonghongbaoRela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yongjinhongbao_rela, "field 'orderinfoYonghongbaoRela'", RelativeLayout.class);
    target.orderinfoYunfeiyouhuirela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeiyouhuirela, "field 'orderinfoYunfeiyouhuirela'", RelativeLayout.class);
    target.orderinfoYunfeihongbaorela = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_yunfeihongbaorela, "field 'orderinfoYunfeihongbaorela'", RelativeLayout.class);
    // Only the RecyclerView itself is bound here. Its adapter and layout manager are not set in
    // this class.
    target.zhaohuoinfoRecyclerview = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.zhaohuoinfo_recyclerview, "field 'zhaohuoinfoRecyclerview'", RecyclerView.class);
    target.zhaohuoinfoToplinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.zhaohuoinfo_toplinear, "field 'zhaohuoinfoToplinear'", LinearLayout.class);
    // The field name and the resource id differ in prefix. The binding follows the id, so renaming
    // either side means editing this lookup.
    target.zhaohuoinfoHuidanlinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_huidanlinear, "field 'zhaohuoinfoHuidanlinear'", LinearLayout.class);
    // Both this container and the button below forward to onViewClicked, so a tap on either
    // arrives as a separate view argument.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_xieyilinear, "field 'orderinfoXieyiLinear' and method 'onViewClicked'");
    target.orderinfoXieyiLinear = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_xieyilinear, "field 'orderinfoXieyiLinear'", LinearLayout.class);
    orderinfoXieyiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderinfoXieyi = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_xieyi, "field 'orderinfoXieyi'", TextView.class);
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_xieyibtn, "field 'orderinfoXieyiBtn' and method 'onViewClicked'");
    target.orderinfoXieyiBtn = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_xieyibtn, "field 'orderinfoXieyiBtn'", TextView.class);
    orderinfoXieyiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderinfoXieyistatus = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.orderinfo_xieyistatus, "field 'orderinfoXieyistatus'", TextView.class);
    // Bound as a FrameLayout, the only view in this class cast to that type.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_share, "field 'orderinfoShare' and method 'onViewClicked'");
    target.orderinfoShare = Utils.castView(view, com.elmetix.wlb_car.R.id.orderinfo_share, "field 'orderinfoShare'", FrameLayout.class);
    orderinfoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers and texts get fields only, with no listeners. The activity reads or fills
    // them directly.
    target.huoyuaninfoAddinfoLinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huoyuaninfo_addinfoLinear, "field 'huoyuaninfoAddinfoLinear'", LinearLayout.class);
    target.huoyuaninfoStartinfoLinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huoyuaninfo_startinfoLinear, "field 'huoyuaninfoStartinfoLinear'", LinearLayout.class);
    target.huoyuaninfoEndinfoLinear = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huoyuaninfo_endinfoLinear, "field 'huoyuaninfoEndinfoLinear'", LinearLayout.class);
    target.huoyuaninfoStartinfoText = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huoyuaninfo_startinfoText, "field 'huoyuaninfoStartinfoText'", TextView.class);
    target.huoyuaninfoEndinfoText = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.huoyuaninfo_endinfoText, "field 'huoyuaninfoEndinfoText'", TextView.class);
    target.includeZhidinStartcity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_startcity, "field 'includeZhidinStartcity'", TextView.class);
    target.includeZhidinTihuo = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_tihuo, "field 'includeZhidinTihuo'", TextView.class);
    target.includeZhidinStartinfo = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_startinfo, "field 'includeZhidinStartinfo'", TextView.class);
    target.includeZhidinEndcity = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_endcity, "field 'includeZhidinEndcity'", TextView.class);
    target.includeZhidinSonghuo = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_songhuo, "field 'includeZhidinSonghuo'", TextView.class);
    target.includeZhidinEndinfo = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_endinfo, "field 'includeZhidinEndinfo'", TextView.class);
    target.includeZhidinGoodsname = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_goodsname, "field 'includeZhidinGoodsname'", TextView.class);
    target.includeZhidinNumber = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_number, "field 'includeZhidinNumber'", TextView.class);
    target.includeZhidinHuoinfo = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_huoinfo, "field 'includeZhidinHuoinfo'", TextView.class);
    // This is the last field-only lookup. The four bindings that follow attach listeners only.
    target.includeZhidinRootview = Utils.findRequiredViewAsType(source, com.elmetix.wlb_car.R.id.include_zhidin_rootview, "field 'includeZhidinRootview'", ConstraintLayout.class);
    // Bound for its click only. The activity has no field for this view, so only the listener and
    // toolbarBackView refer to it, and unbind clears both.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the next two use the listener-only pattern described above. Each description
    // names only onViewClicked, so a missing id is reported against the method rather than a
    // field.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_calllinear, "method 'onViewClicked'");
    orderinfoCalllinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_huidanrela, "method 'onViewClicked'");
    orderinfoHuidanrelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding, so the fifteenth private view reference is set only if every
    // earlier lookup succeeded.
    view = Utils.findRequiredView(source, com.elmetix.wlb_car.R.id.orderinfo_close, "method 'onViewClicked'");
    orderinfoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it releases the activity's view fields, then removes the listeners
   * that hold the captured target.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before any other work, while the local still
    // gives access to the activity's fields.
    OrderInfoActivity target = this.target;
    // A second call sees null here and throws instead of silently doing nothing. Callers must
    // unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the view hierarchy be collected even if the activity object
    // lives on. Any activity code that runs after unbind sees null in these fields.
    target.toolbarTitle = null;
    target.toolbarBianji = null;
    target.toolbar = null;
    target.orderinfoStatusimg = null;
    target.orderinfoYunshuingStatus = null;
    target.orderinfoTime = null;
    target.orderinfoCity = null;
    target.orderinfoCarDunFang = null;
    target.orderinfoMoreimg = null;
    target.orderinfoHuoinfolinear = null;
    target.orderinfoHuoinfo = null;
    target.orderinfoHuoinfotime = null;
    target.orderinfoFahuoname = null;
    target.orderinfoFahuoadd = null;
    target.orderinfoFahuolinear = null;
    target.orderinfoZhaohuoname = null;
    target.orderinfoZhaohuoadd = null;
    target.orderinfoZhaohuolinear = null;
    target.orderinfoExpand = null;
    target.orderinfoHead = null;
    target.orderinfoName = null;
    target.orderinfoCompanyname = null;
    target.orderinfoCompanylinear = null;
    target.orderinfoYongjin = null;
    target.orderinfoDingjinstatus = null;
    target.orderinfoDingjin = null;
    target.orderinfoDingjinText = null;
    target.orderinfoLiyou = null;
    target.orderinfoLiyourela = null;
    target.orderinfoYunfeisum = null;
    target.orderinfoYunfeisumRela = null;
    target.orderinfoYunfeiyouhui = null;
    target.orderinfoYunfeihongbao = null;
    target.orderinfoYunfeistatus = null;
    target.orderinfoYunfei = null;
    target.orderinfoYunfeiText = null;
    target.orderinfoYunfeirela = null;
    target.orderinfoYunfeilinear = null;
    target.orderinfoPaytype = null;
    target.orderinfoPaytyperela = null;
    target.orderinfoRatingbar = null;
    target.orderinfoPingjiacontent = null;
    target.pingjiaFlowLayout = null;
    target.orderinfoPingjialablelinear = null;
    target.orderinfoPingjialinear = null;
    target.orderinfoBianhao = null;
    target.orderinfoChengjiaotime = null;
    target.orderinfoTuiyunfei = null;
    target.orderinfoPingjia = null;
    target.orderinfoHuidan = null;
    target.orderinfoZengpiao = null;
    target.orderinfoBottomlinear = null;
    target.orderinfoLoading = null;
    target.orderinfoDingjinchildlinear = null;
    target.orderinfoDinjinlinear = null;
    target.orderinfoYongjinlinear = null;
    target.orderinfoYongjinrela1 = null;
    target.orderinfoDingjinrela1 = null;
    target.orderinfoDingjin1 = null;
    target.orderinfoYongjin1 = null;
    target.orderinfoDinjinhongbao = null;
    target.orderinfoYongjinhongbao = null;
    target.orderinfoDinjinhongbaoRela = null;
    target.orderinfoYonghongbaoRela = null;
    target.orderinfoYunfeiyouhuirela = null;
    target.orderinfoYunfeihongbaorela = null;
    target.zhaohuoinfoRecyclerview = null;
    target.zhaohuoinfoToplinear = null;
    target.zhaohuoinfoHuidanlinear = null;
    target.orderinfoXieyiLinear = null;
    target.orderinfoXieyi = null;
    target.orderinfoXieyiBtn = null;
    target.orderinfoXieyistatus = null;
    target.orderinfoShare = null;
    target.huoyuaninfoAddinfoLinear = null;
    target.huoyuaninfoStartinfoLinear = null;
    target.huoyuaninfoEndinfoLinear = null;
    target.huoyuaninfoStartinfoText = null;
    target.huoyuaninfoEndinfoText = null;
    target.includeZhidinStartcity = null;
    target.includeZhidinTihuo = null;
    target.includeZhidinStartinfo = null;
    target.includeZhidinEndcity = null;
    target.includeZhidinSonghuo = null;
    target.includeZhidinEndinfo = null;
    target.includeZhidinGoodsname = null;
    target.includeZhidinNumber = null;
    target.includeZhidinHuoinfo = null;
    target.includeZhidinRootview = null;

    // Removing each listener breaks the link from the view to the anonymous listener and through
    // it to the activity. All fifteen references are non-null here only because the constructor
    // either set all of them or threw.
    toolbarBianjiView.setOnClickListener(null);
    toolbarBianjiView = null;
    orderinfoHuoinfolinearView.setOnClickListener(null);
    orderinfoHuoinfolinearView = null;
    orderinfoCompanylinearView.setOnClickListener(null);
    orderinfoCompanylinearView = null;
    orderinfoBianhaoView.setOnClickListener(null);
    orderinfoBianhaoView = null;
    orderinfoTuiyunfeiView.setOnClickListener(null);
    orderinfoTuiyunfeiView = null;
    orderinfoPingjiaView.setOnClickListener(null);
    orderinfoPingjiaView = null;
    orderinfoHuidanView.setOnClickListener(null);
    orderinfoHuidanView = null;
    orderinfoZengpiaoView.setOnClickListener(null);
    orderinfoZengpiaoView = null;
    orderinfoXieyiLinearView.setOnClickListener(null);
    orderinfoXieyiLinearView = null;
    orderinfoXieyiBtnView.setOnClickListener(null);
    orderinfoXieyiBtnView = null;
    orderinfoShareView.setOnClickListener(null);
    orderinfoShareView = null;
    // The listener-only views are cleared the same way as the rest. These private fields are the
    // only references this class holds to them.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    orderinfoCalllinearView.setOnClickListener(null);
    orderinfoCalllinearView = null;
    orderinfoHuidanrelaView.setOnClickListener(null);
    orderinfoHuidanrelaView = null;
    // After this line the binding holds no views and no target, and any further unbind call fails
    // at the null check.
    orderinfoCloseView.setOnClickListener(null);
    orderinfoCloseView = null;
  }
}
