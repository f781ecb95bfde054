/*
 * Shows the cargo listings that match one followed route, with paging, pull-to-refresh, a
 * length/type filter and a switch for the route's notifications. The route arrives as an intent
 * extra in init, which seeds the filter strings and switch state; request then fetches pages into
 * Data, and getClickData marks items already opened today using ids kept in SharedPrefsUtil. Item
 * buttons lead to onClick, which gates quoting and calling on the user's status fields, then goes
 * through ALertDialogOnlcick and addBaojia or addCall. The filter popup calls back into getData,
 * and a ZhaohuoEvent from the bus reloads from page one.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.ZhaohuoAdapter;
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.event.ZhaohuoEvent;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOfferRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.LineFollowNotifyRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PhoneCallRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOfferResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoQueryListResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoQueryResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineFollowResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.BaojiaDialog;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.ShowTips;
import com.elmetix.wlb_car.util.view.SwitchView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.popwindow.PeihuoCarTypePopWindow;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own item-button listener for the adapter and as the filter popup's callback, so list
 * taps and filter choices both land in this class.
 */
public class PeihuoActivity extends BaseRxDetailActivity implements ItemClickListenser, PeihuoCarTypePopWindow.CarlentypeInterFace {

    @BindView(R.id.toolbar_lefttext)
    TextView toolbarLefttext;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.peihuo_loading)
    ImageView peihuoLoading;
    /**
     * Followed route read from the "offline" extra; its cities, weight and volume limits feed
     * every cargo query, and its id is used for the notification toggle.
     */
    private LineFollowResponse line;
    @BindView(R.id.toolbar_linear)
    LinearLayout toolbarLinear;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    private ZhaohuoAdapter adapter;
    @BindView(R.id.peihuo_switchviewtext)
    TextView switchtext;
    @BindView(R.id.peihuo_switchview)
    SwitchView peihuoSwitchview;
    /**
     * Current length and model filters, first taken from the route and later replaced by the popup
     * through getData.
     */
    private String carlenStr, cartypeStr;
    PeihuoCarTypePopWindow peihuoCarTypePopWindow;
    /**
     * Page to fetch next: reset to 1 for a fresh load and advanced only after a page reports that
     * another page follows.
     */
    private int PageNo = 1;
    /**
     * Backing list shared with the adapter; it is swapped for a new list on page one and appended
     * to on later pages, so adapter.setData must follow each change.
     */
    private List<CargoQueryResponse> Data = new ArrayList<>();
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
   /**
    * Display names for the toolbar title only; queries use the route's own city fields.
    */
   private String startCityValue, endCityValue;
    /**
     * Ids of cargo items opened today, kept in memory and mirrored as JSON under "demand"/"data"
     * so opened items stay marked across loads.
     */
    List<String> ClickStrings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peihuo);
        ButterKnife.bind(this);
        // init must run before the first request because request reads line and the filter strings
        // it sets.
        init();
        // Registers for bus events so Change can reload; onDestroy unregisters.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setRefreshing(true);
        request();
    }

    public void init() {
        line = (LineFollowResponse) getIntent().getSerializableExtra("offline");
        startCityValue = getIntent().getStringExtra("startCityValue");
        // A "*" destination is shown as the nationwide label instead of the raw wildcard; a
        // missing extra would make equals throw.
        endCityValue =
                getIntent().getStringExtra("endCityValue").equals("*") ? "全国" : getIntent().getStringExtra("endCityValue");
        carlenStr = line.getLength();
        cartypeStr = line.getModel();
        toolbarTitle.setText(startCityValue + " 一 " + endCityValue);

        // Switch and caption start from the route's stored notify flag, so the screen reflects the
        // server state before any toggle.
        if (line.getNotify()) {
            switchtext.setText("已收听此线路信息");
            peihuoSwitchview.toggleSwitch(true);
        } else {
            switchtext.setText("已关闭此线路信息");
            peihuoSwitchview.toggleSwitch(false);
        }

        initToolBar(toolbar);
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setText("筛选");
        // Starts in the success state so the refresh spinner, not the loading overlay, shows
        // during the first fetch.
        loadinglayout.setStatus(LoadingLayout.Success);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setHasFixedSize(true);
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(loadMoreView);
        recycle.setLoadMoreView(loadMoreView);

        recycle.setAdapter(adapter = new ZhaohuoAdapter(Data, this));
        adapter.setItemClickListenser(this);
        // Opening an item records its id once, marks it clicked, redraws and persists the whole id
        // list before starting the detail screen with the cargo id.
        adapter.setOnItemClickListenser(position -> {
            CargoQueryResponse cargo = Data.get(position);
            if (!ClickStrings.contains(cargo.getId())) {
                ClickStrings.add(cargo.getId());
                cargo.setClick(true);
                adapter.setData(Data);
                SharedPrefsUtil.putValue(PeihuoActivity.this, "demand", "data", JSON.toJSONString(ClickStrings));
            }
            Intent itemIntent = new Intent(this, ZhaohuoInfoActivity.class);
            itemIntent.putExtra("demandId", cargo.getId());
            startActivity(itemIntent);
        });

        // Load more reuses request with the already advanced PageNo, e.g. after page 1 reported a
        // next page PageNo is 2, so this fetches page 2.
        recycle.setLoadMoreListener(() -> request());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            PageNo = 1;
            request();
        });

        // Both directions show the small spinner and send the new state; the switch is set again
        // from the result in updateRequest.
        peihuoSwitchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                peihuoLoading.setVisibility(View.VISIBLE);
                updateRequest(line.getId(), true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                peihuoLoading.setVisibility(View.VISIBLE);
                updateRequest(line.getId(), false);
            }
        });
        // Reload from the error or empty view restarts at page one.
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });

    }

    /**
     * Builds the cargo query from the route's cities and limits plus the current filter strings,
     * and asks for page PageNo of Api.PageSize items.
     */
    public void request() {
        CargoRequest cargoRequest = new CargoRequest();
        cargoRequest.setStartCity(line.getStartCity());
        cargoRequest.setEndCity(line.getEndCity());
        cargoRequest.setLength(carlenStr);
        cargoRequest.setModel(cartypeStr);
        cargoRequest.setWeightEnd(line.getWeightEnd());
        cargoRequest.setVolumeEnd(line.getVolumeEnd());

        ApiPageRequest<CargoRequest> request = new ApiPageRequest<>();
        request.setPageNum(PageNo);
        request.setPageSize(Api.PageSize);
        request.setData(cargoRequest);

        // The base class's getRequest posts to the path; the body comes back as a raw string and
        // is parsed with fastjson below.
        Observable<String> observable =
                getRequest(request, "/api/v1/cargo/query")
                        .getCall(StringConvertVo.create(), RxAdapter.<String>create());
        addSubscribe(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    dismissLoading();
                    Log.i("hgj", body + "成功返回的数据");
                    swipeRefreshLayout.setRefreshing(false);
                    loadinglayout.setStatus(LoadingLayout.Success);
                    ApiPageResponse<CargoQueryListResponse> listApiResponse = JSON.parseObject(body,
                            new TypeReference<ApiPageResponse<CargoQueryListResponse>>() {
                            });
                    // An empty message is treated as success; any message is shown as a toast and
                    // leaves Data unchanged.
                    if (TextUtils.isEmpty(listApiResponse.getMessage())) {
                        // Page one replaces the list so a refresh or new filter drops old rows;
                        // later pages append.
                        if (PageNo == 1) {
                             Data = getClickData(listApiResponse.getData().getCargoQueryList());
                        } else {
                            Data.addAll(getClickData(listApiResponse.getData().getCargoQueryList()));
                        }
                        // loadMoreFinish's second argument tells the list whether more pages
                        // exist; PageNo advances only when the server says so.
                        if (!listApiResponse.getPage().isHasNextPage()) {
                            recycle.loadMoreFinish(false, false);
                        } else {
                            PageNo = PageNo + 1;
                            recycle.loadMoreFinish(false, true);
                        }
                    } else {
                        // After a server-side error message, load more stays enabled so the user
                        // can retry the same page.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(listApiResponse.getMessage(), PeihuoActivity.this);
                    }
                    adapter.setData(Data);
                    // The empty view is chosen from the final list size, so a successful page with
                    // no items shows Empty rather than Success.
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Empty);
                    } else {
                        loadinglayout.setStatus(LoadingLayout.Success);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // The error view replaces the list only when nothing is shown yet; with rows
                    // on screen the user keeps them and sees a toast.
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    recycle.loadMoreFinish(false, true);
                    MyToast.toastShow("请求失败,请检查网络后重试", PeihuoActivity.this);
                }));
    }


    /**
     * Sends the route's new notify flag; doOnSubscribe shows the loading dialog when the call
     * starts, and both outcomes hide it and the small spinner.
     */
    public void updateRequest(String id, boolean notify) {
        ApiRequest<LineFollowNotifyRequest> request = new ApiRequest<>();
        LineFollowNotifyRequest lineFollowNotifyRequest = new LineFollowNotifyRequest();
        lineFollowNotifyRequest.setNotify(notify);
        lineFollowNotifyRequest.setId(id);
        request.setData(lineFollowNotifyRequest);

        Observable<String> observable =
                getRequest(request, "/api/v1/lineFollow/toggleSound")
                        .getCall(StringConvertVo.create(), RxAdapter.<String>create());
        addSubscribe(observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(body -> {
                    dismissLoading();
                    peihuoLoading.setVisibility(View.INVISIBLE);
                    ApiResponse<Integer> response = JSON.parseObject(body, new TypeReference<ApiResponse<Integer>>() {
                    });
                    // On success the caption and switch are set to the requested state and
                    // JustHuoyuanEvent is posted so other bus subscribers can refresh.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        if (notify) {
                            MyToast.toastShow("该线路声音已开启", this);
                            switchtext.setText("已收听此线路信息");
                            peihuoSwitchview.toggleSwitch(true);
                        } else {
                            MyToast.toastShow("该线路已静音", this);
                            switchtext.setText("已关闭此线路信息");
                            peihuoSwitchview.toggleSwitch(false);
                        }
                        EventBus.getDefault().post(new JustHuoyuanEvent());
                    } else {
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    peihuoLoading.setVisibility(View.INVISIBLE);
                    MyToast.toastShow(throwable, this);
                }));

    }

    /**
     * Dispatches the three item buttons by view id; position indexes Data as it stands at tap
     * time.
     */
    @Override
    public void onClick(int position, int id) {
        switch (id) {
            case R.id.zhaohuoitem_baojia:
                UserResponse user = SharedPrefsUtil.getUser(this);
                // Quoting is refused on cargo whose owner id equals the signed-in user's id.
                if (!Data.get(position).getUserId().equals(user.getId())) {
                    // Quoting needs both status fields equal to 2; any other combination shows a
                    // dialog leading to the account screen.
                    if (user.getStatus() == 2 && user.getVehicleStatus() == 2) {
                        CargoOfferRequest cargoOfferRequest = new CargoOfferRequest();
                        CargoQueryResponse cargo = Data.get(position);
                        // With an existing offer id the request is prefilled, including cargoId,
                        // so the dialog edits that offer; otherwise cargoId stays null and the
                        // dialog starts blank.
                        if (!TextUtils.isEmpty(cargo.getOfferId())) {
                            cargoOfferRequest.setHeavy(cargo.getOfferHeavy());
                            cargoOfferRequest.setSoft(cargo.getOfferSoft());
                            cargoOfferRequest.setMemo(cargo.getOfferMemo());
                            cargoOfferRequest.setAmount(cargo.getOfferAmount());
                            cargoOfferRequest.setCargoId(Integer.parseInt(cargo.getId()));
                            cargoOfferRequest.setId(cargo.getOfferId());
                        }
                        ALertDialogOnlcick(cargoOfferRequest, cargo.getId(), position);
                    } else {
                        new MaterialDialog.Builder(this)
                                .title("温馨提示").content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主报价")
                                .contentColorRes(R.color.black)
                                .positiveText("查看账户信息")
                                .onPositive((dialog, which) -> {
                                    dialog.cancel();
                                    Intent intent = new Intent(this, AccountInfoActivity.class);
                                    startActivity(intent);
                                })
                                .negativeText("我知道了")
                                .show();
                    }
                } else {
                    showDialog("很抱歉，您不能给自己的货源报价");
                }
                break;
            case R.id.zhaohuoitem_call:
                UserResponse users = SharedPrefsUtil.getUser(this);
                // Calling has the same status check; the call record is sent only when the item
                // has no callId, but the dialer opens in both cases.
                if (users.getStatus() == 2 && users.getVehicleStatus() == 2) {
                    if (TextUtils.isEmpty(Data.get(position).getCallId())) {
                        PhoneCallRequest callRequest = new PhoneCallRequest();
                        callRequest.setCallPhone(Data.get(position).getMobilePhone());
                        callRequest.setTargetId(Data.get(position).getId());
                        callRequest.setCategory("1");
                        callRequest.setUserType("2");
                        addCall(callRequest);
                    }
                    callPhone(Data.get(position).getMobilePhone());
                } else {
                    new MaterialDialog.Builder(this)
                            .title("温馨提示").content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以拨打货主电话")
                            .contentColorRes(R.color.black)
                            .positiveText("查看账户信息")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                                Intent intent = new Intent(this, AccountInfoActivity.class);
                                startActivity(intent);
                            })
                            .negativeText("我知道了")
                            .show();
                }
                break;
            // Avatar tap opens the owner's profile by user id.
            case R.id.zhaohuoitem_image:
                Intent intent = new Intent(this, HuoZhuInfoActivity.class);
                intent.putExtra("uuid", Data.get(position).getUserId());
                startActivity(intent);
                break;

        }
    }

    //报价对话框：已有报价则修改，否则新建
    public void ALertDialogOnlcick(CargoOfferRequest cargoOfferRequest, String id, final int position) {
        BaojiaDialog alert = new BaojiaDialog(this, cargoOfferRequest);
        alert.show();
        alert.setOnDialogClickListener(request -> {
            String url;
            if (request.getCargoId() != null) {
                url = "/api/v1/cargoOffer/save";
            } else {
                request.setCargoId(Integer.parseInt(id));
                url = "/api/v1/cargoOffer/create";
            }
            addBaojia(request, url, position);
        });
    }

    /**
     * Which response shape to parse is chosen from the item's offer id when the response arrives,
     * matching the save or create path picked in the dialog.
     */
    public void addBaojia(CargoOfferRequest requests, String url, final int position) {
        ApiRequest<CargoOfferRequest> request = new ApiRequest<>();
        request.setData(requests);

        Observable<String> observable =
                getRequest(request, url).getCall(StringConvertVo.create(), RxAdapter.<String>create());
        addSubscribe(observable.
                observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(body -> {
                    dismissLoading();
                    // Edit path: the offer fields are copied onto the item in place, with no new
                    // id expected in the response.
                    if (!TextUtils.isEmpty(Data.get(position).getOfferId())) {
                        ApiResponse<Object> listApiResponse = JSON.parseObject(body, new TypeReference<ApiResponse<Object>>() {
                        });
                        if (TextUtils.isEmpty(listApiResponse.getMessage())) {
                            Data.get(position).setOfferAmount(requests.getAmount());
                            Data.get(position).setOfferHeavy(requests.getHeavy());
                            Data.get(position).setOfferSoft(requests.getSoft());
                            Data.get(position).setOfferMemo(requests.getMemo());
                            ShowTips.showTips(R.mipmap.tips_smile, "修改成功", this);
                        } else {
                            showDialog(listApiResponse.getMessage());
                        }
                    } else {
                        // Create path: besides copying the fields, the returned offer id is
                        // stored, so the next quote tap on this item takes the edit path and calls
                        // save.
                        ApiResponse<CargoOfferResponse> listApiResponse = JSON.parseObject(body,
                                new TypeReference<ApiResponse<CargoOfferResponse>>() {
                                });
                        if (TextUtils.isEmpty(listApiResponse.getMessage())) {
                            Data.get(position).setOfferAmount(requests.getAmount());
                            Data.get(position).setOfferHeavy(requests.getHeavy());
                            Data.get(position).setOfferSoft(requests.getSoft());
                            Data.get(position).setOfferMemo(requests.getMemo());
                            ShowTips.showTips(R.mipmap.tips_smile, "报价成功", this);
                            Data.get(position).setOfferId(listApiResponse.getData().getId());
                            adapter.setData(Data);
                        } else {
                            showDialog(listApiResponse.getMessage());
                        }
                    }
                }, throwable -> {
                    dismissLoading();
                    MyToast.toastShow(throwable, this);
                }));
    }

    /**
     * Records a phone call for the cargo; a success only logs and posts BaojiaPhoneItemEvent, and
     * failures are ignored so the dial is never held up.
     */
    public void addCall(PhoneCallRequest request) {
        ApiRequest<PhoneCallRequest> apiRequest = new ApiRequest<>();
        apiRequest.setData(request);
        Observable<String> observable =
                getRequest(apiRequest, "/api/v1/phoneCall/create")
                        .getCall(StringConvertVo.create(), RxAdapter.<String>create());
        addSubscribe(observable.
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    Log.i("hgj", body);
                    EventBus.getDefault().post(new BaojiaPhoneItemEvent());
                }, throwable -> {
                }));
    }

    /**
     * Any ZhaohuoEvent on the bus reloads the list from page one with the refresh spinner shown.
     */
    @Subscribe
    public void Change(ZhaohuoEvent event) {
        PageNo = 1;
        swipeRefreshLayout.setRefreshing(true);
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.toolbar_lefttext, R.id.toolbar_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttext:
                finish();
                break;
            // The popup is built once with the filters current at first open and then reused;
            // later choices come back through getData.
            case R.id.toolbar_bianji:
                if (peihuoCarTypePopWindow == null) {
                    peihuoCarTypePopWindow = new PeihuoCarTypePopWindow(this, carlenStr, cartypeStr, this);
                    peihuoCarTypePopWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                }
                peihuoCarTypePopWindow.show(toolbarLinear, 0);
                break;
        }
    }

    /**
     * Popup callback: stores the chosen length and model, then reloads from page one so old rows
     * are replaced.
     */
    @Override
    public void getData(String carlenStr, String cartypeStr) {
        this.carlenStr = carlenStr;
        this.cartypeStr = cartypeStr;
        swipeRefreshLayout.setRefreshing(true);
        PageNo = 1;
        request();
    }

    /**
     * Marks items already opened today and returns the same list; a null or empty list is returned
     * as given.
     */
    public List<CargoQueryResponse> getClickData(List<CargoQueryResponse> CargoQueryResponselist) {
        String clickString = SharedPrefsUtil.getValue(PeihuoActivity.this, "demand", "data", "");
        String todayTime = SharedPrefsUtil.getValue(PeihuoActivity.this, "demand", "todaytime", "");
        // When no timestamp is stored or DatetimeUtil.isTong is false for now against the stored
        // millis formatted as yyyy-MM-dd, the saved ids are cleared and the current time stored;
        // otherwise the saved JSON reloads ClickStrings.
        if (TextUtils.isEmpty(todayTime) || !DatetimeUtil.isTong(DatetimeUtil.getNows(), DatetimeUtil.formatDate("yyyy-MM-dd", new Date(Long.parseLong(todayTime))))) {
            SharedPrefsUtil.putValue(PeihuoActivity.this, "demand", "data", "");
            SharedPrefsUtil.putValue(PeihuoActivity.this, "demand", "todaytime", DatetimeUtil.getNows().getTime() + "");
        } else {
            if (!TextUtils.isEmpty(clickString)) {
                ClickStrings = JSON.parseObject(clickString, new TypeReference<List<String>>() {
                });
            }
        }
        // Each item is compared with every saved id, so the cost grows with items times ids;
        // matches get setClick(true), and no flag is cleared here.
        if (CargoQueryResponselist != null && CargoQueryResponselist.size() != 0) {
            if (ClickStrings != null && ClickStrings.size() != 0) {
                for (CargoQueryResponse item : CargoQueryResponselist) {
                    for (String clickId : ClickStrings) {
                        if (item.getId().equals(clickId)) {
                            item.setClick(true);
                        }
                    }
                }
            }
        }
        return CargoQueryResponselist;
    }


}
