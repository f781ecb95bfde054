/*
 * Loads one cargo listing, picked by the "demandId" intent extra, and renders it for a driver. The
 * driver can then quote or revise a quote, delete it, call the owner, pay a deposit, check mileage
 * and share the listing. onCreate binds views and runs init to wire listeners and read the id;
 * only then does request run, storing the parsed listing in demand and calling setValue to fill
 * the views. addBaojia and delRequest patch demand's offer fields and call setValue again instead
 * of refetching. The flags isMenuShow and isShareMenuShow pick the toolbar items, and take effect
 * only once the options menu is invalidated.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.event.ZhaohuoEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOfferRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PhoneCallRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.AddressResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoFindDetailRespone;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOfferResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.SystemPropertyResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.daohang.LichengJisuanActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.MyRecyclerViewDivider;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.CargoPayTypeEnum;
import com.elmetix.wlb_car.util.constants.CompanyGuaranteedTypeEnum;
import com.elmetix.wlb_car.util.permission.RuntimeRationale;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.BaojiaDialog;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.ShowTips;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.weight.DensityUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Each server call below is built with the base class's getRequest, run through okrx's RxAdapter,
 * observed on the main thread and registered with addSubscribe; onDestroy calls unSubscribe.
 * Replies are JSON strings parsed with fastjson into ApiResponse, and an empty message field is
 * treated as success in every handler.
 */
public class ZhaohuoInfoActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.zhaohuoinfo_city)
    TextView zhaohuoinfoCity;
    @BindView(R.id.zhaohuoinfo_dinwei)
    TextView zhaohuoinfoDinwei;
    @BindView(R.id.zhaohuoinfo_dinweiprogress)
    ProgressBar zhaohuoinfoDinweiprogress;
    @BindView(R.id.zhaohuoinfo_car_dun_fang)
    TextView zhaohuoinfoCarDunFang;
    @BindView(R.id.zhaohuoinfo_huowu)
    TextView zhaohuoinfoHuowu;
    @BindView(R.id.zhaohuoinfo_zhuangxie_time_type)
    TextView zhaohuoinfoZhuangxieTimeType;
    @BindView(R.id.zhaohuoinfo_zhuangxielinearlayout)
    LinearLayout zhaohuoinfoZhuangxieLinear;
    @BindView(R.id.zhaohuoinfo_beizhu)
    TextView zhaohuoinfoBeizhu;
    @BindView(R.id.zhaohuoinfo_linepaylinear)
    LinearLayout zhaohuoinfoLinePayLinear;
    @BindView(R.id.zhaohuoinfo_linepaytext)
    TextView zhaohuoinfoLinePayText;
    /**
     * For guaranteed cargo this box gates the deposit button: the listener set in init and the
     * guarantee branch in setValue both enable zhaohuoinfoDinjing only while it is checked. Taps
     * on checkbox_linear and checkbox_tips toggle it as well.
     */
    @BindView(R.id.fahuo_rerlash_checkbox) // 复选框
            CheckBox fahuoRerlashCheckbox;
    @BindView(R.id.zhaohuoinfo_dinjing)
    TextView zhaohuoinfoDinjing;
    @BindView(R.id.zhaohuoinfo_fahuoname)
    TextView zhaohuoinfoFahuoname;
    @BindView(R.id.zhaohuoinfo_fahuoadd)
    TextView zhaohuoinfoFahuoadd;
    @BindView(R.id.zhaohuoinfo_fahuolinear) // 发货信息
            LinearLayout zhaohuoinfoFahuolinear;
    @BindView(R.id.zhaohuoinfo_zhaohuoname)
    TextView zhaohuoinfoZhaohuoname;
    @BindView(R.id.zhaohuoinfo_zhaohuoadd)
    TextView zhaohuoinfoZhaohuoadd;
    @BindView(R.id.zhaohuoinfo_zhaohuolinear)
    LinearLayout zhaohuoinfoZhaohuolinear;


    @BindView(R.id.zhaohuoinfo_danbaolinear)
    LinearLayout zhaohuoinfoDanbaolinear;

    @BindView(R.id.zhaohuoinfo_danbaotext) // 担保上的文字
            TextView zhaohuoinfoDanbaotext;

    @BindView(R.id.zhaohuoinfo_fahuocount)
    TextView zhaohuoinfoFahuocount;
    @BindView(R.id.zhaohuoinfo_companyimg)
    ImageView zhaohuoinfoCompanyimg;
    @BindView(R.id.zhaohuoinfo_accountname)
    TextView zhaohuoinfoAccountname;

    @BindView(R.id.zhaohuoinfo_companyname)
    TextView zhaohuoinfoCompanyname;
    @BindView(R.id.zhaohuoinfo_bzjtop)
    ImageView zhaohuoinfoBzjtop;
    @BindView(R.id.zhaohuoinfo_fabutime) // 发布时间
            TextView zhaohuoinfofabutime;
    @BindView(R.id.zhaohuoinfo_baojiahuolay)
    LinearLayout zhaohuoinfoBaojiaHuoLinear;
    @BindView(R.id.zhaohuoinfo_baojiarela)
    RelativeLayout zhaohuoinfoBaojiaRela;

    @BindView(R.id.zhaohuoinfo_zhonghuoprice)
    TextView zhaohuoinfozhonghuoprice;
    @BindView(R.id.zhaohuoinfo_paohuoprice)
    TextView zhaohuoinfopaohuoprice;
    @BindView(R.id.zhaohuoinfo_baojiaprice)
    TextView zhaohuoinfoBaojiaprice;
    @BindView(R.id.zhaohuoinfo_baojiabeizhu)
    TextView zhaohuoinfoBaojiabeizhu;

    @BindView(R.id.zhaohuoinfo_toplinear)
    LinearLayout zhaohuoinfoToplinear;
    @BindView(R.id.huoyuaninfo_startinfoLinear) // 出发地信息
            LinearLayout huoyuaninfoStartinfoLinear;
    @BindView(R.id.huoyuaninfo_startinfoText) // 出发地信息
            TextView huoyuaninfoStartinfoText;
    @BindView(R.id.huoyuaninfo_endinfoLinear) // 目的地信息
            LinearLayout huoyuaninfoEndinfoLinear;
    @BindView(R.id.huoyuaninfo_endinfoText) // 目的地信息
            TextView huoyuaninfoEndinfoText;
    @BindView(R.id.huoyuaninfo_addinfoLinear) // 出发--目的---地址信息
            LinearLayout huoyuaninfoAddinfoLinear;
    @BindView(R.id.zhaohuoinfo_baojiatext)
    TextView zhaohuoinfoBaojiaText; //   我的报价

    @BindView(R.id.zhaohuoinfo_baojias)
    TextView zhaohuoinfoBaojias;

    @BindView(R.id.zhaohuoinfo_loadinglayout)
    LoadingLayout zhaohuoinfoLoadinglayout;
    @BindView(R.id.zhaohuoinfo_call)
    TextView call;

    @BindView(R.id.zhaohuoinfo_recyclerview)
    RecyclerView zhaohuoinfoRecyclerview;
    @BindView(R.id.zhaohuoinfo_danbaoImage)
    ImageView zhaohuoinfoDanbaoImage;

    /**
     * The listing on screen; null until request() gets a success reply, so the click handlers that
     * read it rely on the load having finished. addBaojia and delRequest edit its offer fields in
     * place and re-render from it.
     */
    private CargoFindDetailRespone demand;
    /**
     * Id sent to the cargo fetch; read from the intent in init and replaced by onNewIntent when a
     * different id arrives. It also becomes the cargoId of a new quote and the targetId of a call
     * record.
     */
    private String demandId;
    private boolean isadd = false; // 判断 成功之后返回上一次页面 刷新页面
    /**
     * Rebuilt on every quote tap, prefilled from demand when an offer exists; BaojiaDialog
     * receives this object and the confirm callback submits this same field.
     */
    private CargoOfferRequest cargoOfferRequest;

    // 分享内容
    private String share_title;
    /**
     * Both share strings are filled in share() just before the board opens, and the mini-program
     * callback reads them later.
     */
    private String share_content;

    /**
     * Reloaded from SharedPrefsUtil at the start of every setValue; its driver commission rate
     * feeds the guarantee text.
     */
    SystemPropertyResponse propertyResponse;  //    平台分担百分比

    // 勾选框文字
    @BindView(R.id.checkbox_tips)
    TextView checkboxTips;

    @BindView(R.id.checkbox_linear)
    LinearLayout checkboxLinear;

    /**
     * ButterKnife.bind must run before init, which touches bound views, and init must run before
     * request because it sets demandId, the only input of the fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaohuoinfo);
        ButterKnife.bind(this);
        init();
        request();
    }

    public void init() {
        initToolBar(toolbar);
        toolbarTitle.setText("货源详情");
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The page starts in the loading state; request() later switches it to Success, Empty or
        // Error.
        zhaohuoinfoLoadinglayout.setLoadingPage(R.layout.define_loading_page);
        zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Loading);  // 加载中
        demandId = getIntent().getStringExtra("demandId");
        // Cached once here; share() takes its user code for the mini-program path, while the gated
        // actions re-read the user from SharedPrefsUtil on every tap.
        userResponseRoot = SharedPrefsUtil.getUser(this);
        // This retry listener is only the first: request() swaps it for one that finishes the
        // activity when the cargo is gone, or for another retry after a server message.
        zhaohuoinfoLoadinglayout.setOnReloadListener(view -> {
            zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Loading);  // 网络请求的时候加载状态
            request();
        });
        // Holds the child tickets of a multi-ticket listing; setValue attaches an adapter only
        // when demand.getMultiple() is true.
        zhaohuoinfoRecyclerview.setLayoutManager(new LinearLayoutManager(ZhaohuoInfoActivity.this));
        zhaohuoinfoRecyclerview.addItemDecoration(new MyRecyclerViewDivider(ZhaohuoInfoActivity.this, LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(this, 8), R.color.background_huise));
        // Keeps the deposit button in step with the checkbox; it fires only on changes, so
        // setValue sets the button itself on each render.
        fahuoRerlashCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                zhaohuoinfoDinjing.setEnabled(isChecked);
            }
        });
    }

    /**
     * Fills the views from demand and is called again after a quote is saved and after a quote is
     * deleted. Text is rebuilt from new StringBuffers each time, and sections whose visibility
     * depends on demand are set VISIBLE or GONE in both branches, so a re-render after the offer
     * changes flips them back.
     */
    public void setValue() {
        propertyResponse = SharedPrefsUtil.getSystemPar(this);
        StringBuffer carBuffer = new StringBuffer();   // 车型长度
        StringBuffer zhuangxieBuffer = new StringBuffer();   // 装车  卸货时间 类型
        StringBuffer beizhuBuffer = new StringBuffer();   //  Beizhu 信息拼接
        StringBuffer huowuBuffer = new StringBuffer();   // 货物信息
        zhaohuoinfoCity.setText(demand.getDisplayStartCity() + " → " + demand.getDisplayEndCity());
        // The publish line shows getGmtModified formatted by DatetimeUtil.getDateString2, so it
        // reflects the last modification.
        zhaohuoinfofabutime.setText(DatetimeUtil.getDateString2(demand.getGmtModified()));
        // doubleValue() forces a decimal, so a distance of 120 renders as "120.0km"; the progress
        // bar beside it is hidden once a value is shown.
        zhaohuoinfoDinwei.setText(demand.getDistance().doubleValue() + "km");
        zhaohuoinfoDinweiprogress.setVisibility(View.GONE);
        // Length and model share one line: an empty length gives "配货 ", "4.2" gains the unit as
        // "4.2米 ", and "4.2米" is kept unchanged; an empty model adds "车型不限", so length "4.2" with
        // model "厢式" shows "4.2米 厢式".
        if (TextUtils.isEmpty(demand.getLength())) {
            carBuffer.append("配货 ");
        } else {
            if (demand.getLength().contains("米")) {
                carBuffer.append(demand.getLength() + " ");
            } else {
                carBuffer.append(demand.getLength() + "米 ");
            }
        }
        if (TextUtils.isEmpty(demand.getModel())) {
            carBuffer.append("车型不限");
        } else {
            carBuffer.append(demand.getModel());
        }
        zhaohuoinfoCarDunFang.setText(carBuffer.toString());
        // 货物信息
        if (!TextUtils.isEmpty(demand.getName())) {
            huowuBuffer.append(demand.getName() + " ");
        }
        if (demand.getWeight() != null && demand.getWeight() != 0) {
            huowuBuffer.append(Utils.getValue(demand.getWeight() + "") + "吨 ");
        }
        if (demand.getVolume() != null && demand.getVolume() != 0) {
            huowuBuffer.append(Utils.getValue(demand.getVolume() + "") + "方 ");
        }
        // The count is joined to its unit with no space and no trailing separator, because it is
        // the last part.
        if (!TextUtils.isEmpty(demand.getNum())) {
            huowuBuffer.append(demand.getNum() + demand.getCargoUnit());
        }
        zhaohuoinfoHuowu.setText(huowuBuffer.toString());
        // Every part appended to this buffer ends with a space, so a non-empty buffer always
        // carries exactly one trailing space, which is stripped before display.
        if (!TextUtils.isEmpty(demand.getLoadUnload())) {
            zhuangxieBuffer.append(demand.getLoadUnload() + " ");
        }
        if (!TextUtils.isEmpty(demand.getDeliveryType())) {
            zhuangxieBuffer.append(demand.getDeliveryType() + " ");
        }
        if (demand.getDeliveryTime() != null) {
            zhuangxieBuffer.append(Utils.getTakeTime(demand.getDeliveryTime()) + "装货 ");
        }
        if (demand.getArrivalTime() != null) {
            zhuangxieBuffer.append(Utils.getTakeTime(demand.getArrivalTime()) + "卸货 ");
        }
        // With no load, delivery or time parts, the whole loading row is hidden instead of showing
        // an empty line.
        if (TextUtils.isEmpty(zhuangxieBuffer.toString())) {
            zhaohuoinfoZhuangxieLinear.setVisibility(View.GONE);
        } else {
            zhaohuoinfoZhuangxieLinear.setVisibility(View.VISIBLE);
            if (zhuangxieBuffer.toString().endsWith(" ")) { // 删除最后一个空格
                zhuangxieBuffer.deleteCharAt(zhuangxieBuffer.length() - 1);
            }
            zhaohuoinfoZhuangxieTimeType.setText(zhuangxieBuffer.toString());
        }
        // Notes are HTML: the invoice flag and the pay type are highlighted, the free memo stays
        // plain, and each part ends with a full-width comma so the red deposit warning can follow
        // directly; a pay type of null or 0 counts as unset and is not looked up in
        // CargoPayTypeEnum.
        if (demand.getInvoice()) { // 需发票
            beizhuBuffer.append("<font color='#FD9000'>需发票</font>，");
        }
        if (demand.getPayType() != null && demand.getPayType() != 0) {
            beizhuBuffer.append("<font color='#FD9000'>" + CargoPayTypeEnum.byCode(demand.getPayType()).getDescription() + "</font>，");
        }
        if (!TextUtils.isEmpty(demand.getMemo())) {
            beizhuBuffer.append(demand.getMemo() + "，");
        }
        // The red deposit warning appears in both branches, alone when there are no notes.
        if (TextUtils.isEmpty(beizhuBuffer.toString())) {  // 如果备注为空
            zhaohuoinfoBeizhu.setText(Html.fromHtml("<font color='#e73548'>定金请优先通过物流宝支付，谨防被骗定金</font>"));
        } else {
            zhaohuoinfoBeizhu.setText(Html.fromHtml(beizhuBuffer.toString() + "<font color='#e73548'>定金请优先通过物流宝支付，谨防被骗定金</font>"));
        }
        // Only the Online pay type shows the platform-payment row; tapping its text reaches the
        // zhaohuoinfo_linepaytext case in onViewClicked.
        if (demand.getPayType() != null && demand.getPayType() == CargoPayTypeEnum.Online.getCode()) {
            zhaohuoinfoLinePayLinear.setVisibility(View.VISIBLE);  // 平台支付
            zhaohuoinfoLinePayText.setText(Html.fromHtml("货主承诺此单成交后运费支付至平台，并享受平台交易保障，<font color='#FD9000'>查看详情></font>"));
        } else {
            zhaohuoinfoLinePayLinear.setVisibility(View.GONE);  // 平台支付
        }

        // Not-guaranteed cargo enables the deposit button outright and hides the guarantee panel
        // and checkbox; any other type shows both and leaves the button following the checkbox,
        // whose state survives re-renders.
        if (demand.getGuaranteedType() == CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode()) {
            zhaohuoinfoDinjing.setEnabled(true);
            zhaohuoinfoDanbaolinear.setVisibility(View.GONE);
            checkboxLinear.setVisibility(View.GONE);// 勾选框隐藏
        } else {
            checkboxLinear.setVisibility(View.VISIBLE);
            zhaohuoinfoDanbaolinear.setVisibility(View.VISIBLE);
            zhaohuoinfoDinjing.setEnabled(fahuoRerlashCheckbox.isChecked());
        }
        // The start and end address lines are independent, and their shared container is shown
        // when at least one of them has text.
        if (!TextUtils.isEmpty(demand.getStartAddressOnly())) {
            huoyuaninfoStartinfoLinear.setVisibility(View.VISIBLE);
            huoyuaninfoStartinfoText.setText(demand.getStartCity() + " " + demand.getStartAddressOnly());
        } else {
            huoyuaninfoStartinfoLinear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(demand.getEndAddressOnly())) {
            huoyuaninfoEndinfoLinear.setVisibility(View.VISIBLE);
            huoyuaninfoEndinfoText.setText(demand.getEndCity() + " " + demand.getEndAddressOnly());
        } else {
            huoyuaninfoEndinfoLinear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(demand.getStartAddressOnly()) || !TextUtils.isEmpty(demand.getEndAddressOnly())) {
            huoyuaninfoAddinfoLinear.setVisibility(View.VISIBLE);
        } else {
            huoyuaninfoAddinfoLinear.setVisibility(View.GONE);
        }
        // getStartAddress and getEndAddress hold JSON text parsed into AddressResponse; the
        // contact phone goes through Utils.getHidePhone before display, and an empty string hides
        // the block without parsing.
        if (TextUtils.isEmpty(demand.getStartAddress())) {
            zhaohuoinfoFahuolinear.setVisibility(View.GONE);
        } else {
            zhaohuoinfoFahuolinear.setVisibility(View.VISIBLE);
            AddressResponse startAddress = JSON.parseObject(demand.getStartAddress(), AddressResponse.class);
            zhaohuoinfoFahuoname.setText("发货信息：" + startAddress.getContactName() + "　" + Utils.getHidePhone(startAddress.getContactPhone()));
            zhaohuoinfoFahuoadd.setText(startAddress.getCity() + " " + startAddress.getAddress());
        }
        if (TextUtils.isEmpty(demand.getEndAddress())) {
            zhaohuoinfoZhaohuolinear.setVisibility(View.GONE);
        } else {
            zhaohuoinfoZhaohuolinear.setVisibility(View.VISIBLE);
            AddressResponse endAddress = JSON.parseObject(demand.getEndAddress(), AddressResponse.class);
            zhaohuoinfoZhaohuoname.setText("收货信息：" + endAddress.getContactName() + "　" + Utils.getHidePhone(endAddress.getContactPhone()));
            zhaohuoinfoZhaohuoadd.setText(endAddress.getCity() + " " + endAddress.getAddress());
        }
        // Owner card: name, round avatar via GlideImageLoader, company, a badge shown only when
        // getDeposit() is true, and the owner's count of posted cargo.
        zhaohuoinfoAccountname.setText(demand.getUserName());
        GlideImageLoader.displayCirlImage(ZhaohuoInfoActivity.this, demand.getAvatarThumbnail(), zhaohuoinfoCompanyimg);
        zhaohuoinfoCompanyname.setText(demand.getComName());
        if (demand.getDeposit() != null && demand.getDeposit()) {
            zhaohuoinfoBzjtop.setVisibility(View.VISIBLE);
        } else {
            zhaohuoinfoBzjtop.setVisibility(View.GONE);
        }
        zhaohuoinfoFahuocount.setText("发货 " + demand.getCargoNum());
        // A non-empty offer id means this driver has already quoted: the button reads "修改报价" and
        // the quote panel is filled; otherwise the panel is hidden and the button offers a first
        // quote.
        if (!TextUtils.isEmpty(demand.getOfferId())) {
            zhaohuoinfoBaojias.setText("修改报价");
            zhaohuoinfoBaojiaRela.setVisibility(View.VISIBLE); //  我的报价

            // With neither price given (each null or zero), the heavy/light price row is hidden
            // and only the total and memo can show.
            if ((demand.getOfferHeavy() == null || demand.getOfferHeavy() == 0)
                    && (demand.getOfferSoft() == null || demand.getOfferSoft() == 0)) {
                zhaohuoinfoBaojiaHuoLinear.setVisibility(View.GONE); // 重货 泡货
            } else {
                zhaohuoinfoBaojiaHuoLinear.setVisibility(View.VISIBLE);
                if (demand.getOfferHeavy() != null && demand.getOfferHeavy() != 0) {
                    zhaohuoinfozhonghuoprice.setText("重货：" + Utils.getValue(demand.getOfferHeavy() + "") + "元/吨");
                    zhaohuoinfozhonghuoprice.setVisibility(View.VISIBLE);
                } else {
                    zhaohuoinfozhonghuoprice.setVisibility(View.GONE);
                }
                if (demand.getOfferSoft() != null && demand.getOfferSoft() != 0) {
                    zhaohuoinfopaohuoprice.setText("泡货：" + Utils.getValue(demand.getOfferSoft() + "") + "元/方");
                    zhaohuoinfopaohuoprice.setVisibility(View.VISIBLE);
                } else {
                    zhaohuoinfopaohuoprice.setVisibility(View.GONE);
                }
            }
            // Total price and memo are handled apart from the per-unit row, so a quote with only a
            // total still shows it; an empty memo shows "未填写".
            if (demand.getOfferAmount() != null && demand.getOfferAmount() != 0) {
                zhaohuoinfoBaojiaprice.setVisibility(View.VISIBLE);
                zhaohuoinfoBaojiaprice.setText("总价：" + Utils.getValue(demand.getOfferAmount() + "") + "元");
            } else {
                zhaohuoinfoBaojiaprice.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(demand.getOfferMemo())) {
                zhaohuoinfoBaojiabeizhu.setText("未填写");
            } else {
                zhaohuoinfoBaojiabeizhu.setText(demand.getOfferMemo());
            }
            zhaohuoinfoBaojiaText.setText("我的\n报价");
        } else {
            zhaohuoinfoBaojias.setText("抢货报价");
            zhaohuoinfoBaojiaRela.setVisibility(View.GONE); // 我的报价  设置成不见
        }
        // 有报价时才显示删除菜单
        if (!TextUtils.isEmpty(demand.getOfferId())) {
            isMenuShow = true;
        } else {
            isMenuShow = false;
        }
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        invalidateOptionsMenu();
        // getShowPhone() decides whether the call button exists at all; the account check on tap
        // happens later in onViewClicked.
        if (demand.getShowPhone()) {
            call.setVisibility(View.VISIBLE);
        } else {
            call.setVisibility(View.GONE);
        }

//       说明联运模式
        if (demand.getMultiple()) {
            zhaohuoinfoRecyclerview.setVisibility(View.VISIBLE);
            zhaohuoinfoToplinear.setVisibility(View.GONE);
            zhaohuoinfoDanbaoImage.setImageResource(R.drawable.lianyun_icon6);
            final DuopiaoAdapter duopiaoAdapter = new DuopiaoAdapter(this, demand.getChildList(), true);
            zhaohuoinfoRecyclerview.setAdapter(duopiaoAdapter);
            zhaohuoinfoDanbaotext.setText("多票联运需接单人向平台支付总运费" + Utils.getValue(String.valueOf(propertyResponse.getGuaranteedCargoPlatformRateForDriver() * 100D)) + "%的佣金\n" +
                    "平台负责为货主代收回单，统一进行运费结算！\n" +
                    "接单方承担全部运输责任，并按要求进行货物运输。");
        } else {
            zhaohuoinfoDanbaoImage.setImageResource(R.drawable.baox_icon);
            zhaohuoinfoDanbaotext.setText("保障货源需接单人向平台支付总运费" + Utils.getValue(String.valueOf(propertyResponse.getGuaranteedCargoPlatformRateForDriver() * 100D)) + "%的佣金\n" +
                    "平台确保货源信息真实有效，诚信交易\n" +
                    "按照双方约定的付款时间，足额支付运费\n" +
                    "平台客服积极配合调解处理异常纠纷");
            zhaohuoinfoRecyclerview.setVisibility(View.GONE);
            zhaohuoinfoToplinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onDestroy calls unSubscribe, and it posts ZhaohuoEvent only when a quote was created or
     * changed on this screen; deletion posts its own events in delRequest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe();
        if (isadd) {
            EventBus.getDefault().post(new ZhaohuoEvent());
        }
    }

    /**
     * One ButterKnife handler for all the clickable views, dispatched on the view id. The quote
     * and call cases need the cached user's getStatus() and getVehicleStatus() both to equal 2 and
     * otherwise show a dialog linking to AccountInfoActivity; the deposit case asks the server
     * again instead.
     */
    @OnClick({R.id.zhaohuoinfo_dinweibtn, R.id.zhaohuoinfo_companylinear, R.id.zhaohuoinfo_baojias, R.id.zhaohuoinfo_dinjing,
            R.id.zhaohuoinfo_linepaytext, R.id.zhaohuoinfo_call, R.id.toolbar_bianji, R.id.toolbar_action, R.id.checkbox_guize, R.id.checkbox_linear, R.id.checkbox_tips, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Only the start and end cities, not full addresses, are passed to the mileage screen.
            case R.id.zhaohuoinfo_dinweibtn:// 里程计算
                Intent intent = new Intent(ZhaohuoInfoActivity.this, LichengJisuanActivity.class);
                intent.putExtra("startadd", demand.getStartCity());
                intent.putExtra("endadd", demand.getEndCity());
                startActivity(intent);
                break;
            case R.id.zhaohuoinfo_companylinear:
                Intent huozhuIntent = new Intent(ZhaohuoInfoActivity.this, HuoZhuInfoActivity.class);
                huozhuIntent.putExtra("uuid", demand.getUserId());
                startActivity(huozhuIntent);
                break;
            case R.id.zhaohuoinfo_baojias:  //  我的报价 抢货报价
                final UserResponse user = SharedPrefsUtil.getUser(this);
                // The listing's owner id is compared with the cached user's id, so a user cannot
                // quote on their own cargo.
                if (demand.getUserId().equals(user.getId())) {
                    showDialog("您不能给自己货源报价");
                } else {
                    if (user.getStatus() == 2 && user.getVehicleStatus() == 2) {
                        // An existing offer prefills the dialog with its prices, memo, cargo id
                        // and offer id; demand.getId() must be a decimal integer string or
                        // parseInt throws NumberFormatException. A new quote starts from an empty
                        // request.
                        if (!TextUtils.isEmpty(demand.getOfferId())) {
                            cargoOfferRequest = new CargoOfferRequest();
                            cargoOfferRequest.setHeavy(demand.getOfferHeavy());
                            cargoOfferRequest.setSoft(demand.getOfferSoft());
                            cargoOfferRequest.setAmount(demand.getOfferAmount());
                            cargoOfferRequest.setMemo(demand.getOfferMemo());
                            cargoOfferRequest.setCargoId(Integer.parseInt(demand.getId()));
                            cargoOfferRequest.setId(demand.getOfferId());
                        } else {
                            cargoOfferRequest = new CargoOfferRequest();
                        }
                        final BaojiaDialog dialog = new BaojiaDialog(this, cargoOfferRequest);
                        dialog.show();
                        // 对话框确认后提交的是成员 cargoOfferRequest
                        dialog.setOnDialogClickListener(offerRequest -> {
                            String url;
                            // The route is chosen from the offer id at confirm time: "save"
                            // updates the existing offer, while "create" first fills the cargo id
                            // from demandId and the owner's user id. addBaojia branches on the
                            // same test when reading the reply.
                            if (!TextUtils.isEmpty(demand.getOfferId())) {
                                url = "/api/v1/cargoOffer/save";
                            } else {
                                cargoOfferRequest.setCargoId(Integer.parseInt(demandId));
                                cargoOfferRequest.setUserId(demand.getUserId());
                                url = "/api/v1/cargoOffer/create";
                            }
                            addBaojia(cargoOfferRequest, url);
                        });
                    } else {
                        new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                                .title("温馨提示")
                                .content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主报价")
                                .contentColorRes(R.color.black)
                                .positiveText("查看账户信息")
                                .onPositive((dialog1, which) -> {
                                    dialog1.cancel();
                                    startActivity(new Intent(ZhaohuoInfoActivity.this, AccountInfoActivity.class));
                                })
                                .negativeText("我知道了")
                                .show();
                    }
                }
                break;
            case R.id.zhaohuoinfo_dinjing:  // 定金
                final UserResponse user1 = SharedPrefsUtil.getUser(this);
                // When the cached user passes, the deposit page opens at once with the cargo id,
                // owner id, commission rate and a guarantee flag; otherwise deatilRequest fetches
                // the current account and repeats the check on it.
                if (user1.getStatus() == 2 && user1.getVehicleStatus() == 2) {
                    Intent payIntent = new Intent(ZhaohuoInfoActivity.this, PayDingjingActivity.class);
                    payIntent.putExtra("uuid", demand.getId());
                    payIntent.putExtra("memberid", demand.getUserId());
                    payIntent.putExtra("lilv", demand.getCommissionRate());
                    // danbao is true for every guarantee type except Not_Guaranteed, the same
                    // split setValue uses for the guarantee panel.
                    boolean danbao; // 是否担保
                    if (demand.getGuaranteedType() == CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode()) {
                        danbao = false;
                    } else {
                        danbao = true;
                    }
                    payIntent.putExtra("danbao", danbao);
                    startActivity(payIntent);
                } else {
                    deatilRequest();
                }
                break;
            case R.id.zhaohuoinfo_linepaytext:
                // Opens the platform-payment explanation in WebViewActivity with a fixed title.
                Intent webIntent = new Intent(ZhaohuoInfoActivity.this, WebViewActivity.class);
                webIntent.putExtra("title", "平台支付");
                webIntent.putExtra("url", "https://logistics.example/pay_online.html");
                startActivity(webIntent);
                break;
            case R.id.zhaohuoinfo_call: // 电话

                final UserResponse user2 = SharedPrefsUtil.getUser(this);
                if (user2.getStatus() == 2 && user2.getVehicleStatus() == 2) {
                    // A call record is created only when the listing has no phoneCallId yet; the
                    // dial then starts without waiting for addCall's reply.
                    if (TextUtils.isEmpty(demand.getPhoneCallId())) {
                        // Category "1" and user type "2" are fixed values sent with every record
                        // made from this screen.
                        PhoneCallRequest request = new PhoneCallRequest();
                        request.setCallPhone(demand.getMobilePhone());
                        request.setTargetId(demandId);
                        request.setCategory("1");
                        request.setUserType("2");
                        addCall(request);
                    }
                    callPhone(demand.getMobilePhone());

                } else {
                    new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                            .title("温馨提示")
                            .content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以拨打货主电话")
                            .contentColorRes(R.color.black)
                            .positiveText("查看账户信息")
                            .onPositive((dialog1, which) -> {
                                dialog1.cancel();
                                startActivity(new Intent(ZhaohuoInfoActivity.this, AccountInfoActivity.class));
                            })
                            .negativeText("我知道了")
                            .show();
                }
                break;
            // The "phoneitem" extra only picks the confirm text. The delete path removes a quote,
            // so it is always given the demand's own offer id. onNewIntent replaces the intent, so
            // the read always sees the latest extras.
            case R.id.toolbar_bianji: // 删除报价或电话记录
                boolean phoneItem = getIntent().getBooleanExtra("phoneitem", false);
                String message;
                if (phoneItem) {
                    message = "是否确认删除电话记录？";
                } else {
                    message = "是否确认删除报价？";
                }
                new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                        .title("温馨提示")
                        .content(message)
                        .contentColorRes(R.color.black)
                        .positiveText("确定")
                        .onPositive((dialog1, which) -> {
                            dialog1.cancel();
                            delRequest(demand.getOfferId());
                        })
                        .negativeText("取消")
                        .show();
                break;
            // Both the row and its label toggle the box, which fires the listener set in init and
            // so enables or disables the deposit button.
            case R.id.checkbox_linear:
            case R.id.checkbox_tips:
                fahuoRerlashCheckbox.setChecked(!fahuoRerlashCheckbox.isChecked());

                break;
            case R.id.checkbox_guize:// 进入网页页面
                // Opens the guarantee rules page, passing the "show" extra as false to
                // WebViewActivity.
                Intent ruleIntent = new Intent(ZhaohuoInfoActivity.this, WebViewActivity.class);
                ruleIntent.putExtra("url", "https://www.logistics.example/rule/rule_baozhang.html");
                ruleIntent.putExtra("show", false);
                startActivity(ruleIntent);
                break;
        }
    }

    /**
     * Fetches the listing for demandId. A reply with an empty message stores its data in demand; a
     * deleted or reserved listing becomes an empty page and the share item is hidden, otherwise
     * the page succeeds, sharing is allowed and setValue renders. A message gives an error page
     * with that text and a retry; a transport error shows a toast and the error state and keeps
     * the last reload listener.
     */
    public void request() {
        ApiRequest<String> baseRequest = new ApiRequest<>();
        baseRequest.setData(demandId);
        addSubscribe(getRequest(baseRequest, "/api/v1/cargo/get")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    dismissLoading();
                    Log.i("hgj", str + "成功返回的数据");
                    ApiResponse<CargoFindDetailRespone> response = JSON.parseObject(str, new TypeReference<ApiResponse<CargoFindDetailRespone>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        demand = response.getData();
                        if (demand.getDeleted() || demand.getReserved()) {
                            // 货源已删除或已预约
                            isShareMenuShow = false;  // 去掉菜单按钮
                            getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                            invalidateOptionsMenu();
                            // BaojiaPhoneItemEvent is posted here too, the same event sent after a
                            // call record or a deletion.
                            EventBus.getDefault().post(new BaojiaPhoneItemEvent());
                            zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Empty);  // 空页面
                            zhaohuoinfoLoadinglayout.setEmptyText("对不起，您来晚了，该货源已经成交了");
                            zhaohuoinfoLoadinglayout.setReloadButtonText("看看其他货源");
                            // From now on the reload button finishes the activity rather than
                            // retrying.
                            zhaohuoinfoLoadinglayout.setOnReloadListener(view -> finish());
                        } else {
                            zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Success);  // 加载成功
                            isShareMenuShow = true;
                            setValue();
                        }

                    } else {
                        isShareMenuShow = false;  // 去掉菜单按钮
                        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                        invalidateOptionsMenu();
                        zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Error);  // 错误页面
                        zhaohuoinfoLoadinglayout.setErrorText(response.getMessage());
                        zhaohuoinfoLoadinglayout.setOnReloadListener(view -> {
                            zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Loading);
                            request();
                        });
                    }
                }, error -> {
                    error.printStackTrace();
                    MyToast.toastShow("请求失败,请检查网络后重试", ZhaohuoInfoActivity.this);
                    zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Error);
                }));
    }

    //   拨打电话之后添加电话记录
    public void addCall(PhoneCallRequest request) {
        // Fire-and-forget: the reply is only logged and BaojiaPhoneItemEvent is posted for any
        // reply whatever its message; transport errors end silently, and the dial in onViewClicked
        // proceeds either way.
        ApiRequest<PhoneCallRequest> baseRequest = new ApiRequest<>();
        baseRequest.setData(request);
        addSubscribe(getRequest(baseRequest, "/api/v1/phoneCall/create")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    Log.i("hgj", str);
                    EventBus.getDefault().post(new BaojiaPhoneItemEvent());
                }, error -> {

                }));
    }


    /**
     * Posts the quote to the given route behind a loading indicator. On success the submitted
     * prices and memo are copied into demand, setValue re-renders, and isadd makes onDestroy post
     * ZhaohuoEvent. The reply type follows demand's offer id: an update is read as a plain
     * ApiResponse, while a create yields a CargoOfferResponse whose id is stored. That flips the
     * button to "修改报价", shows the delete item and routes the next confirm to "save".
     */
    public void addBaojia(CargoOfferRequest request, String url) { // 报价
        ApiRequest<CargoOfferRequest> baseRequest = new ApiRequest<>();
        baseRequest.setData(request);
        addSubscribe(getRequest(baseRequest, url)
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(str -> {
                    dismissLoading();
                    if (!TextUtils.isEmpty(demand.getOfferId())) {
                        ApiResponse<Object> response = JSON.parseObject(str, new TypeReference<ApiResponse<Object>>() {
                        });
                        if (TextUtils.isEmpty(response.getMessage())) {
                            demand.setOfferHeavy(request.getHeavy());
                            demand.setOfferSoft(request.getSoft());
                            demand.setOfferAmount(request.getAmount());
                            demand.setOfferMemo(request.getMemo());
                            ShowTips.showTips(R.mipmap.tips_smile, "修改成功", ZhaohuoInfoActivity.this);
                            setValue();
                            isadd = true;
                        } else {
                            showDialog(response.getMessage());
                        }
                    } else {
                        ApiResponse<CargoOfferResponse> response = JSON.parseObject(str, new TypeReference<ApiResponse<CargoOfferResponse>>() {
                        });
                        if (TextUtils.isEmpty(response.getMessage())) {
                            demand.setOfferHeavy(request.getHeavy());
                            demand.setOfferSoft(request.getSoft());
                            demand.setOfferAmount(request.getAmount());
                            demand.setOfferMemo(request.getMemo());
                            demand.setOfferId(response.getData().getId()); // 只有这个地方是添加
                            ShowTips.showTips(R.mipmap.tips_smile, "报价成功", ZhaohuoInfoActivity.this);
                            isadd = true;
                            setValue();
                        } else {
                            showDialog(response.getMessage());
                        }
                    }
                }, error -> {
                    // Transport errors hide the loading indicator and pass the throwable to
                    // showDialog; demand keeps its previous offer values.
                    dismissLoading();
                    showDialog(error);
                }));
    }


    /**
     * Deletes the offer with the given id behind a loading indicator. Success shows a toast and
     * posts BaojiaPhoneItemEvent and ZhaohuoEvent. If ActivityController reports the main activity
     * or PhoneItemActivity, the screen closes; otherwise it clears the offer id and re-renders, so
     * the quote panel and delete item go away in place.
     */
    public void delRequest(String pathvariable) {  // OfferId
        ApiRequest<String> baseRequest = new ApiRequest<>();
        baseRequest.setData(pathvariable);
        addSubscribe(getRequest(baseRequest, "/api/v1/cargoOffer/delete")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(str -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(str, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("刪除成功", ZhaohuoInfoActivity.this);
                        EventBus.getDefault().post(new BaojiaPhoneItemEvent());
                        EventBus.getDefault().post(new ZhaohuoEvent());
                        if (!ActivityController.isExsitMianActivity()
                                && !ActivityController.isExsitnActivity("PhoneItemActivity")) {
                            //不存在上一个页面的时候 只需要重新赋值
                            demand.setOfferId("");
                            setValue();
                        } else {
                            finish();
                        }
                    } else {
                        showDialog(response.getMessage());
                    }
                }, error -> {
                    error.printStackTrace();
                    dismissLoading();
                    showDialog(error);
                }));
    }


//    =====================share&& 删除===========================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Set as the toolbar's item listener in init; it handles the delete and share items and
     * consumes every click by returning true.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) { //菜单按钮被点击时触发
            switch (menuItem.getItemId()) {
                case R.id.action_settings:
                    // Same confirmation and delete call as the toolbar_bianji click case, always
                    // worded as deleting a quote.
                    new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                            .title("温馨提示")
                            .content("是否确认删除报价？")
                            .contentColorRes(R.color.black)
                            .positiveText("确定")
                            .onPositive((dialog1, which) -> {
                                dialog1.cancel();
                                delRequest(demand.getOfferId()); // 删除报价
                            })
                            .negativeText("取消")
                            .show();
                    break;
                case R.id.action_share:
                    final UserResponse user = SharedPrefsUtil.getUser(ZhaohuoInfoActivity.this);
                    // Sharing needs the same double status check as quoting; when it passes,
                    // storage permission is requested before the share board opens.
                    if (user.getStatus() == 2 && user.getVehicleStatus() == 2) {
                        requestShare();
                    } else {
                        new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                                .title("温馨提示")
                                .content("您的身份信息或车辆信息还没有认证成功，认证成功后才能进行操作")
                                .contentColorRes(R.color.black)
                                .positiveText("查看账户信息")
                                .onPositive((dialog1, which) -> {
                                    dialog1.cancel();
                                    startActivity(new Intent(ZhaohuoInfoActivity.this, AccountInfoActivity.class));
                                })
                                .negativeText("我知道了")
                                .show();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * isMenuShow shows the delete-offer item and isShareMenuShow shows the share item. Both start
     * false, so neither item appears before the cargo has loaded.
     */
    boolean isMenuShow = false;
    boolean isShareMenuShow = false;

    /**
     * Runs after each invalidate call and maps the two flags onto action_settings and
     * action_share; the items exist because onCreateOptionsMenu inflated menu_main first.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isMenuShow) {
            menu.findItem(R.id.action_settings).setVisible(true);
        } else {
            menu.findItem(R.id.action_settings).setVisible(false);
        }
        if (isShareMenuShow) {
            menu.findItem(R.id.action_share).setVisible(true);
        } else {
            menu.findItem(R.id.action_share).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Requests the storage permission group through AndPermission with RuntimeRationale. Only a
     * grant leads to share(); a plain denial does nothing, and a permanent denial opens the
     * settings dialog from Utils.
     */
    private void requestShare() {
        AndPermission.with(ZhaohuoInfoActivity.this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    share();
                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.
                    if (AndPermission.hasAlwaysDeniedPermission(ZhaohuoInfoActivity.this, permissions)) {
                        Utils.showSettingDialog(ZhaohuoInfoActivity.this, permissions);
                    }
                })
                .start();
    }

    UserResponse userResponseRoot; // 分享使用

    /**
     * Builds the title and description, then opens the share board. Single listings take Utils'
     * share title and content. Multi-ticket ones put the company name in front when present:
     * company "A" and user "B" give "A-B喊你运货啦", and an empty company gives "B喊你运货啦". Their content
     * counts the child tickets, such as "共计3票货…" for three.
     */
    public void share() {
        if (!demand.getMultiple()) {
            share_title = Utils.getDemandShareTitle(demand);
            share_content = Utils.getDemandShareContent(demand);
        } else {
            if (TextUtils.isEmpty(demand.getComName())) {
                share_title = demand.getUserName() + "喊你运货啦";
            } else {
                share_title = demand.getComName() + "-" + demand.getUserName() + "喊你运货啦";
            }
            share_content = "共计" + demand.getChildList().size() + "票货，找车、找专线！\n点击查看";
        }
        // The shared link is a fixed host and path followed by the listing's uuid rather than
        // demandId; the same string backs both the web card and the mini-program card.
        StringBuilder shareUrl = new StringBuilder();
        shareUrl.append("https://a.logistics.example");
        shareUrl.append("/api/web/share/cargo/");
        shareUrl.append(demand.getUuid());

//        ============================web================================
        UMWeb web = new UMWeb(shareUrl.toString());
        web.setTitle(share_title);//标题
        web.setDescription(share_content);//描述
        UMImage image = new UMImage(this, "http://img.logistics.example/upload/120logo.png");  //网络图片
        web.setThumb(image);
        new ShareAction(ZhaohuoInfoActivity.this)
                //也可以设置面板上显示的平台
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("微信小程序", "微信小程序", "umeng_xcx", "umeng_xcx")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // The share board passes a null SHARE_MEDIA for buttons added with addButton,
                    // so the null branch handles the custom mini-program button, matched by its
                    // keyword.
                    if (share_media == null) {
                        // 自定义的小程序按钮
                        if (snsPlatform.mKeyword.equals("微信小程序")) {
                            UMMin min = new UMMin(shareUrl.toString());
                            min.setThumb(new UMImage(this, "https://img.logistics.example/upload/shareImg/wx/mp/cargo.png"));
                            min.setTitle(share_title);
                            min.setDescription(share_content);
                            // The mini-program page path carries the listing uuid and the sharer's
                            // user code as query parameters, with source and type fixed to app and
                            // cargo.
                            min.setPath("pages/index/index?source=app&type=cargo&uuid=" + demand.getUuid() +"&sourceUser="+userResponseRoot.getUserCode());
                            min.setUserName("YOUR_WX_MINI_PROGRAM_ID");
                            new ShareAction(this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(min)
                                    .share();
                        }
                    } else {
                        // Each of the four standard platforms receives the same UMWeb card built
                        // above.
                        new ShareAction(this).setPlatform(share_media).withMedia(web).share();
                    }
                }).open();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() reads, such as "phoneitem", see the new
        // extras. The cargo is only reloaded when demandId is unset or differs. The new intent
        // must carry a "demandId" extra, because it is compared with equals.
        setIntent(intent); // 覆盖intent
        if (TextUtils.isEmpty(demandId) || !intent.getStringExtra("demandId").equals(demandId)) {
            zhaohuoinfoLoadinglayout.setStatus(LoadingLayout.Loading);  // 网络请求的时候加载状态
            demandId = intent.getStringExtra("demandId");
            request();
        }
    }


    /**
     * Results are forwarded to UMShareAPI after the default handling so the share SDK receives the
     * outcome of the platform screens it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    //    ============================================定金：查询账户认证状态
    public void deatilRequest() {  // 也不传送数据
        // Fetches the current account with no request data and repeats the deposit check on the
        // fresh result. Passing opens PayDingjingActivity with the same extras as the deposit case
        // in onViewClicked; a failed check, a reply with a message, and a transport error all end
        // in the same certification dialog.
        ApiRequest<Object> apiRequest = new ApiRequest<>();
        apiRequest.setData(null);
        addSubscribe(getRequest(apiRequest, "/api/v1/account/detail")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(str -> {
                    dismissLoading();
                    ApiResponse<UserDetailResponse> response = JSON.parseObject(str, new TypeReference<ApiResponse<UserDetailResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Same double test as the cached check: both getStatus() and
                        // getVehicleStatus() must equal 2.
                        if (response.getData().getStatus() == 2 && response.getData().getVehicleStatus() == 2) {
                            Intent intent = new Intent(ZhaohuoInfoActivity.this, PayDingjingActivity.class);
                            intent.putExtra("uuid", demand.getId());
                            intent.putExtra("memberid", demand.getUserId());
                            intent.putExtra("lilv", demand.getCommissionRate());

                            boolean danbao; // 是否担保
                            if (demand.getGuaranteedType() == CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode()) {
                                danbao = false;
                            } else {
                                danbao = true;
                            }
                            intent.putExtra("danbao", danbao);
                            startActivity(intent);
                        } else {
                            new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                                    .title("温馨提示")
                                    .content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金")
                                    .contentColorRes(R.color.black)
                                    .positiveText("查看账户信息")
                                    .onPositive((dialog1, which) -> {
                                        dialog1.cancel();
                                        startActivity(new Intent(ZhaohuoInfoActivity.this, AccountInfoActivity.class));
                                    })
                                    .negativeText("我知道了")
                                    .show();
                        }
                    } else {
                        //  这里显示用户提示
                        new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                                .title("温馨提示")
                                .content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金")
                                .contentColorRes(R.color.black)
                                .positiveText("查看账户信息")
                                .onPositive((dialog1, which) -> {
                                    dialog1.cancel();
                                    startActivity(new Intent(ZhaohuoInfoActivity.this, AccountInfoActivity.class));
                                })
                                .negativeText("我知道了")
                                .show();
                    }
                }, error -> {
                    dismissLoading();
                    new MaterialDialog.Builder(ZhaohuoInfoActivity.this)
                            .title("温馨提示")
                            .content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金")
                            .contentColorRes(R.color.black)
                            .positiveText("查看账户信息")
                            .onPositive((dialog1, which) -> {
                                dialog1.cancel();
                                startActivity(new Intent(ZhaohuoInfoActivity.this, AccountInfoActivity.class));
                            })
                            .negativeText("我知道了")
                            .show();
                    error.printStackTrace();
                }));
    }
}
