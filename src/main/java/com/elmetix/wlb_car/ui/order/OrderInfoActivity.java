/*
 * Shows one freight order from the carrier's side and offers only the actions that fit its current
 * state. onCreate binds the views, init reads the demandId and read extras, and request sends them
 * to the order endpoint. On success, the detail, cargo, order and comment fields are filled
 * together, and setValue redraws the sections from them. The click handlers, the toolbar pop-up
 * built by initTop, share and the EventBus subscribers all read those fields, so they rely on a
 * load having succeeded. Freight refunds go through a pay-password PayDialog and tuikuanRequest,
 * and deposit payment is gated by an account check done from the cached user or by deatilRequest.
 */
package com.elmetix.wlb_car.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.huoyuan.DuopiaoAdapter;
import com.elmetix.wlb_car.event.DemandPayEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.ShareEvent;
import com.elmetix.wlb_car.event.YunshuUnReadEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuInfoEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PayOrderRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.AddressResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderComment;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.pingjia.ChengyunPingjiaActivity;
import com.elmetix.wlb_car.ui.xieyi.AddXieyiActivity;
import com.elmetix.wlb_car.ui.xieyi.XieyiActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.ui.zhaohuo.HuoZhuInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PayDingjingActivity;
import com.elmetix.wlb_car.util.Arith;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.MyRecyclerViewDivider;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.CargoContractStatusEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum;
import com.elmetix.wlb_car.util.constants.CargoPayTypeEnum;
import com.elmetix.wlb_car.util.constants.CargoSourceEnum;
import com.elmetix.wlb_car.util.constants.CompanyGuaranteedTypeEnum;
import com.elmetix.wlb_car.util.constants.CouponTypeEnum;
import com.elmetix.wlb_car.util.constants.PayOrderTypeEnum;
import com.elmetix.wlb_car.util.constants.PayTypeEnum;
import com.elmetix.wlb_car.util.url.MD5Encoder;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.CountdownTextView;
import com.elmetix.wlb_car.util.view.HongbaoDialog;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.pay.PayDialog;
import com.elmetix.wlb_car.util.view.window.EasyPopup;
import com.elmetix.wlb_car.util.weight.DensityUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.elmetix.wlb_car.util.view.flow.FlowLayout;
import com.elmetix.wlb_car.util.view.flow.TagAdapter;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;
import com.elmetix.wlb_car.util.view.flow.TagView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * setValue runs again on every reload and only writes text, colours and visibility. A view that it
 * sets in just one branch therefore keeps whatever an earlier load gave it; for example,
 * orderinfoZengpiao is only ever made visible.
 */
public class OrderInfoActivity extends BaseRxDetailActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * After init this view is the ●●● menu anchor. setValue can turn its text into an appeal
     * label. Either way, a tap on it opens the pop-up that initTop builds.
     */
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.orderinfo_head)
    ImageView orderinfoHead;
    @BindView(R.id.orderinfo_statusimg)
    ImageView orderinfoStatusimg;
    @BindView(R.id.orderinfo_name)
    TextView orderinfoName;
    @BindView(R.id.orderinfo_companylinear)
    RelativeLayout orderinfoCompanylinear;
    /**
     * Wraps the page content, and its reload listener set in init calls request again.
     */
    @BindView(R.id.orderinfo_loading)
    LoadingLayout orderinfoLoading;

    /**
     * The whole server reply for the order. It is null until the first successful request, which
     * is why the toolbar click checks it before building the pop-up.
     */
    private CargoOrderDetailResponse detailResponse;
    /**
     * The logged-in user read from SharedPrefsUtil. The refund and deposit paths re-read it before
     * checking its flags, and share takes the user code from it.
     */
    private UserResponse userResponse;
    /**
     * cargo, cargoOrder and comment are taken out of detailResponse in the same success callback
     * and are assigned nowhere else, so all four fields always come from the same load.
     */
    private CargoResponse cargo;
    private CargoOrder cargoOrder;
    /**
     * Null when the order has no evaluation. setValue then shows the 立即评价 or 支付定金 button instead
     * of the rating block.
     */
    private CargoOrderComment comment;
    /**
     * Created in the refund confirmation handler and then driven by tuikuanRequest's callbacks, so
     * tuikuanRequest should only run while this dialog exists.
     */
    private PayDialog payPassPopupWindow;
    /**
     * Taken from the read extra, defaulting to true. While it is true, every successful load posts
     * the three refresh events in request.
     */
    Boolean read;

    /**
     * Shows either a plain status line or, for orders in CargoOrder status, a running countdown.
     * request cancels it before each setValue so that a reload does not leave an old countdown
     * ticking.
     */
    @BindView(R.id.orderinfo_time)
    CountdownTextView orderinfoTime;
    @BindView(R.id.orderinfo_city)
    TextView orderinfoCity;
    @BindView(R.id.orderinfo_car_dun_fang)
    TextView orderinfoCarDunFang;
    @BindView(R.id.orderinfo_huoinfo)
    TextView orderinfoHuoinfo;
    @BindView(R.id.orderinfo_moreimg)
    ImageView orderinfoMoreimg;
    @BindView(R.id.orderinfo_xieyistatus)
    TextView orderinfoXieyistatus;
    @BindView(R.id.orderinfo_xieyi)
    TextView orderinfoXieyi;
    @BindView(R.id.orderinfo_xieyilinear)
    LinearLayout orderinfoXieyiLinear;
    @BindView(R.id.orderinfo_huoinfolinear)
    LinearLayout orderinfoHuoinfolinear;
    @BindView(R.id.orderinfo_xieyibtn)
    TextView orderinfoXieyiBtn;
    @BindView(R.id.orderinfo_zengpiao)
    TextView orderinfoZengpiao;
    @BindView(R.id.orderinfo_huidan)
    TextView orderinfoHuidan;
    @BindView(R.id.orderinfo_pingjia)
    TextView orderinfoPingjia;
    @BindView(R.id.orderinfo_pingjialinear)
    LinearLayout orderinfoPingjialinear;
    @BindView(R.id.orderinfo_pingjialablelinear)
    LinearLayout orderinfoPingjialablelinear;
    @BindView(R.id.orderinfo_ratingbar)
    MaterialRatingBar orderinfoRatingbar;
    @BindView(R.id.orderinfo_pingjiacontent)
    TextView orderinfoPingjiacontent;
    @BindView(R.id.orderinfo_chengjiaotime)
    TextView orderinfoChengjiaotime;
    @BindView(R.id.orderinfo_bianhao)
    TextView orderinfoBianhao;
    @BindView(R.id.huoyuaninfo_startinfoText)
    TextView huoyuaninfoStartinfoText;
    @BindView(R.id.huoyuaninfo_startinfoLinear)
    LinearLayout huoyuaninfoStartinfoLinear;
    @BindView(R.id.huoyuaninfo_endinfoText)
    TextView huoyuaninfoEndinfoText;
    @BindView(R.id.huoyuaninfo_endinfoLinear)
    LinearLayout huoyuaninfoEndinfoLinear;
    @BindView(R.id.huoyuaninfo_addinfoLinear)
    LinearLayout huoyuaninfoAddinfoLinear;
    @BindView(R.id.orderinfo_huoinfotime)
    TextView orderinfoHuoinfotime;
    @BindView(R.id.orderinfo_yunshuing_status)
    TextView orderinfoYunshuingStatus;
    @BindView(R.id.orderinfo_tuiyunfei)
    TextView orderinfoTuiyunfei;
    @BindView(R.id.orderinfo_yunfeistatus)
    TextView orderinfoYunfeistatus;
    @BindView(R.id.orderinfo_yunfei)
    TextView orderinfoYunfei;
    @BindView(R.id.orderinfo_yunfeilinear)
    LinearLayout orderinfoYunfeilinear;
    @BindView(R.id.orderinfo_yunfeirela)
    RelativeLayout orderinfoYunfeirela;
    @BindView(R.id.orderinfo_bottomlinear)
    LinearLayout orderinfoBottomlinear;
    @BindView(R.id.orderinfo_paytype)
    TextView orderinfoPaytype;
    @BindView(R.id.orderinfo_paytyperela)
    RelativeLayout orderinfoPaytyperela;
    @BindView(R.id.orderinfo_companyname)
    TextView orderinfoCompanyname;
    @BindView(R.id.orderinfo_dingjinstatus)
    TextView orderinfoDingjinstatus;
    @BindView(R.id.orderinfo_dingjin)
    TextView orderinfoDingjin;
    @BindView(R.id.orderinfo_liyou)
    TextView orderinfoLiyou;
    @BindView(R.id.orderinfo_expand)
    RelativeLayout orderinfoExpand;
    @BindView(R.id.orderinfo_liyourela)
    RelativeLayout orderinfoLiyourela;
    @BindView(R.id.orderinfo_dinjinlinear)
    LinearLayout orderinfoDinjinlinear;
    @BindView(R.id.orderinfo_dinjinhongbao)
    TextView orderinfoDinjinhongbao;
    @BindView(R.id.orderinfo_yongjin)
    TextView orderinfoYongjin;
    @BindView(R.id.orderinfo_yongjinhongbao)
    TextView orderinfoYongjinhongbao;
    @BindView(R.id.orderinfo_yongjinlinear)
    LinearLayout orderinfoYongjinlinear;
    @BindView(R.id.orderinfo_yongjinhongbao_rela)
    RelativeLayout orderinfoYonghongbaoRela;
    @BindView(R.id.orderinfo_share)
    FrameLayout orderinfoShare;
    @BindView(R.id.zhaohuoinfo_toplinear)
    LinearLayout zhaohuoinfoToplinear;
    @BindView(R.id.zhaohuoinfo_recyclerview)
    RecyclerView zhaohuoinfoRecyclerview;
    @BindView(R.id.orderinfo_fahuolinear)
    LinearLayout orderinfoFahuolinear;
    @BindView(R.id.orderinfo_zhaohuolinear)
    LinearLayout orderinfoZhaohuolinear;
    @BindView(R.id.orderinfo_fahuoname)
    TextView orderinfoFahuoname;
    @BindView(R.id.orderinfo_fahuoadd)
    TextView orderinfoFahuoadd;
    @BindView(R.id.orderinfo_zhaohuoname)
    TextView orderinfoZhaohuoname;
    @BindView(R.id.orderinfo_zhaohuoadd)
    TextView orderinfoZhaohuoadd;
    @BindView(R.id.pingjia_flowLayout)
    TagFlowLayout pingjiaFlowLayout;
    @BindView(R.id.orderinfo_dingjinchildlinear)
    LinearLayout orderinfoDingjinchildlinear;
    @BindView(R.id.orderinfo_dinjin_rela1)
    RelativeLayout orderinfoDingjinrela1;
    @BindView(R.id.orderinfo_dinjin1)
    TextView orderinfoDingjin1;
    @BindView(R.id.orderinfo_dingjintext)
    TextView orderinfoDingjinText;
    @BindView(R.id.orderinfo_dinjinhongbao_rela)
    RelativeLayout orderinfoDinjinhongbaoRela;
    @BindView(R.id.orderinfo_yongjinrela1)
    RelativeLayout orderinfoYongjinrela1;
    @BindView(R.id.orderinfo_yongjin1)
    TextView orderinfoYongjin1;
    @BindView(R.id.orderinfo_yunfeisumrela)
    RelativeLayout orderinfoYunfeisumRela;
    @BindView(R.id.orderinfo_yunfeisum)
    TextView orderinfoYunfeisum;
    @BindView(R.id.include_zhidin_rootview)
    ConstraintLayout includeZhidinRootview;
    @BindView(R.id.include_zhidin_startcity)
    TextView includeZhidinStartcity;
    @BindView(R.id.include_zhidin_endcity)
    TextView includeZhidinEndcity;
    @BindView(R.id.include_zhidin_startinfo)
    TextView includeZhidinStartinfo;
    @BindView(R.id.include_zhidin_endinfo)
    TextView includeZhidinEndinfo;
    @BindView(R.id.include_zhidin_tihuo)
    TextView includeZhidinTihuo;
    @BindView(R.id.include_zhidin_songhuo)
    TextView includeZhidinSonghuo;
    @BindView(R.id.include_zhidin_goodsname)
    TextView includeZhidinGoodsname;
    @BindView(R.id.include_zhidin_number)
    TextView includeZhidinNumber;
    @BindView(R.id.include_zhidin_huoinfo)
    TextView includeZhidinHuoinfo;
    @BindView(R.id.orderinfo_huidanlinear)
    LinearLayout zhaohuoinfoHuidanlinear;
    @BindView(R.id.orderinfo_yunfeiyouhui)
    TextView orderinfoYunfeiyouhui;
    @BindView(R.id.orderinfo_yunfeiyouhuirela)
    RelativeLayout orderinfoYunfeiyouhuirela;
    @BindView(R.id.orderinfo_yunfeihongbao)
    TextView orderinfoYunfeihongbao;
    @BindView(R.id.orderinfo_yunfeihongbaorela)
    RelativeLayout orderinfoYunfeihongbaorela;
    @BindView(R.id.orderinfo_yunfeitext)
    TextView orderinfoYunfeiText;

    /**
     * Rebuilt by initTop on every tap of the toolbar menu, so its item texts always reflect the
     * latest detailResponse.
     */
    EasyPopup top;

    /**
     * The order id from the launching intent; every request sends it as the id to load.
     */
    String demandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so that the bound ids exist. init must
        // come before request because request reads demandId and read, which init sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinfo);
        // Registered here and unregistered in onDestroy, so the subscribers below receive events
        // for the activity's whole lifetime, including while another screen is on top.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
        request();
    }

    public void init() {
        // The ●●● text is drawn small and in the primary colour so it looks like a menu button
        // until setValue may replace it with an appeal label.
        toolbarTitle.setText("我的承运详情");
        toolbarBianji.setText("●●●");
        toolbarBianji.setTextSize(10);
        toolbarBianji.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        initToolBar(toolbar);
        userResponse = SharedPrefsUtil.getUser(this);
        // Loading is set before a load. A successful load sets Success, and a server message or
        // network error sets Error.
        orderinfoLoading.setStatus(LoadingLayout.Loading);
        demandId = getIntent().getStringExtra("demandId");
        // A missing extra counts as true, so a launcher that does not pass read still triggers the
        // refresh events.
        read = getIntent().getBooleanExtra("read", true);
        // The reload button on the error page simply repeats the same order request with the same
        // demandId.
        orderinfoLoading.setOnReloadListener(view -> {
            request();
        });
        // This list holds the parts of multi-part cargo. Its divider is 8dp, converted to pixels
        // by DensityUtils and drawn in the grey background colour.
        zhaohuoinfoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        zhaohuoinfoRecyclerview.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(this, 8f), R.color.background_huise));
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_bianji, R.id.orderinfo_tuiyunfei, R.id.orderinfo_xieyibtn,
             R.id.orderinfo_share, R.id.orderinfo_zengpiao, R.id.orderinfo_calllinear
            , R.id.orderinfo_companylinear, R.id.orderinfo_pingjia, R.id.orderinfo_close, R.id.orderinfo_huidan,
            R.id.orderinfo_xieyilinear, R.id.orderinfo_huoinfolinear,R.id.orderinfo_huidanrela,R.id.orderinfo_bianhao})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;

        // Only the toolbar case checks that an order is loaded. The other cases read cargo,
        // cargoOrder or detailResponse directly and assume request has already succeeded.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_bianji:
                // The pop-up is built from the loaded order, so nothing opens until a load succeeds.
                if (detailResponse == null) {
                    break;
                }
                initTop();
                top.showAtAnchorView(toolbarBianji, EasyPopup.BELOW, EasyPopup.ALIGN_RIGHT, 0, 0);
                break;
            case R.id.orderinfo_tuiyunfei:
                // Confirming this notice does not refund anything yet. It checks the stored
                // pay-password flag, then either asks for the password in a PayDialog or offers to
                // open SetPassActivity.
                new MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("您退回运费将扣除货主千分之六的手续费，货主用余额支付的不扣除手续费，确认要退还运费吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive((dialog, action) -> {
                            dialog.cancel();
                            // Read again from SharedPrefsUtil instead of using the copy taken in
                            // init, so the flag reflects what is stored at the moment of the tap.
                            userResponse = SharedPrefsUtil.getUser(this);
                            if (userResponse.getPayPassword()) {
                                // The prompt shows the freight pay-order amount as a double. For
                                // example, an amount of 120.50 reads 退还运费：¥120.5, because
                                // doubleValue drops the trailing zero.
                                payPassPopupWindow = new PayDialog(this, "退还运费：¥" + detailResponse.getPayOrderFreight().getAmount().doubleValue(),
                                        new PayDialog.PayInterface() {
                                            @Override
                                            public void onSucc() {
                                                // Runs once the dialog reports success. Dismissing
                                                // it and reloading makes setValue redraw the freight
                                                // section in its refunded state.
                                                payPassPopupWindow.dismiss();
                                                request();
                                            }

                                            @Override
                                            public void Payfinish(String pass) {
                                                // The typed password is passed on as entered,
                                                // because tuikuanRequest hashes it. The refund
                                                // targets the freight pay order's id and always
                                                // carries the fixed memo 没有理由.
                                                tuikuanRequest(detailResponse.getPayOrderFreight().getId(), pass, "没有理由");
                                            }
                                        });
                                  payPassPopupWindow.show();
                            } else {
                                // With no pay password stored, the refund cannot continue, so this
                                // dialog only offers to open the screen for setting one.
                                new MaterialDialog.Builder(this).title("温馨提示").content("您未设置支付密码，请先去设置密码").contentColorRes(R.color.black)
                                        .positiveText("现在就去").onPositive((dia, ac) -> {
                                    dia.cancel();
                                    startActivity(new Intent(this, SetPassActivity.class));
                                }).negativeText("取消").show();
                            }
                        }).onNegative((dialog, action) -> {
                    dialog.cancel();
                }).show();
                break;
            case R.id.orderinfo_xieyibtn:
            case R.id.orderinfo_xieyilinear:
                // For Unknown contract status, which setValue labels 签署协议, the add-contract screen
                // opens; any other status opens the contract viewer. Both screens receive the
                // whole detail as a Serializable and the order id under uuid.
                if (detailResponse.getCargoContractStatus() == CargoContractStatusEnum.Unknown.getCode()) {
                    intent = new Intent(this, AddXieyiActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("detailResponse", detailResponse);
                    intent.putExtras(bundle);
                    intent.putExtra("uuid", cargoOrder.getId());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, XieyiActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("detailResponse", detailResponse);
                    intent.putExtras(bundle);
                    intent.putExtra("uuid", cargoOrder.getId());
                    startActivity(intent);
                }
                break;
            case R.id.orderinfo_huoinfolinear:
                // Toggles the expanded cargo details and flips the arrow icon to match. setValue
                // forces the area open for multi-part cargo.
                if (orderinfoExpand.getVisibility() == View.GONE) {
                    orderinfoExpand.setVisibility(View.VISIBLE);
                    orderinfoMoreimg.setImageResource(R.mipmap.up_icon);
                } else {
                    orderinfoExpand.setVisibility(View.GONE);
                    orderinfoMoreimg.setImageResource(R.mipmap.down_icon);
                }
                break;
            case R.id.orderinfo_zengpiao:
                intent = new Intent(this, OrderZengpiaoActivity.class);
                bundle = new Bundle();
                // Passes the invoice qualification object to the invoice screen. setValue shows
                // this button only when that object is non-null.
                bundle.putSerializable("zengpiao", detailResponse.getInvoiceQualification());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.orderinfo_pingjia:
                // This button serves two states set by setValue. As 立即评价 on completed orders it
                // opens the evaluation screen with the shipper's avatar, name and ids. As 支付定金 it
                // leads towards deposit payment.
                if (cargoOrder.getStatus() == CargoOrderStatusEnum.Complete.getCode()) {
                    intent = new Intent(this, ChengyunPingjiaActivity.class);
                    intent.putExtra("shipperheadImg", cargoOrder.getUserAvatar());
                    intent.putExtra("shippername", cargoOrder.getUserName());
                    intent.putExtra("demandId", cargoOrder.getId());
                    intent.putExtra("shipperId", cargoOrder.getUserId());
                    startActivity(intent);
                } else {
                    userResponse = SharedPrefsUtil.getUser(this);
                    // Tries the cached user first. When both status and vehicle status equal 2,
                    // the pay screen opens at once; otherwise deatilRequest fetches fresh values
                    // from the server before deciding.
                    if (userResponse.getStatus() == 2 && userResponse.getVehicleStatus()==2) {
                        intent = new Intent(this, PayDingjingActivity.class);
                        // These extras must stay identical to the ones in deatilRequest, since
                        // both open the same pay screen. vipzhidin is true when the order source
                        // is 3, and danbao is true for any guaranteed type other than
                        // Not_Guaranteed.
                        intent.putExtra("uuid", cargo.getId());
                        intent.putExtra("memberid", cargo.getUserId());
                        intent.putExtra("ordersum", cargoOrder.getDeposit().toString());
                        intent.putExtra("zhidin", true);
                        intent.putExtra("lilv", cargo.getCommissionRate());
                        intent.putExtra("vipzhidin", cargoOrder.getSource() == 3 ? true : false);
                        intent.putExtra("danbao", cargo.getGuaranteedType() == CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode() ? false : true);
                        startActivity(intent);
                    } else {
                        deatilRequest();
                    }
                }
                break;
            case R.id.orderinfo_close:
                // Hides the share banner only until the next setValue, which shows it again
                // whenever cargoOrder.getShare() is true.
                orderinfoShare.setVisibility(View.GONE);
                break;
            case R.id.orderinfo_companylinear:
                intent = new Intent(this, HuoZhuInfoActivity.class);
                // Opens the shipper's profile, keyed by the cargo owner's user id under uuid.
                intent.putExtra("uuid", cargo.getUserId());
                startActivity(intent);
                break;
            case R.id.orderinfo_bianhao:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(cargoOrder.getOrderNumber());
                MyToast.toastShow("订单号已复制",this);
                break;
            case R.id.orderinfo_huidan:
            case R.id.orderinfo_huidanrela:
                // The receipt screen is HuidanActivity; it files the receipt under the order id.
                intent = new Intent(this, HuidanActivity.class);
                intent.putExtra("cargOrderId", cargoOrder.getId());
                startActivity(intent);
                break;
            case R.id.orderinfo_share:
                // The red-packet dialog's click callback is share, so sharing only starts from
                // inside the dialog.
                HongbaoDialog hongbaoDialog = new HongbaoDialog(this);
                hongbaoDialog.setOnDialogClickListener(this::share);
                hongbaoDialog.show();
                break;
            case R.id.orderinfo_calllinear:
                // Dials the shipper's phone number stored on the order, through callPhone in the
                // base activity.
                callPhone(cargoOrder.getUserPhone());
                break;
        }
    }


    /**
     * Loads the order with type 2 and the demandId. Success is judged only by an empty message in
     * the reply, not by the presence of data.
     */
    public void request() {
        ApiRequest<CargoOrderRequest> request = new ApiRequest<>();
        CargoOrderRequest orderRequest = new CargoOrderRequest();
        orderRequest.setType(2);
        orderRequest.setId(demandId);
        request.setData(orderRequest);
        // Registered through addSubscribe so that onDestroy's unSubscribe pairs with it. The
        // callbacks are moved to the main thread because they change views.
        addSubscribe(getRequest(request, "/api/v1/cargoOrder/get").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Called for every reply, including ones that carry an error message; the page
                    // state itself is handled by orderinfoLoading below.
                    dismissLoading();
                    // The anonymous TypeReference subclass keeps the generic type, so fastjson
                    // builds an ApiResponse whose data is a CargoOrderDetailResponse rather than a
                    // plain map.
                    ApiResponse<CargoOrderDetailResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<CargoOrderDetailResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Posted on every successful load while read is true, including the
                        // reloads from onResume and from ZhaohuoYunshuInfoEvent, so subscribers
                        // can refresh their state more than once.
                        if (read) {
                            EventBus.getDefault().post(new GerenEvent());
                            EventBus.getDefault().post(new YunshuUnReadEvent());
                            EventBus.getDefault().post(new MainYunshuEvent());
                        }

                        orderinfoLoading.setStatus(LoadingLayout.Success);
                        detailResponse = response.getData();
                        comment = detailResponse.getCargoOrderComment();
                        cargo = detailResponse.getCargo();
                        cargoOrder = detailResponse.getCargoOrder();
                        // Stops any countdown from a previous load before setValue may start a new
                        // one for the same view.
                        orderinfoTime.cancel();
                        setValue();
                    } else {
                        // A server message shows only the error page; the message text itself is
                        // not displayed.
                        orderinfoLoading.setStatus(LoadingLayout.Error);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A transport failure shows a toast asking the user to check the network, in
                    // addition to the error page.
                    MyToast.toastShow("请求失败,请检查网络后重试",this);
                    orderinfoLoading.setStatus(LoadingLayout.Error);
                }));
    }

    /**
     * Redraws the screen from the loaded fields, in this order: cargo summary and addresses,
     * parties, deposit, invoice and share, order status, freight, evaluation and timestamps, then
     * the bottom bar and the layout swaps. Later steps read visibilities and texts that earlier
     * steps set, so the order of the blocks matters.
     */
    public void setValue() {

        // Looks up the contract status code in CargoContractStatusEnum and shows its description
        // text.
        orderinfoXieyistatus.setText(CargoContractStatusEnum.byCode(detailResponse.getCargoContractStatus()).getDescription());
        // huoinfobuffer collects the vehicle line, infobuffer the cargo details, and liyoubuffer
        // the memo; each is built up below and written once.
        StringBuffer huoinfobuffer = new StringBuffer();
        StringBuffer liyoubuffer = new StringBuffer();
        StringBuffer infobuffer = new StringBuffer();

        // The route line is built from the display city names, with an arrow between start and
        // end.
        orderinfoCity.setText(cargo.getDisplayStartCity() + " → " + cargo.getDisplayEndCity());
        // Fills the included layout used for Line-source cargo. That layout only becomes visible
        // at the end of setValue, and only while the order is still in CargoOrder status.
        if (cargo.getSource() == CargoSourceEnum.Line.getCode()) {
            includeZhidinStartcity.setText(cargo.getDisplayStartCity());
            includeZhidinEndcity.setText(cargo.getDisplayEndCity());
            if (!TextUtils.isEmpty(cargo.getStartAddressOnly())) {
                includeZhidinStartinfo.setVisibility(View.VISIBLE);
                includeZhidinStartinfo.setText(cargo.getStartAddressOnly());
            } else {
                includeZhidinStartinfo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cargo.getEndAddressOnly())) {
                includeZhidinEndinfo.setVisibility(View.VISIBLE);
                includeZhidinEndinfo.setText(cargo.getEndAddressOnly());
            } else {
                includeZhidinEndinfo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cargo.getDeliveryType())) {
                includeZhidinTihuo.setText(cargo.getDeliveryType());
                includeZhidinTihuo.setVisibility(View.VISIBLE);
            } else {
                includeZhidinTihuo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cargo.getPickupType())) {
                includeZhidinSonghuo.setText(cargo.getPickupType());
                includeZhidinSonghuo.setVisibility(View.VISIBLE);
            } else {
                includeZhidinSonghuo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cargo.getName())) {
                includeZhidinGoodsname.setVisibility(View.VISIBLE);
                includeZhidinGoodsname.setText(cargo.getName());
            } else {
                includeZhidinGoodsname.setVisibility(View.GONE);
            }

            // A count of "0" is treated like an empty one, so no zero-quantity label appears here;
            // the infobuffer step below checks only for empty.
            if (!TextUtils.isEmpty(cargo.getNum()) && !cargo.getNum().equals("0")) {
                includeZhidinNumber.setVisibility(View.VISIBLE);
                includeZhidinNumber.setText(cargo.getNum() + cargo.getCargoUnit());
            } else {
                includeZhidinNumber.setVisibility(View.GONE);
            }

            // If both weight and volume are non-zero, the text is weight 吨 / volume 方. If only the
            // weight is non-zero, only the weight is shown. Every other case, including a null or
            // zero volume, goes to the volume-only text.
            if (cargo.getWeight() != null && cargo.getWeight().doubleValue() != 0 &&
                    cargo.getVolume() != null && cargo.getVolume().doubleValue() != 0) {
                includeZhidinHuoinfo.setText(Utils.getValue(cargo.getWeight()) + "吨 / " + Utils.getValue(cargo.getVolume()) + "方");

            } else if (cargo.getWeight() != null && cargo.getWeight().doubleValue() != 0) {
                includeZhidinHuoinfo.setText(Utils.getValue(cargo.getWeight()) + "吨");
            } else {
                includeZhidinHuoinfo.setText(Utils.getValue(cargo.getVolume()) + "方");
            }
        }


        // An empty length shows 配货. A length that already contains 米 is kept as it is; otherwise 米
        // is added. For example, "9.6" becomes "9.6米 " and "9.6米" stays "9.6米 ".
        if (TextUtils.isEmpty(cargo.getLength())) {
            huoinfobuffer.append("配货 ");
        } else {

            if (cargo.getLength().contains("米")) {
                huoinfobuffer.append(cargo.getLength() + " ");
            } else {
                huoinfobuffer.append(cargo.getLength() + "米 ");
            }
        }

        // An empty model shows 车型不限, and the separator " / " follows in both cases.
        if (TextUtils.isEmpty(cargo.getModel())) {
            huoinfobuffer.append("车型不限 / ");
        } else {
            huoinfobuffer.append(cargo.getModel() + " / ");
        }

        // Weight and volume are appended only when they are non-null and non-zero. If both are
        // missing, the line ends with the " / " separator.
        if (cargo.getWeight() != null && cargo.getWeight().doubleValue() != 0) {
            huoinfobuffer.append(Utils.getValue(cargo.getWeight()) + "吨 ");
        }
        if (cargo.getVolume() != null && cargo.getVolume().doubleValue() != 0) {
            huoinfobuffer.append(Utils.getValue(cargo.getVolume()) + "方");
        }
        orderinfoCarDunFang.setText(huoinfobuffer.toString());

        // Count and unit are appended together with a Chinese comma; the cargo unit is added even
        // if it is empty.
        if (!TextUtils.isEmpty(cargo.getNum())) {
            infobuffer.append(cargo.getNum() + cargo.getCargoUnit() + "，");
        }
        // The cargo name is left out for multi-part cargo, whose parts are listed in the recycler
        // instead.
        if (!TextUtils.isEmpty(cargo.getName()) && !cargo.getMultiple()) {
            infobuffer.append(cargo.getName() + "/");
        }
        if (!TextUtils.isEmpty(cargo.getLoadUnload())) {
            infobuffer.append(cargo.getLoadUnload() + " ");
        }
        if (!TextUtils.isEmpty(cargo.getDeliveryType())) {
            infobuffer.append(cargo.getDeliveryType() + " ");
        }
        if (!TextUtils.isEmpty(cargo.getPickupType())) {
            infobuffer.append(cargo.getPickupType() + " ");
        }


        // The loading and unloading times are each formatted by Utils.getTakeTime. A comma is
        // added only when both are present, so a single time has no stray separator.
        if (cargo.getDeliveryTime() != null) {
            infobuffer.append(Utils.getTakeTime(cargo.getDeliveryTime()) + "装货");
        }
        if (cargo.getArrivalTime() != null) {
            if (cargo.getDeliveryTime() != null) {
                infobuffer.append("，");
            }
            infobuffer.append(Utils.getTakeTime(cargo.getArrivalTime()) + "卸货");
        }

        // The memo is stored with a trailing "/", which the display step below trims.
        if (!TextUtils.isEmpty(cargo.getMemo())) {
            liyoubuffer.append(cargo.getMemo() + "/");
        }


        //填写货源信息
        if (TextUtils.isEmpty(infobuffer.toString()) && TextUtils.isEmpty(liyoubuffer.toString())) {
            // With neither info nor memo text, the view is hidden. With only one of them, a final
            // "/" is dropped; for example, the memo 轻放 is stored as "轻放/" and shown as "轻放". The
            // text goes through Html.fromHtml, so any markup in these server strings is
            // interpreted rather than shown literally.
            orderinfoHuoinfo.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(infobuffer.toString()) && TextUtils.isEmpty(liyoubuffer.toString())) {
            StringBuffer start;
            // The last index equals length minus one only when "/" is the final character. In
            // infobuffer, the only "/" the code appends comes from the cargo-name step.
            if (infobuffer.lastIndexOf("/") == infobuffer.length() - 1) {

                start = new StringBuffer(infobuffer.substring(0, infobuffer.lastIndexOf("/")));
            } else {
                start = infobuffer;
            }
            orderinfoHuoinfo.setVisibility(View.VISIBLE);
            orderinfoHuoinfo.setText(Html.fromHtml(start.toString()));
        } else if (TextUtils.isEmpty(infobuffer.toString()) && !TextUtils.isEmpty(liyoubuffer.toString())) {
            StringBuffer start;
            if (liyoubuffer.lastIndexOf("/") == liyoubuffer.length() - 1) {

                start = new StringBuffer(liyoubuffer.substring(0, liyoubuffer.lastIndexOf("/")));
            } else {
                start = liyoubuffer;
            }
            orderinfoHuoinfo.setVisibility(View.VISIBLE);
            orderinfoHuoinfo.setText(Html.fromHtml(start.toString()));
        } else {
            // Joins both parts with "/" and drops a final "/". For example, info "3件，整车 " and memo
            // "轻放/" become "3件，整车 /轻放/", which is then shown as "3件，整车 /轻放".
            String start = infobuffer.toString() + "/" + liyoubuffer.toString();
            if (start.lastIndexOf("/") == start.length() - 1) {
                start = start.substring(0, start.lastIndexOf("/"));
            }

            orderinfoHuoinfo.setVisibility(View.VISIBLE);
            orderinfoHuoinfo.setText(Html.fromHtml(start + ""));
        }


        //装货 卸货信息
        if (!TextUtils.isEmpty(cargo.getStartAddressOnly())) {
            // Each address row shows the city plus the street part, and only when the street part
            // exists. The block around both rows is hidden only when both street parts are empty.
            huoyuaninfoStartinfoLinear.setVisibility(View.VISIBLE);
            huoyuaninfoStartinfoText.setText(cargo.getStartCity() + " " + cargo.getStartAddressOnly());

        } else {
            huoyuaninfoStartinfoLinear.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cargo.getEndAddressOnly())) {
            huoyuaninfoEndinfoLinear.setVisibility(View.VISIBLE);
            huoyuaninfoEndinfoText.setText(cargo.getEndCity() + " " + cargo.getEndAddressOnly());
        } else {
            huoyuaninfoEndinfoLinear.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(cargo.getStartAddressOnly()) && TextUtils.isEmpty(cargo.getEndAddressOnly())) {
            huoyuaninfoAddinfoLinear.setVisibility(View.GONE);
        } else {
            huoyuaninfoAddinfoLinear.setVisibility(View.VISIBLE);
        }

        //发货信息
        if (TextUtils.isEmpty(detailResponse.getCargo().getStartAddress())) {
            orderinfoFahuolinear.setVisibility(View.GONE);
        } else {
            orderinfoFahuolinear.setVisibility(View.VISIBLE);
            // The start address arrives as a JSON string and is parsed into AddressResponse here.
            // A full-width space separates the contact name from the phone number.
            AddressResponse addressResponse = JSON.parseObject(detailResponse.getCargo().getStartAddress(), AddressResponse.class);
            orderinfoFahuoname.setText("发货信息：" + addressResponse.getContactName() + "　" + addressResponse.getContactPhone());
            orderinfoFahuoadd.setText(addressResponse.getCity() + addressResponse.getAddress());
        }

        //收货信息
        if (TextUtils.isEmpty(detailResponse.getCargo().getEndAddress())) {
            orderinfoZhaohuolinear.setVisibility(View.GONE);
        } else {
            orderinfoZhaohuolinear.setVisibility(View.VISIBLE);
            AddressResponse address = JSON.parseObject(detailResponse.getCargo().getEndAddress(), AddressResponse.class);
            orderinfoZhaohuoname.setText("收货信息：" + address.getContactName() + "　" + address.getContactPhone());
            orderinfoZhaohuoadd.setText(address.getCity() + address.getAddress());
        }

        //货主信息，人
        orderinfoName.setText("发货人：" + cargoOrder.getUserName());
        // The shipper's avatar is loaded with a round image style, using the app logo as the
        // placeholder.
        GlideImageLoader.displayyuanImage(this, cargoOrder.getUserAvatar(), orderinfoHead, R.mipmap.left_logo);
        orderinfoCompanyname.setText(cargoOrder.getUserCompany());

        //定金信息
        if (cargoOrder.getDeposit() == null || cargoOrder.getDeposit().doubleValue() == 0) {
            // The deposit block is hidden when the deposit is null or zero, but the status
            // branches below still write into its views.
            orderinfoDinjinlinear.setVisibility(View.GONE);
        } else {
            orderinfoDinjinlinear.setVisibility(View.VISIBLE);
        }
        // There are three depositStatus paths. With 1 the label reads 已支付, with 0 it reads 待支付,
        // and any other value reads 已退还到 followed by the pay type. For 1 and the other values,
        // toolbarBianji becomes an appeal entry whose text follows the appeal record.
        if (cargoOrder.getDepositStatus() == 1) {
            if (detailResponse.getCargoOrderAppeal() != null) {
                toolbarBianji.setVisibility(View.VISIBLE);
                if (detailResponse.getCargoOrderAppeal().getStatus() == 0) {
                    toolbarBianji.setText("申诉中");
                } else {
                    toolbarBianji.setText("申诉完成");
                }
            } else {
                toolbarBianji.setVisibility(View.VISIBLE);
                toolbarBianji.setText("申诉");
            }
            orderinfoDingjin.setText("￥" + Utils.getValue(cargoOrder.getDeposit()));
            orderinfoDingjin1.setText("￥" + Utils.getValue(cargoOrder.getDeposit()));
            orderinfoDingjinstatus.setText("已支付");
            orderinfoDingjinstatus.setBackgroundResource(R.drawable.dingjing_shap3);
            orderinfoLiyourela.setVisibility(View.GONE);
            // depositType chooses the breakdown. Cargo_Deposit hides the commission rows and adds
            // a red-packet deduction row when freeAmount is positive. Deposit_Commission shows the
            // commission rows instead. A null depositType leaves both as an earlier state set
            // them.
            if (detailResponse.getDepositType() != null && detailResponse.getDepositType() == PayOrderTypeEnum.Cargo_Deposit.getCode()) {
                orderinfoYongjinlinear.setVisibility(View.GONE);
                if (detailResponse.getPayOrderDeposit().getFreeAmount() != null && detailResponse.getPayOrderDeposit().getFreeAmount().doubleValue() > 0) {

                    orderinfoDinjinhongbaoRela.setVisibility(View.VISIBLE);
                    orderinfoDingjinrela1.setVisibility(View.VISIBLE);
                    orderinfoDingjinText.setText("实付金额：");

                    // On this path, orderinfoDingjin is overwritten with the pay order's
                    // depositAmount under the label 实付金额. orderinfoDingjin1 keeps the order's
                    // deposit.
                    orderinfoDingjin.setText("￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getDepositAmount()));
                    orderinfoDinjinhongbao.setText("-￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getFreeAmount()));

                } else {
                    orderinfoDingjinrela1.setVisibility(View.GONE);
                    orderinfoDinjinhongbaoRela.setVisibility(View.GONE);
                }
            } else if (detailResponse.getDepositType() != null && detailResponse.getDepositType() == PayOrderTypeEnum.Deposit_Commission.getCode()) {
                // The commission comes from the deposit pay order, not from the order itself.
                orderinfoYongjin.setText("￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getCommisionAmount()));
                orderinfoYongjinlinear.setVisibility(View.VISIBLE);
                if (detailResponse.getPayOrderDeposit().getFreeAmount() != null && detailResponse.getPayOrderDeposit().getFreeAmount().doubleValue() > 0) {

                    orderinfoYonghongbaoRela.setVisibility(View.VISIBLE);
                    orderinfoYongjinrela1.setVisibility(View.VISIBLE);
                    // The first commission row shows Arith.jian applied to the commission and
                    // freeAmount, and the next line shows freeAmount with a leading minus sign.
                    orderinfoYongjin1.setText("￥" + Utils.getValue(Arith.jian(detailResponse.getPayOrderDeposit().getCommisionAmount(),detailResponse.getPayOrderDeposit().getFreeAmount())));
                    orderinfoYongjinhongbao.setText("-￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getFreeAmount()));
                } else {
                    // With no deduction, the commission amount is drawn in the primary colour and
                    // the red-packet row stays hidden.
                    orderinfoYongjin.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    orderinfoYonghongbaoRela.setVisibility(View.GONE);

                }
            }
        } else if (cargoOrder.getDepositStatus() == 0) {

            // A pending deposit shows only the amount, with no refund reason and no red-packet
            // rows for either the deposit or the commission.
            orderinfoDingjin.setText("￥" + Utils.getValue(cargoOrder.getDeposit()));
            orderinfoDingjinstatus.setText("待支付");
            orderinfoDingjinstatus.setBackgroundResource(R.drawable.dingjing_shap1);
            orderinfoLiyourela.setVisibility(View.GONE);
            orderinfoDinjinhongbaoRela.setVisibility(View.GONE);
            orderinfoYonghongbaoRela.setVisibility(View.GONE);
            orderinfoDingjinText.setText("定金金额：");

        } else {
            if (detailResponse.getCargoOrderAppeal() != null) {
                toolbarBianji.setVisibility(View.VISIBLE);
                toolbarBianji.setText("申诉中");
            } else {
                toolbarBianji.setVisibility(View.VISIBLE);
                toolbarBianji.setText("申诉");
            }
            // PayTypeEnum.byCode maps the deposit pay order's pay type to the text after 已退还到, and
            // the refund memo is shown under 退还理由.
            orderinfoDingjinstatus.setText("已退还到" + PayTypeEnum.byCode(detailResponse.getPayOrderDeposit().getPayType()).getDescription());
            orderinfoDingjinstatus.setBackgroundResource(R.drawable.dingjing_shap2);
            orderinfoLiyou.setText("退还理由：" + detailResponse.getPayOrderDeposit().getRefundMemo());
            orderinfoLiyourela.setVisibility(View.VISIBLE);
            orderinfoDingjin.setText("￥" + Utils.getValue(cargoOrder.getDeposit()));
            orderinfoDingjin1.setText("￥" + Utils.getValue(cargoOrder.getDeposit()));
            if (detailResponse.getDepositType() != null && detailResponse.getDepositType() == PayOrderTypeEnum.Cargo_Deposit.getCode()) {
                orderinfoYongjinlinear.setVisibility(View.GONE);
                if (detailResponse.getPayOrderDeposit().getFreeAmount() != null && detailResponse.getPayOrderDeposit().getFreeAmount().doubleValue() > 0) {
                    orderinfoDinjinhongbaoRela.setVisibility(View.VISIBLE);
                    orderinfoDingjinrela1.setVisibility(View.VISIBLE);
                    orderinfoDingjinText.setText("实付金额：");
                    // On the refunded path, the paid amount is Arith.jian applied to the order's
                    // deposit and freeAmount, whereas the paid path reads depositAmount from the
                    // pay order.
                    orderinfoDingjin.setText("￥" + Utils.getValue(Arith.jian(cargoOrder.getDeposit(), detailResponse.getPayOrderDeposit().getFreeAmount())));
                    orderinfoDinjinhongbao.setText("-￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getFreeAmount()));
                } else {
                    orderinfoDinjinhongbaoRela.setVisibility(View.GONE);
                }
            } else if (detailResponse.getDepositType() != null && detailResponse.getDepositType() == PayOrderTypeEnum.Deposit_Commission.getCode()) {
                // Same commission rows as the paid path; only the order in which the rows are
                // written differs.
                orderinfoYongjin.setText("￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getCommisionAmount()));
                orderinfoYongjinlinear.setVisibility(View.VISIBLE);
                if (detailResponse.getPayOrderDeposit().getFreeAmount() != null && detailResponse.getPayOrderDeposit().getFreeAmount().doubleValue() > 0) {
                    orderinfoYonghongbaoRela.setVisibility(View.VISIBLE);
                    orderinfoYongjinhongbao.setText("-￥" + Utils.getValue(detailResponse.getPayOrderDeposit().getFreeAmount()));
                    orderinfoYongjinrela1.setVisibility(View.VISIBLE);
                    orderinfoYongjin1.setText("￥" + Utils.getValue(Arith.jian(detailResponse.getPayOrderDeposit().getCommisionAmount(),detailResponse.getPayOrderDeposit().getFreeAmount())));
                } else {
                    orderinfoYongjin.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    orderinfoYonghongbaoRela.setVisibility(View.GONE);

                }
            }
        }


        //发票信息
        if (detailResponse.getInvoiceQualification() != null) {
            orderinfoZengpiao.setVisibility(View.VISIBLE);
        }

        //红包
        if (cargoOrder.getShare()) {
            // The share banner follows the order's share flag on each load, which undoes an
            // earlier tap on its close button.
            orderinfoShare.setVisibility(View.VISIBLE);
        } else {
            orderinfoShare.setVisibility(View.GONE);
        }

        //订单接单状态
        if (cargoOrder.getStatus() == CargoOrderStatusEnum.Complete.getCode()) {
            //订单完成
            orderinfoXieyiBtn.setVisibility(View.GONE);
            // The status block sets the header for Complete, CargoOrder and Cancel; any other
            // status is shown as in transit, with the refund button visible. The contract row
            // appears whenever a contract exists, except in CargoOrder status, where it is always
            // hidden.
            if (detailResponse.getCargoContractStatus() == CargoContractStatusEnum.Unknown.getCode()) {
                orderinfoXieyiLinear.setVisibility(View.GONE);
            } else {
                orderinfoXieyiLinear.setVisibility(View.VISIBLE);
            }
            orderinfoTuiyunfei.setVisibility(View.GONE);
            orderinfoYunshuingStatus.setText("货已送达");
            orderinfoStatusimg.setImageResource(R.mipmap.order_finish);
            // The completion time is formatted with the hour-level Chinese date pattern.
            orderinfoTime.setText("确认送达：" + DatetimeUtil.formatDate(cargoOrder.getCompleteTime(),
                    DatetimeUtil.ZH_CN_DATETIME_HOURS));
            // Once a receipt exists, its row replaces the upload button; before that, only the
            // button is shown.
            if (detailResponse.isReceipted()) {
                orderinfoHuidan.setVisibility(View.GONE);
                zhaohuoinfoHuidanlinear.setVisibility(View.VISIBLE);
            } else {
                orderinfoHuidan.setVisibility(View.VISIBLE);
                zhaohuoinfoHuidanlinear.setVisibility(View.GONE);
            }
        } else if (cargoOrder.getStatus() == CargoOrderStatusEnum.CargoOrder.getCode()) {
            orderinfoXieyiBtn.setVisibility(View.GONE);
            orderinfoXieyiLinear.setVisibility(View.GONE);
            orderinfoTuiyunfei.setVisibility(View.GONE);
            orderinfoYunshuingStatus.setText("待承运");
            orderinfoStatusimg.setImageResource(R.mipmap.daijiedan_icon);
            orderinfoTime.setText("该订单已超时，请返回后刷新");
            // The countdown in seconds is (getShier(gmtCreate) minus now) divided by 1000. For
            // example, 5,400,000 ms remaining gives 5400, which init formats into the %s of the
            // 36-hour message.
            orderinfoTime.init("36小时内不接单将自动取消此订单\n剩余时间：%s", (DatetimeUtil.getShier(cargoOrder.getGmtCreate()).getTime() - DatetimeUtil.getNow().getTime()) / 1000);
            // When the countdown ends, the same expiry text set just above is written again,
            // asking the user to go back and refresh.
            orderinfoTime.setCountDownInterFace(() -> {
                orderinfoTime.setText("该订单已超时，请返回后刷新");
            });
            orderinfoTime.start(0);
        } else if (cargoOrder.getStatus() == CargoOrderStatusEnum.Cancel.getCode()) {
            orderinfoXieyiBtn.setVisibility(View.GONE);
            if (detailResponse.getCargoContractStatus() == CargoContractStatusEnum.Unknown.getCode()) {
                orderinfoXieyiLinear.setVisibility(View.GONE);
            } else {
                orderinfoXieyiLinear.setVisibility(View.VISIBLE);
            }

            orderinfoTuiyunfei.setVisibility(View.GONE);
            orderinfoYunshuingStatus.setText("取消运单");
            orderinfoStatusimg.setImageResource(R.mipmap.order_cancel);
            // A stored cancellation reason takes precedence over the cancellation time.
            if (TextUtils.isEmpty(cargoOrder.getReason())) {
                orderinfoTime.setText("取消时间：" + DatetimeUtil.formatDate(cargoOrder.getDisplayTime(),
                        DatetimeUtil.ZH_CN_DATETIME_HOURS));
            } else {
                orderinfoTime.setText("取消原因：" + cargoOrder.getReason());
            }
        } else {
            if (detailResponse.getCargoContractStatus() == CargoContractStatusEnum.Unknown.getCode()) {
                orderinfoXieyiLinear.setVisibility(View.GONE);
            } else {
                orderinfoXieyiLinear.setVisibility(View.VISIBLE);
            }
            // Any status other than the three above is shown as 运输中 with the refund button
            // visible. The freight block below can hide that button again.
            orderinfoTuiyunfei.setVisibility(View.VISIBLE);
            orderinfoYunshuingStatus.setText("运输中");
            orderinfoStatusimg.setImageResource(R.mipmap.order_transit);
            orderinfoTime.setText("成交时间：" + DatetimeUtil.formatDate(cargoOrder.getDisplayTime(),
                    DatetimeUtil.ZH_CN_DATETIME_HOURS));
        }

        //运费信息
        if (cargoOrder.getFreight().doubleValue() != 0) {
            // A zero freight hides the freight section and both freight buttons. Otherwise
            // agreeFreight decides: 0 shows 等待货主确认 and 2 shows 不同意, both with every breakdown row
            // hidden, while 1 goes on to the contract, pay type and payment state. This block runs
            // after the status block and overrides its buttons.
            orderinfoYunfeilinear.setVisibility(View.VISIBLE);
            if (cargoOrder.getAgreeFreight() == 0) {
                orderinfoXieyiBtn.setVisibility(View.GONE);
                orderinfoTuiyunfei.setVisibility(View.GONE);
                orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                orderinfoYunfeiyouhuirela.setVisibility(View.GONE);
                orderinfoYunfeisumRela.setVisibility(View.GONE);
                orderinfoTuiyunfei.setVisibility(View.GONE);
                orderinfoPaytyperela.setVisibility(View.GONE);
                orderinfoYunfei.setText("￥" + Utils.getValue(cargoOrder.getFreight()));
                orderinfoYunfeistatus.setText("等待货主确认");

            } else if (cargoOrder.getAgreeFreight() == 2) {
                orderinfoXieyiBtn.setVisibility(View.GONE);
                orderinfoTuiyunfei.setVisibility(View.GONE);
                orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                orderinfoYunfeiyouhuirela.setVisibility(View.GONE);
                orderinfoYunfeisumRela.setVisibility(View.GONE);
                orderinfoTuiyunfei.setVisibility(View.GONE);
                orderinfoPaytyperela.setVisibility(View.GONE);
                orderinfoYunfei.setText("￥" + Utils.getValue(cargoOrder.getFreight()));
                orderinfoYunfeistatus.setText("不同意");
            } else if (cargoOrder.getAgreeFreight() == 1) {

                // The contract button appears for single cargo in Transportation status, reading
                // 签署协议 or 查看协议 depending on whether a contract exists. For completed single cargo
                // it appears only when a contract exists, as 查看协议.
                if (cargoOrder.getStatus() == CargoOrderStatusEnum.Transportation.getCode() && !cargo.getMultiple()) {
                    orderinfoXieyiBtn.setVisibility(View.VISIBLE);
                    if (detailResponse.getCargoContractStatus() == CargoContractStatusEnum.Unknown.getCode()) {
                        orderinfoXieyiBtn.setText("签署协议");
                    } else {
                        orderinfoXieyiBtn.setText("查看协议");
                    }
                } else if (cargoOrder.getStatus() == CargoOrderStatusEnum.Complete.getCode() && !cargo.getMultiple() &&
                        detailResponse.getCargoContractStatus() != CargoContractStatusEnum.Unknown.getCode()) {
                    orderinfoXieyiBtn.setVisibility(View.VISIBLE);
                    orderinfoXieyiBtn.setText("查看协议");
                } else {
                    orderinfoXieyiBtn.setVisibility(View.GONE);
                }

                // CargoPayTypeEnum.byCode turns the cargo's pay type into text; a null pay type
                // hides the row.
                if (cargo.getPayType() != null) {
                    orderinfoPaytyperela.setVisibility(View.VISIBLE);
                    orderinfoPaytype.setText(CargoPayTypeEnum.byCode(cargo.getPayType()).getDescription());
                } else {
                    orderinfoPaytyperela.setVisibility(View.GONE);
                }




                // For online pay, freightStatus 1 shows 运费已收款, 2 shows 运费已退还, and any other value
                // shows the order freight with 已取消 or 等待货主支付. Any other pay type shows the order
                // freight with 货主已同意.
                if (cargo.getPayType() != null && cargo.getPayType() == CargoPayTypeEnum.Online.getCode()) {
                    orderinfoYunfeistatus.setVisibility(View.VISIBLE);
                    if (detailResponse.getCargoOrder().getFreightStatus() == 1) {

                        orderinfoYunfei.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getPayAmount()));

                        // A LINE coupon switches to a breakdown. The total row shows the pay
                        // order's amount, the discount row shows freeAmount with a minus sign, and
                        // the main row shows payAmount under 实际支付运费金额.
                        if (detailResponse.getPayOrderFreight().getFreeType() != null &&
                                detailResponse.getPayOrderFreight().getFreeType() == CouponTypeEnum.LINE.getCode()) {
                            orderinfoYunfeiText.setText("实际支付运费金额");

                            orderinfoYunfei.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getPayAmount()));

                            orderinfoYunfeisum.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getAmount()));
                            orderinfoYunfeisumRela.setVisibility(View.VISIBLE);
                            orderinfoYunfeiyouhuirela.setVisibility(View.VISIBLE);
                            orderinfoYunfeiyouhui.setText("-￥" + Utils.getValue(detailResponse.getPayOrderFreight().getFreeAmount()));
                            orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                        } else {
                            orderinfoYunfei.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getAmount()));
                            orderinfoYunfeisumRela.setVisibility(View.GONE);
                            orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                            orderinfoYunfeiyouhuirela.setVisibility(View.GONE);
                        }


                        // Refunding collected freight is offered only while the order is in
                        // Transportation status.
                        if (cargoOrder.getStatus() == CargoOrderStatusEnum.Transportation.getCode()) {
                            orderinfoTuiyunfei.setVisibility(View.VISIBLE);
                        } else {
                            orderinfoTuiyunfei.setVisibility(View.GONE);
                        }
                        orderinfoYunfeistatus.setText("运费已收款");
                    } else if (detailResponse.getCargoOrder().getFreightStatus() == 2) {
                        // The refunded case uses the same breakdown rules as the collected case,
                        // but the refund button is always hidden.
                        orderinfoYunfei.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getPayAmount()));

                        if (detailResponse.getPayOrderFreight().getFreeType() != null &&
                                detailResponse.getPayOrderFreight().getFreeType() == CouponTypeEnum.LINE.getCode()) {
                            orderinfoYunfeiText.setText("实际支付运费金额");

                            orderinfoYunfeisum.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getAmount()));
                            orderinfoYunfeisumRela.setVisibility(View.VISIBLE);
                            orderinfoYunfeiyouhuirela.setVisibility(View.VISIBLE);
                            orderinfoYunfeiyouhui.setText("-￥" + Utils.getValue(detailResponse.getPayOrderFreight().getFreeAmount()));
                            orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                        } else {
                            orderinfoYunfei.setText("￥" + Utils.getValue(detailResponse.getPayOrderFreight().getAmount()));
                            orderinfoYunfeisumRela.setVisibility(View.GONE);
                            orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                            orderinfoYunfeiyouhuirela.setVisibility(View.GONE);
                        }


                        orderinfoTuiyunfei.setVisibility(View.GONE);
                        orderinfoYunfeistatus.setText("运费已退还");
                    } else {
                        // Without a freight pay record in status 1 or 2, the amount shown is the
                        // order's own freight.
                        orderinfoYunfei.setText("￥" + Utils.getValue(cargoOrder.getFreight()));
                        orderinfoTuiyunfei.setVisibility(View.GONE);
                        orderinfoYunfeisumRela.setVisibility(View.GONE);
                        orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                        orderinfoYunfeiyouhuirela.setVisibility(View.GONE);


                        if (cargoOrder.getStatus() == CargoOrderStatusEnum.Cancel.getCode()) {
                            orderinfoYunfeistatus.setText("已取消");
                        } else {
                            orderinfoYunfeistatus.setText("等待货主支付");
                        }
                    }
                } else {
                    orderinfoYunfei.setText("￥" + Utils.getValue(cargoOrder.getFreight()));
                    orderinfoTuiyunfei.setVisibility(View.GONE);
                    orderinfoYunfeisumRela.setVisibility(View.GONE);
                    orderinfoYunfeihongbaorela.setVisibility(View.GONE);
                    orderinfoYunfeiyouhuirela.setVisibility(View.GONE);
                    orderinfoYunfeistatus.setVisibility(View.VISIBLE);
                    orderinfoYunfeistatus.setText("货主已同意");
                }
            }
        } else {
            orderinfoXieyiBtn.setVisibility(View.GONE);
            orderinfoTuiyunfei.setVisibility(View.GONE);
            orderinfoYunfeilinear.setVisibility(View.GONE);
        }

        // An existing evaluation replaces the evaluation button with the rating, the content (or
        // 未填写评价内容 when it is empty) and the label tags.
        if (comment != null) {
            orderinfoPingjia.setVisibility(View.GONE);
            orderinfoPingjialinear.setVisibility(View.VISIBLE);

            orderinfoRatingbar.setRating(comment.getLevel());
            if (!TextUtils.isEmpty(comment.getContent())) {
                orderinfoPingjiacontent.setText(comment.getContent());
            } else {
                orderinfoPingjiacontent.setText("未填写评价内容");
            }
            if (!TextUtils.isEmpty(comment.getLabel())) {
                orderinfoPingjialablelinear.setVisibility(View.VISIBLE);
                // Labels are stored as one comma-separated string; for example, "准时,热情" yields two
                // tags.
                String[] labels = comment.getLabel().split(",");
                pingjiaFlowLayout.setAdapter(new TagAdapter<String>(labels) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(OrderInfoActivity.this).inflate(R.layout.tv,
                                pingjiaFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        // Unchecks the tag right after selection, so the tags behave as
                        // display-only.
                        super.onSelected(position, view);
                        ((TagView) view.getParent()).setChecked(false);
                    }
                });
            } else {
                orderinfoPingjialablelinear.setVisibility(View.GONE);
            }

        } else {

            // Without an evaluation, the button reads 立即评价 for completed orders and 支付定金 for
            // orders in CargoOrder status, and is hidden otherwise. The click handler uses the
            // same status test to pick the action.
            if (cargoOrder.getStatus() == CargoOrderStatusEnum.Complete.getCode()) {
                orderinfoPingjia.setVisibility(View.VISIBLE);
                orderinfoPingjia.setText("立即评价");

            } else if (cargoOrder.getStatus() == CargoOrderStatusEnum.CargoOrder.getCode()) {
                orderinfoPingjia.setVisibility(View.VISIBLE);
                orderinfoPingjia.setText("支付定金");
            } else {
                orderinfoPingjia.setVisibility(View.GONE);
            }
            orderinfoPingjialinear.setVisibility(View.GONE);
        }

        orderinfoChengjiaotime.setText(DatetimeUtil.formatDate(cargoOrder.getDisplayTime(),
                DatetimeUtil.ZH_CN_DATETIME_PATTERN));
        orderinfoBianhao.setText(cargoOrder.getOrderNumber() + "　复制");
        orderinfoHuoinfotime.setText("发布时间：" + DatetimeUtil.formatDate(cargo.getGmtCreate(),
                DatetimeUtil.ZH_CN_DATETIME_PATTERN));

        // The bottom bar is hidden only when all five buttons are hidden. This check must stay
        // after every block that sets those buttons.
        if (orderinfoPingjia.getVisibility() == View.GONE && orderinfoXieyiBtn.getVisibility() == View.GONE
                && orderinfoTuiyunfei.getVisibility() == View.GONE && orderinfoHuidan.getVisibility() == View.GONE &&
                orderinfoZengpiao.getVisibility() == View.GONE) {
            orderinfoBottomlinear.setVisibility(View.GONE);
        } else {
            orderinfoBottomlinear.setVisibility(View.VISIBLE);
        }

        // Multi-part cargo lists its child cargo in the recycler through DuopiaoAdapter, forces
        // the detail area open and hides the single-cargo header.
        if (cargo.getMultiple()) {
            orderinfoExpand.setVisibility(View.VISIBLE);
            zhaohuoinfoRecyclerview.setVisibility(View.VISIBLE);
            zhaohuoinfoToplinear.setVisibility(View.GONE);
            zhaohuoinfoRecyclerview.setAdapter(new DuopiaoAdapter(this, cargo.getChildList(), false));
        } else {
            zhaohuoinfoRecyclerview.setVisibility(View.GONE);
            zhaohuoinfoToplinear.setVisibility(View.VISIBLE);
        }

        // Runs last so that, for Line cargo still in CargoOrder status, the included layout
        // replaces the top section regardless of the multi-part choice above.
        if (cargo.getSource() == CargoSourceEnum.Line.getCode() && cargoOrder.getStatus() == CargoOrderStatusEnum.CargoOrder.getCode()) {
            includeZhidinRootview.setVisibility(View.VISIBLE);
            zhaohuoinfoToplinear.setVisibility(View.GONE);
        } else {
            includeZhidinRootview.setVisibility(View.GONE);
        }


    }

    @Subscribe
    public void change(ZhaohuoYunshuInfoEvent event) {
        // Shows the loading page before fetching, so the user sees the order being reloaded after
        // this event.
        orderinfoLoading.setStatus(LoadingLayout.Loading);
        request();
    }

    @Subscribe
    public void chnage(ShareEvent event) {
        // Only share events of type 3 open the red-packet dialog, and only when the loaded order
        // allows sharing.
        if (event.type == 3 && cargoOrder.getShare()) {
            HongbaoDialog hongbaoDialog = new HongbaoDialog(this);
            hongbaoDialog.setOnDialogClickListener(this::share);
            hongbaoDialog.show();
        }
    }

    @Subscribe
    public void change(DemandPayEvent event) {
        int type = event.type;
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unSubscribe, from the base activity, pairs with the addSubscribe calls made by the
        // requests in this screen.
        unSubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the server to refund the given pay order. The password is sent as an MD5 hash. The
     * outcome goes back to the open PayDialog: setSucc on an empty message, otherwise setErrorText
     * with the server message or a network notice.
     */
    public void tuikuanRequest(String orderId, String pass, String memo) {
        ApiRequest<PayOrderRequest> request = new ApiRequest<>();
        PayOrderRequest refundRequest = new PayOrderRequest();
        refundRequest.setId(orderId);
        refundRequest.setPayPwd(MD5Encoder.MD5(pass));
        refundRequest.setRefundMemo(memo);
        request.setData(refundRequest);
        addSubscribe(getRequest(request, "/api/pay/payOrder/refund").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        payPassPopupWindow.setSucc();
                    } else {
                        payPassPopupWindow.setErrorText(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    payPassPopupWindow.setErrorText("请求失败,请检查网络后重试");
                }));
    }

    /**
     * Fetches fresh account details to decide on deposit payment. A loading indicator is shown
     * when the request subscribes and dismissed on both outcomes. Only status 2 with vehicle
     * status 2 opens the pay screen; an unverified account, a server message or a network failure
     * all show the same verification dialog.
     */
    public void deatilRequest() {
        ApiRequest<String> request = new ApiRequest<>();
        request.setData(null);
        addSubscribe(getRequest(request, "/api/v1/account/detail").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<UserDetailResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<UserDetailResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // The same check and the same extras as the cached-user path in the click
                        // handler; both places need to change together.
                        if (response.getData().getStatus() == 2 && response.getData().getVehicleStatus()==2) {
                            Intent intent = new Intent(this, PayDingjingActivity.class);
                            intent.putExtra("uuid", cargo.getId());
                            intent.putExtra("memberid", cargo.getUserId());
                            intent.putExtra("ordersum", cargoOrder.getDeposit().toString());
                            intent.putExtra("zhidin", true);
                            intent.putExtra("lilv", cargo.getCommissionRate());
                            intent.putExtra("vipzhidin", cargoOrder.getSource() == 3 ? true : false);
                            intent.putExtra("danbao", cargo.getGuaranteedType() == CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode() ? false : true);
                            startActivity(intent);
                        } else {
                            // The dialog can open AccountInfoActivity so the user can finish
                            // verification; the negative button just closes it.
                            new MaterialDialog.Builder(this).title("温馨提示").content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金").contentColorRes(R.color.black)
                                    .positiveText("查看账户信息").onPositive((dia, ac) -> {
                                dia.cancel();
                                startActivity(new Intent(this, AccountInfoActivity.class));
                            })
                                    .negativeText("我知道了")
                                    .show();
                        }
                    } else {
                        new MaterialDialog.Builder(this).title("温馨提示").content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金").contentColorRes(R.color.black)
                                .positiveText("查看账户信息").onPositive((dia, ac) -> {
                            dia.cancel();
                            startActivity(new Intent(this, AccountInfoActivity.class));
                        })
                                .negativeText("我知道了")
                                .show();
                    }
                }, throwable -> {
                    dismissLoading();
                    new MaterialDialog.Builder(this).title("温馨提示").content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金").contentColorRes(R.color.black)
                            .positiveText("查看账户信息").onPositive((dia, ac) -> {
                        dia.cancel();
                        startActivity(new Intent(this, AccountInfoActivity.class));
                    })
                            .negativeText("我知道了")
                            .show();
                    throwable.printStackTrace();
                }));
    }


    /**
     * Builds the order's share page address from the order number and the current user's code.
     * Both the web share and the mini-program share carry the same title and description.
     */
    public void share() {
        //分享用户信息
        StringBuffer buffer = new StringBuffer("https://a.example");
        buffer.append("/api/web/cargoOrder/");
        buffer.append(cargoOrder.getOrderNumber());
        buffer.append("/" + userResponse.getUserCode());

        UMWeb web = new UMWeb(buffer.toString());
        web.setTitle("【物流宝】给你送大红包啦");
        web.setDescription("物流宝拼手气@你");
        UMImage umImage = new UMImage(this, "https://img.example/upload/shareImg/hb_icon.png");
        web.setThumb(umImage);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("微信小程序", "微信小程序", "umeng_xcx", "umeng_xcx")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    if (share_media == null) {
                        if (snsPlatform.mKeyword.equals("微信小程序")) {
                            UMMin umMin = new UMMin(buffer.toString());
                            umMin.setThumb(new UMImage(this, "https://img.example/upload/shareImg/wx/mp/order.png"));
                            umMin.setTitle("【物流宝】给你送大红包啦");
                            umMin.setDescription("物流宝拼手气@你");
                            umMin.setPath("pages/index/index?source=app&type=cargoOrder&uuid=" + cargoOrder.getOrderNumber() + "&sourceUser=" + userResponse.getUserCode());
                            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                            new ShareAction(OrderInfoActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(umMin)
                                    .share();
                        }
                    } else {
                        // The standard platforms share the web page built above to whichever
                        // platform was tapped.
                        new ShareAction(this).withMedia(web).setPlatform(share_media)
                                .share();

                    }
                })
                .open(); //open 打开面板、展示三方平台列表
    }

    /**
     * Builds a new pop-up each time it is called. The first item reflects the appeal state, and
     * the second always offers an extra-charge request.
     */
    public void initTop() {
        // Inflated without a parent because EasyPopup receives it as its content view below.
        final View bodyView = LayoutInflater.from(this).inflate(R.layout.layout_top_pop, null);
        TextView shensuItem = (TextView) bodyView.findViewById(R.id.top_pop_card);
        TextView jiajiaItem = (TextView) bodyView.findViewById(R.id.top_pop_pass);
        View divider = bodyView.findViewById(R.id.top_pop_view);
        jiajiaItem.setText("申请附加费");

        // With an appeal on record, the item and its divider are always visible, and the text
        // follows the appeal status: 0 reads 申诉中, anything else 申诉完成.
        if (detailResponse.getCargoOrderAppeal() != null) {
            shensuItem.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (detailResponse.getCargoOrderAppeal().getStatus() == 0) {
                shensuItem.setText("申诉中");
            } else {
                shensuItem.setText("申诉完成");
            }
        } else {
            // No appeal yet: once a deposit was paid the item files one, as the toolbar's 申诉 offers.
            int shensuVisibility = cargoOrder.getDepositStatus() == 0 ? View.GONE : View.VISIBLE;
            divider.setVisibility(shensuVisibility);
            shensuItem.setVisibility(shensuVisibility);
            shensuItem.setText("申诉");
        }

        // Both listeners read top when clicked. By then the assignment at the end of this method
        // has already run.
        shensuItem.setOnClickListener(v -> {
            top.dismiss();
            // With no appeal on record, the item starts a new appeal; otherwise it opens the
            // existing appeal's details. Both receive the order under the key cargOrder.
            if (detailResponse.getCargoOrderAppeal() == null) {
                Intent intent = new Intent(this, ShensuActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cargOrder", cargoOrder);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ShensuInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cargOrder", cargoOrder);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        jiajiaItem.setOnClickListener(v -> {
            top.dismiss();
            Intent intent = new Intent(this, OrderJiajiaMoneyActivity.class);
            Bundle bundle = new Bundle();
            // The extra-charge screen receives the order under the key cargoOder and the cargo
            // under the key cargo, so the receiving screen must read those exact keys.
            bundle.putSerializable("cargoOder", cargoOrder);
            bundle.putSerializable("cargo", cargo);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // The pop-up closes on an outside tap and dims the rest of the screen to 0.4 while it is
        // shown.
        top = EasyPopup.create().setContext(this)
                .setContentView(bodyView)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusable(true)
                .apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made in the screens
        // it launched appear on return. This also runs right after onCreate's own request on first
        // start.
        request();
    }
}
