/*
 * Cargo is fetched page by page with four filters held in fields: start, destination, length and
 * type. Each filter change goes through reload(), which sets page 1 and calls request(). request()
 * ends the previous list call, replaces Data for page 1 and appends later pages, moving PageNo on
 * only while the server reports a next page. It also drives the swipe spinner, the load-more
 * footer, the loading layout and the empty view. The start follows the located area, from the
 * App's last fix or a ZhaohuoEvent, until the driver picks one; the toolbar's left text resets it.
 * Quote and call taps on a row first check the stored user's statuses, quotes update the row in
 * place after the server accepts them, and calls are logged and dialed.
 */
package com.elmetix.wlb_car.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okrx.RxAdapter;
import com.superluo.textbannerlibrary.TextBannerView;
import com.elmetix.wlb.lib_poptabview.OnSelectInterFace;
import com.elmetix.wlb.lib_poptabview.PopTabViews;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.ZhaohuoAdapter;
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.event.CargoHidePopEvent;
import com.elmetix.wlb_car.event.ZhaohuoEvent;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOfferRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PhoneCallRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOfferResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoQueryListResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoQueryResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.ScrollMessageResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.zhaohuo.HuoZhuInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoInfoActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.BaojiaDialog;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.ShowTips;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.popwindow.EndAddressPopWindow;
import com.elmetix.wlb_car.util.view.popwindow.PeihuoCarTypePopWindow;
import com.elmetix.wlb_car.util.view.popwindow.StartAddressPopWindow;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 找货: the cargo hall, first tab of CargoFragment. Cargo from a start and a destination (the
 * filter tabs) and of a vehicle length and type (筛选), the start being the located area until
 * the driver picks another; quote on or call about a cargo from its row.
 */
public class ZhaohuoFragment extends BaseRxDetailFragment implements OnSelectInterFace, ItemClickListenser,
        PeihuoCarTypePopWindow.CarlentypeInterFace {

    /**
     * Released in onDestroyView together with the banner animation and the EventBus registration.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_lefttext)
    TextView toolbarlefttext;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.zhaohuo_fab)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.main_poptabview)
    PopTabViews mainPoptabview;
    @BindView(R.id.main_recycle)
    SwipeMenuRecyclerView zhaohuoRecycle;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main_loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.empty)
    NestedScrollView empty;
    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;
    @BindView(R.id.zhaohuo_tips)
    TextView zhaohuoTips;

    private ZhaohuoAdapter adapter;
    /**
     * Replaced by the server's list on page 1 and grown on later pages; each change reaches the
     * adapter through setData.
     */
    private List<CargoQueryResponse> Data = new ArrayList<>();
    /**
     * The page to fetch next. Reload, refresh and retry set it to 1, and it only grows after an
     * answer that reports a next page, so a failed load-more asks for the same page again.
     */
    private int PageNo = 1;
    /** The list call in flight: a newer one ends it, so its late answer can't replace the newer list. */
    private Subscription listCall;
    /** The located area ("province-city"), "" until there is a fix. */
    private String area = "";
    /** True once the driver picked a start: a later fix no longer moves it. */
    private boolean startPicked;
    /**
     * All four are sent in every query; each stays "" until set, and startCityValue starts as
     * area.
     */
    private String startCityValue = "", endCityValue = "", carlenStr = "", cartypeStr = "";
    /**
     * Built on the first filter tap with carlenStr and cartypeStr as they were then, and kept;
     * later choices come back through getData.
     */
    private PeihuoCarTypePopWindow carTypePopWindow;

    public static ZhaohuoFragment newInstance() {
        ZhaohuoFragment fragment = new ZhaohuoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhaohuo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        init();
        // Uses the last fix the App holds; without a city, area stays "" and the start tab shows
        // the nationwide label until a ZhaohuoEvent brings one.
        BDLocation location = App.getIntence().getBdLocation();
        if (location != null && location.getAddress() != null && !TextUtils.isEmpty(location.getAddress().city)) {
            // Province and city are joined with a dash before the lookup: a fix in province P and
            // city C looks up "P-C".
            area = Utils.getLocalAddress(_mActivity, location.getAddress().province + "-" + location.getAddress().city, false);
        }
        startCityValue = area;
        toolbarlefttext.setText(TextUtils.isEmpty(area) ? "全国" : Utils.getCityString(area));
        // Tab 0 is the start and tab 1 the destination; selected() and setItemText use these
        // indexes.
        mainPoptabview.addItem(TextUtils.isEmpty(area) ? "全国" : Utils.getCityString(area),
                new StartAddressPopWindow(_mActivity, 0, this, 1, "zhstart"));
        mainPoptabview.addItem("目的地", new EndAddressPopWindow(_mActivity, 1, this, 1, "zhend"));
        // request() doesn't turn the spinner on itself, so it is set here first.
        swipeRefreshLayout.setRefreshing(true);
        request();
        bannerRequest();
    }

    public void init() {
        toolbarTitle.setText("找货大厅");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setText("筛选");
        // Starts at Success so the list area shows; Error is set only when a load fails with no
        // rows, and the reload listener moves it to Loading.
        loadinglayout.setStatus(LoadingLayout.Success);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        zhaohuoRecycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        zhaohuoRecycle.setHasFixedSize(true);
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(_mActivity);
        zhaohuoRecycle.addFooterView(loadMoreView);
        zhaohuoRecycle.setLoadMoreView(loadMoreView);
        // The adapter gets the list held at this moment; since request() swaps Data, each answer
        // hands the current list over with setData.
        zhaohuoRecycle.setAdapter(adapter = new ZhaohuoAdapter(Data, _mActivity));
        adapter.setItemClickListenser(this);
        adapter.setOnItemClickListenser(position -> {
            CargoQueryResponse cargo = Data.get(position);
            // The cargo is marked as opened and only its row redrawn before its detail opens by
            // demandId.
            cargo.setClick(true);
            adapter.notifyItemChanged(position);
            Intent intent = new Intent(_mActivity, ZhaohuoInfoActivity.class);
            intent.putExtra("demandId", cargo.getId());
            startActivity(intent);
        });
        // The button to the top shows once the list has left its first rows.
        zhaohuoRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true whenever the list can still scroll up, so the
                // button shows everywhere except at the very top.
                floatingActionButton.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Load-more keeps PageNo as the last answer left it, so it fetches the next page without a
        // reset.
        zhaohuoRecycle.setLoadMoreListener(() -> request());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh and the error layout's retry both start over at page 1.
            PageNo = 1;
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
    }

    /**
     * The query carries the four filter fields and the current PageNo, with the page size from
     * Api.
     */
    public void request() {
        CargoRequest cargoRequest = new CargoRequest();
        cargoRequest.setStartCity(startCityValue);
        cargoRequest.setEndCity(endCityValue);
        cargoRequest.setLength(carlenStr);
        cargoRequest.setModel(cartypeStr);
        ApiPageRequest<CargoRequest> request = new ApiPageRequest<>();
        request.setPageNum(PageNo);
        request.setPageSize(Api.PageSize);
        request.setData(cargoRequest);
        Observable<String> observable = getRequest(request, "/api/v1/cargo/query")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create());
        // Ending the older call first means a slower earlier page or filter can't land after this
        // one and overwrite its list.
        if (listCall != null) listCall.unsubscribe();
        addSubscribe(listCall = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    swipeRefreshLayout.setRefreshing(false);
                    loadinglayout.setStatus(LoadingLayout.Success);
                    ApiPageResponse<CargoQueryListResponse> response = JSON.parseObject(body,
                            new TypeReference<ApiPageResponse<CargoQueryListResponse>>() {
                            });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // The answer's own page number, not PageNo, decides between replacing and
                        // appending; a page 1 answer also shows the total for 1300 ms.
                        if (response.getPage().getPageNum() == 1) {
                            Data = response.getData().getCargoQueryList();
                            zhaohuoTips.setText("为您找到" + response.getPage().getTotal() + "条货源");
                            zhaohuoTips.setVisibility(View.VISIBLE);
                            zhaohuoTips.postDelayed(() -> {
                                // Unbinding clears the bound fields, so the view may be null when
                                // the delay ends.
                                if (zhaohuoTips != null) zhaohuoTips.setVisibility(View.GONE);
                            }, 1300);
                        } else {
                            Data.addAll(response.getData().getCargoQueryList());
                        }
                        // loadMoreFinish takes (data empty, has more): page 2 of 3 reports a next
                        // page, so PageNo becomes 3 and the footer keeps loading, while the last
                        // page stops it.
                        if (!response.getPage().isHasNextPage()) {
                            zhaohuoRecycle.loadMoreFinish(false, false);
                        } else {
                            PageNo++;
                            zhaohuoRecycle.loadMoreFinish(false, true);
                        }
                    } else {
                        MyToast.toastShow(response.getMessage(), _mActivity);
                    }
                    // Also runs after a server message, so the list and the empty view stay in
                    // step with Data either way.
                    adapter.setData(Data);
                    empty.setVisibility(Data.size() == 0 ? View.VISIBLE : View.GONE);
                    zhaohuoRecycle.setVisibility(Data.size() == 0 ? View.GONE : View.VISIBLE);
                }, throwable -> {
                    throwable.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    // has more stays true after an error so scrolling can retry the same page; the
                    // error layout only replaces an empty list.
                    zhaohuoRecycle.loadMoreFinish(false, true);
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                    MyToast.toastShow(throwable, _mActivity);
                }));
    }

    /** The notice banner: the scroll messages' titles; hidden when there are none. */
    public void bannerRequest() {
        // Asks for one page of up to 50 messages; an answer with a message or null data hides the
        // banner, and a failed request is only logged.
        ApiPageRequest apiPageRequest = new ApiPageRequest();
        apiPageRequest.setPageNum(1);
        apiPageRequest.setPageSize(50);
        addSubscribe(getRequest(apiPageRequest, "/api/v1/scrollMessage/list")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiPageResponse<List<ScrollMessageResponse>> response = JSON.parseObject(s,
                            new TypeReference<ApiPageResponse<List<ScrollMessageResponse>>>() {
                            });
                    List<String> titles = new ArrayList<>();
                    if (TextUtils.isEmpty(response.getMessage()) && response.getData() != null) {
                        for (ScrollMessageResponse message : response.getData()) {
                            titles.add(message.getTitle());
                        }
                    }
                    if (titles.isEmpty()) {
                        tvBanner.setVisibility(View.GONE);
                    } else {
                        tvBanner.setVisibility(View.VISIBLE);
                        tvBanner.setDatas(titles);
                        tvBanner.startViewAnimator();
                    }
                }, e -> e.printStackTrace()));
    }

    @OnClick({R.id.toolbar_lefttext, R.id.toolbar_bianji, R.id.toolbar, R.id.zhaohuo_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttext:
                // Back to the located area as the start.
                hidePop();
                // Clearing the flag lets later location events move the start again.
                startPicked = false;
                startCityValue = area;
                mainPoptabview.setItemText(0, TextUtils.isEmpty(area) ? "全国" : Utils.getCityString(area));
                reload();
                break;
            case R.id.toolbar_bianji:
                // The address popup closes first, so only one panel is open over the list.
                mainPoptabview.hidePopwindow();
                if (carTypePopWindow == null) {
                    carTypePopWindow = new PeihuoCarTypePopWindow(_mActivity, carlenStr, cartypeStr, this);
                    carTypePopWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                }
                // Shown anchored to the toolbar.
                carTypePopWindow.show(toolbar, 0);
                break;
            case R.id.toolbar:
                hidePop();
                break;
            case R.id.zhaohuo_fab:
                // Scrolls smoothly to the first row; at the top the scroll listener hides the
                // button.
                zhaohuoRecycle.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Closes both the address popups and the filter panel; the toolbar taps and CargoHidePopEvent
     * use it.
     */
    private void hidePop() {
        mainPoptabview.hidePopwindow();
        if (carTypePopWindow != null && carTypePopWindow.isShowing()) {
            carTypePopWindow.dismiss();
        }
    }

    /**
     * Called back by both address popups. Tag 0 sets the start and any other tag the destination;
     * currentStr labels the tab and secondStr goes into the query. A picked start is pinned
     * against later location events.
     */
    @Override
    public void selected(int tag, String currentStr, String secondStr) {
        mainPoptabview.setItemText(tag, currentStr);
        if (tag == 0) {
            startPicked = true;
            startCityValue = secondStr;
        } else {
            endCityValue = secondStr;
        }
        reload();
    }

    /**
     * Called back by the filter panel; both values replace the old ones and the list starts over
     * at page 1.
     */
    @Override
    public void getData(String carlenStr, String cartypeStr) {
        this.carlenStr = carlenStr;
        this.cartypeStr = cartypeStr;
        reload();
    }

    /**
     * Every filter change ends here: page 1, spinner on, and a new query, which ends any page
     * still loading.
     */
    private void reload() {
        PageNo = 1;
        swipeRefreshLayout.setRefreshing(true);
        request();
    }

    /** A reload; a first location fix also becomes the start unless the driver picked one. */
    @Subscribe
    public void change(ZhaohuoEvent event) {
        // An event without an area only reloads. With one, the toolbar label always follows it,
        // but the start tab and the query follow only while the driver hasn't picked a start.
        if (!TextUtils.isEmpty(event.area)) {
            area = event.area;
            toolbarlefttext.setText(Utils.getCityString(area));
            if (!startPicked) {
                startCityValue = area;
                mainPoptabview.setItemText(0, Utils.getCityString(area));
            }
        }
        reload();
    }

    @Subscribe
    public void change(CargoHidePopEvent event) {
        // Lets any poster of this event close the popups of this tab.
        hidePop();
    }

    @Override
    public void onClick(int position, int id) {
        CargoQueryResponse cargo = Data.get(position);
        UserResponse user = SharedPrefsUtil.getUser(_mActivity);
        switch (id) {
            case R.id.zhaohuoitem_baojia:
                // No one can quote on their own cargo; quoting and calling both need status 2 and
                // vehicle status 2 on the stored user, and any other pair leads to notVerified.
                if (cargo.getUserId().equals(user.getId())) {
                    showDialog("很抱歉，您不能给自己的货源报价");
                } else if (user.getStatus() == 2 && user.getVehicleStatus() == 2) {
                    CargoOfferRequest offer = new CargoOfferRequest();
                    // An offer id means the row already has a quote, so the dialog opens filled
                    // with it and carries the cargo and offer ids; otherwise it opens empty.
                    if (!TextUtils.isEmpty(cargo.getOfferId())) {
                        offer.setHeavy(cargo.getOfferHeavy());
                        offer.setSoft(cargo.getOfferSoft());
                        offer.setMemo(cargo.getOfferMemo());
                        offer.setAmount(cargo.getOfferAmount());
                        offer.setCargoId(Integer.parseInt(cargo.getId()));
                        offer.setId(cargo.getOfferId());
                    }
                    BaojiaDialog dialog = new BaojiaDialog(_mActivity, offer);
                    dialog.show();
                    dialog.setOnDialogClickListener(request -> {
                        String url = "/api/v1/cargoOffer/save";
                        // A request without a cargo id is treated as a first quote: it gets the
                        // cargo id and goes to create, while one that has it goes to save.
                        if (request.getCargoId() == null) {
                            request.setCargoId(Integer.parseInt(cargo.getId()));
                            url = "/api/v1/cargoOffer/create";
                        }
                        addBaojia(request, url, cargo);
                    });
                } else {
                    notVerified("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主报价");
                }
                break;
            case R.id.zhaohuoitem_call:
                if (user.getStatus() == 2 && user.getVehicleStatus() == 2) {
                    // The call is logged only while the row has no call id; the dialer opens
                    // either way, without waiting for the log.
                    if (TextUtils.isEmpty(cargo.getCallId())) {
                        PhoneCallRequest callRequest = new PhoneCallRequest();
                        callRequest.setCallPhone(cargo.getMobilePhone());
                        callRequest.setTargetId(cargo.getId());
                        callRequest.setCategory("1");
                        callRequest.setUserType("2");
                        addCall(callRequest);
                    }
                    callPhone(cargo.getMobilePhone());
                } else {
                    notVerified("您的身份信息或车辆信息还没有认证成功，认证成功后才可以拨打货主电话");
                }
                break;
            case R.id.zhaohuoitem_image:
                // The avatar opens the cargo owner's page by the owner's user id.
                Intent intent = new Intent(_mActivity, HuoZhuInfoActivity.class);
                intent.putExtra("uuid", cargo.getUserId());
                startActivity(intent);
                break;
        }
    }

    private void notVerified(String content) {
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示").content(content)
                .contentColorRes(R.color.black)
                .positiveText("查看账户信息")
                .onPositive((dialog, which) -> {
                    // The dialog closes before the account page opens.
                    dialog.cancel();
                    startActivity(new Intent(_mActivity, AccountInfoActivity.class));
                })
                .negativeText("我知道了")
                .show();
    }

    /** Sends the quote; the row then keeps what was offered (and a new quote's id). */
    public void addBaojia(CargoOfferRequest offer, String url, CargoQueryResponse cargo) {
        ApiRequest<CargoOfferRequest> request = new ApiRequest<>();
        request.setData(offer);
        Observable<String> observable = getRequest(request, url).getCall(StringConvertVo.create(), RxAdapter.<String>create());
        addSubscribe(observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(body -> {
                    dismissLoading();
                    ApiResponse<CargoOfferResponse> response = JSON.parseObject(body,
                            new TypeReference<ApiResponse<CargoOfferResponse>>() {
                            });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // The row takes the values that were sent, not ones from the answer; only
                        // the offer id comes from the response, and only when present, so a save
                        // keeps its old id.
                        cargo.setOfferAmount(offer.getAmount());
                        cargo.setOfferHeavy(offer.getHeavy());
                        cargo.setOfferSoft(offer.getSoft());
                        cargo.setOfferMemo(offer.getMemo());
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getId())) {
                            cargo.setOfferId(response.getData().getId());
                        }
                        // Whether the sent offer had an id picks the tip: none means a first
                        // quote, one means an edit.
                        ShowTips.showTips(R.mipmap.tips_smile, TextUtils.isEmpty(offer.getId()) ? "报价成功" : "修改成功", _mActivity);
                        // Hands the list over again so the changed row shows its quote.
                        adapter.setData(Data);
                    } else {
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    dismissLoading();
                    MyToast.toastShow(throwable, _mActivity);
                }));
    }

    /**
     * Records the call: the answer is only logged, not parsed, and any answer posts a
     * BaojiaPhoneItemEvent, while errors are dropped.
     */
    public void addCall(PhoneCallRequest request) {
        ApiRequest<PhoneCallRequest> apiRequest = new ApiRequest<>();
        apiRequest.setData(request);
        addSubscribe(getRequest(apiRequest, "/api/v1/phoneCall/create")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.i("hgj", s);
                    EventBus.getDefault().post(new BaojiaPhoneItemEvent());
                }, e -> {
                }));
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open address popup and is consumed; otherwise the base class
        // decides.
        if (mainPoptabview.isShowing()) {
            mainPoptabview.hidePopwindow();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped before unbind, while tvBanner is still bound.
        tvBanner.stopViewAnimator();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
