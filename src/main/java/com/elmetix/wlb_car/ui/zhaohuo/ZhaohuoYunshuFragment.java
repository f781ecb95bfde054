/*
 * Shows a paged, pull-to-refresh list of cargo orders from /api/v1/cargoOrder/list for one order
 * status, and turns taps on each row's buttons into follow-up screens, phone calls or shares.
 * newInstance stores the status code, init reads it and wires the list, and request loads one page
 * using the keyword and search period of the enclosing ZhaohuoItemFragment. Page 1 replaces the
 * shared Data list and broadcasts count and unread events; later pages are appended. Data is the
 * one list that the adapter and every click handler index by position. EventBus events can reload
 * the list or, for shares, ask the server whether a red-packet share is offered.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.ZhaohuoItemAdapter;
import com.elmetix.wlb_car.event.ShareEvent;
import com.elmetix.wlb_car.event.YunshuCountEvent;
import com.elmetix.wlb_car.event.YunshuUnReadEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderListResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.main.ZhaohuoItemFragment;
import com.elmetix.wlb_car.ui.order.OrderAlignJiajiaMoneyActivity;
import com.elmetix.wlb_car.ui.order.OrderAlignMoneyActivity;
import com.elmetix.wlb_car.ui.order.OrderInfoActivity;
import com.elmetix.wlb_car.ui.order.ShensuInfoActivity;
import com.elmetix.wlb_car.ui.pingjia.ChengyunPingjiaActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.constants.CargoOrderAdjustmentCategoryEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum;
import com.elmetix.wlb_car.util.constants.CompanyGuaranteedTypeEnum;
import com.elmetix.wlb_car.util.layoutManger.FastScrollLinearLayoutManager;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.HongbaoDialog;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements ItemClickListenser so the adapter can report row button taps to onClick, with the row
 * position and the view id.
 */
public class ZhaohuoYunshuFragment extends BaseRxDetailFragment implements ItemClickListenser {
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    public ZhaohuoItemAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Order status code this tab shows, read from the arguments in init. The Rejected code means
     * request sends no status filter at all.
     */
    private int type;
    /**
     * Cached user, read again each time the evaluation button is tapped on an unfinished order.
     */
    private UserResponse userResponse;
    /**
     * Rows the adapter shows and that each click handler indexes by position. request swaps in a
     * new list on page 1, so the list must be handed to the adapter again after each answer.
     */
    private List<CargoOrderResponse> Data = new ArrayList<>();
    /**
     * Page number the next request asks for. Refresh, reload and ZhaohuoYunshuEvent reset it to 1,
     * and it advances only after an answer that reports a next page.
     */
    private int PageNo = 1;
    Map<String, List<String>> zhaohuoyunshulist;

    /**
     * Puts the status code under "type" in the arguments, where init reads it back once the view
     * exists.
     */
    public static ZhaohuoYunshuFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ZhaohuoYunshuFragment fragment = new ZhaohuoYunshuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(_mActivity).inflate(R.layout.activity_yunshu, null, false);
        // The views must be bound before init, which configures them straight away.
        unbinder = ButterKnife.bind(this, rootView);
        // The view can be created again while the fragment lives on, and EventBus rejects a second
        // registration, so register only once. onDestroyView unregisters, as its handlers use the
        // views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init must run before request: it sets type and creates the adapter that request and its
        // answer use.
        init();
        // The spinner shows while the first page loads; both the answer handler and the error
        // handler turn it off.
        swipe.setRefreshing(true);
        request();
        return rootView;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    public void init() {
        SharedPrefsUtil.getUser(_mActivity);
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        swipe.setColorSchemeResources(R.color.colorPrimary);
        loadinglayout.setStatus(LoadingLayout.Success);
        // Text shown when an answer leaves Data with no rows.
        loadinglayout.setEmptyText("快去找货大厅看看最新货源吧，还可以在配货功能里添加线路接货");
        recycle.setLayoutManager(new FastScrollLinearLayoutManager(_mActivity));
        recycle.setHasFixedSize(true);
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(_mActivity);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        // The adapter is built on the current Data list. Because request later replaces that list
        // object, its answer passes the new one in through setData.
        adapter = new ZhaohuoItemAdapter(_mActivity, Data, 1, this);
        // Reloading from the status view starts over at page 1 and shows the loading status until
        // the answer arrives.
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
        recycle.setAdapter(adapter);
        // Tapping a row clears a true read flag and redraws only that row. It then opens
        // OrderInfoActivity with the order id and the flag as it was before clearing, so a flagged
        // row passes true.
        adapter.setOnItemClickListenser(position -> {
            CargoOrderResponse data = Data.get(position);
            Boolean read = data.getRead();
            if (Data.get(position).getRead()) {
                Data.get(position).setRead(false);
                adapter.notifyItemChanged(position);

            }
            Intent intent = new Intent(_mActivity, OrderInfoActivity.class);
            intent.putExtra("demandId", data.getId());
            intent.putExtra("read", read);
            startActivity(intent);
        });
        // Clears the flag the same way as a row tap, but pushes the whole list back into the
        // adapter instead of redrawing one row.
        adapter.setGooViewInterFace(position -> {
            if (Data.get(position).getRead()) {
                Data.get(position).setRead(false);
                adapter.setData(Data);
            }
        });

        // Pull-to-refresh restarts from page 1 so the answer replaces Data instead of appending to
        // it.
        swipe.setOnRefreshListener(() -> {
            PageNo = 1;
            request();
        });
        // Load-more asks for PageNo, which the previous successful answer has already advanced.
        recycle.setLoadMoreListener(() -> request());


    }

    public void request() {
        ApiPageRequest apiRequest = new ApiPageRequest();
        // Assumes this fragment sits inside a ZhaohuoItemFragment, since the cast fails otherwise.
        // That parent's keyword and search period filter every page.
        ZhaohuoItemFragment fragment = (ZhaohuoItemFragment) getParentFragment();
        CargoOrderRequest request = new CargoOrderRequest();
        request.setType(2);
        // Every status except Rejected is sent as the filter; on the Rejected tab the status field
        // stays unset.
        if (type != CargoOrderStatusEnum.Rejected.getCode()) {
            request.setStatus(type);
        }
        request.setKeyWord(fragment.getKeyWord());
        request.setSearchPeriod(fragment.getSearchPeriod());
        apiRequest.setData(request);
        apiRequest.setPageNum(PageNo);
        apiRequest.setPageSize(Api.PageSize);
        // addSubscribe keeps the subscription so that unSubscribe in onDestroyView and onDestroy
        // can cancel it. Answers are handled on the main thread because they touch the views.
        addSubscribe(getRequest(apiRequest, "/api/v1/cargoOrder/list")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            dismissLoading();
                            swipe.setRefreshing(false);
                            Log.i("hgj", s + "成功返回的数据");
                            ApiPageResponse<CargoOrderListResponse> res = JSON.parseObject(s, new TypeReference<ApiPageResponse<CargoOrderListResponse>>() {
                            });
                            // An empty message means success; any text is treated as an error and
                            // shown to the user.
                            if (TextUtils.isEmpty(res.getMessage())) {
                                CargoOrderListResponse cargoOrderListResponse = res.getData();

                                // The page number in the answer, not PageNo, decides between
                                // replacing and appending. Example: PageNo is 1 and the answer is
                                // page 1 with hasNextPage true, so Data is replaced, both events
                                // are posted and PageNo becomes 2. The next load-more fetches page
                                // 2 and appends it. If that answer has hasNextPage false, PageNo
                                // stays 2.
                                if (res.getPage().getPageNum() == 1) {
                                    //用事件广播
                                    EventBus.getDefault().post(new YunshuCountEvent(cargoOrderListResponse));
                                    //用事件广播未读消息数
                                    EventBus.getDefault().post(new YunshuUnReadEvent());
                                    // Replaces the list object rather than its contents, which is
                                    // why adapter.setData below is needed.
                                    Data = cargoOrderListResponse.getCargoOrderResponseList();
                                } else {
                                    Data.addAll(cargoOrderListResponse.getCargoOrderResponseList());
                                }
                                // The second argument of loadMoreFinish tells the list whether
                                // more pages remain. PageNo moves on only when they do.
                                if (!res.getPage().isHasNextPage()) {
                                    recycle.loadMoreFinish(false, false);
                                } else {
                                    recycle.loadMoreFinish(false, true);
                                    PageNo++;
                                }
                            } else {

                                // A non-empty message means failure. The rows already held stay in
                                // place and still drive the status below, and the next load-more
                                // retries the page.
                                recycle.loadMoreFinish(false, true);
                                MyToast.toastShow(res.getMessage(), _mActivity);
                            }
                            // The adapter gets the list after both success and message failure.
                            // The status then follows the row count: zero rows shows the empty
                            // text, otherwise the list is shown.
                            if (adapter != null)
                                adapter.setData(Data);
                            if (Data.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            } else {
                                loadinglayout.setStatus(LoadingLayout.Success);
                            }
                        }
                        , throwable -> {
                            // On a network or parse error the rows already held stay visible.
                            // Load-more is left enabled, so scrolling again retries the same page.
                            if (Data.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            } else {

                                loadinglayout.setStatus(LoadingLayout.Success);
                            }
                            throwable.printStackTrace();
                            swipe.setRefreshing(false);
                            recycle.loadMoreFinish(false, true);
                            MyToast.toastShow(throwable, _mActivity);
                        }));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recycle, swipe and loadinglayout through ZhaohuoYunshuFragment_ViewBinding.
        unbinder.unbind();
        // Events and answers use the views; onCreateView registers and requests again.
        EventBus.getDefault().unregister(this);
        unSubscribe();
    }

    /**
     * Reloads from page 1, with the spinner shown, whenever ZhaohuoYunshuEvent is posted.
     */
    @Subscribe
    public void change(ZhaohuoYunshuEvent event) {
        PageNo = 1;
        swipe.setRefreshing(true);
        request();

    }

    @Subscribe
    public void chnage(ShareEvent event) {
        // Only share events of type 2, received by the instance showing the Transportation status,
        // lead to getRedBag, so the other status tabs ignore them.
        if (event.type == 2) {
            if (type == CargoOrderStatusEnum.Transportation.getCode())
                getRedBag(event.orderNum);
        }
    }

    @Override
    public void onClick(int position, int viewId) {
        // Dispatches row button taps by view id. Each branch reads its row from Data at the given
        // position.
        switch (viewId) {
            case R.id.yunfeiitem_share:

                // The share board opens only after the user confirms in the red-packet dialog.
                HongbaoDialog dialog = new HongbaoDialog(_mActivity);
                dialog.setOnDialogClickListener(() -> {
                    share(Data.get(position).getOrderNumber());
                });
                dialog.show();
                break;
            // Both call buttons fall through to dialing the phone number stored on the row.
            case R.id.yunshuitem_call:
            case R.id.yunshuitem_call1:

                callPhone(Data.get(position).getUserPhone());

                break;
            case R.id.yunshuitem_jiajia:

                CargoOrderResponse adjustOrder = Data.get(position);
                // Freight adjustments open OrderAlignMoneyActivity with add and showButton set to
                // true. Any other category opens OrderAlignJiajiaMoneyActivity with showButton
                // false. Both receive the row under "cargoOder" and the adjustment id as text
                // under "id".
                if (adjustOrder.getAdjustCategory() == CargoOrderAdjustmentCategoryEnum.Freight.getCode()) {
                    //加价
                    Intent intent = new Intent(_mActivity, OrderAlignMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cargoOder", adjustOrder);
                    bundle.putString("id", Data.get(position).getAdjustId().toString());
                    bundle.putBoolean("add", true);
                    bundle.putBoolean("showButton", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, OrderAlignJiajiaMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", adjustOrder.getAdjustId().toString());
                    bundle.putSerializable("cargoOder", adjustOrder);
                    bundle.putBoolean("showButton", false);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }


                break;
            case R.id.yunshuitem_pingjia:

                // A true read flag posts YunshuUnReadEvent, but unlike a row tap the flag itself
                // is not cleared here.
                if (Data.get(position).getRead()) {
                    EventBus.getDefault().post(new YunshuUnReadEvent());
                }
                // Completed orders open the evaluation screen with the shipper's avatar, name and
                // id. Other statuses lead to deposit payment, which depends on account and vehicle
                // status.
                if (Data.get(position).getStatus() == CargoOrderStatusEnum.Complete.getCode()) {

                    CargoOrderResponse cargoOrderResponse = Data.get(position);
                    Intent intent = new Intent(_mActivity, ChengyunPingjiaActivity.class);
                    intent.putExtra("shipperheadImg", cargoOrderResponse.getUserAvatar());
                    intent.putExtra("shippername", cargoOrderResponse.getUserName());
                    intent.putExtra("demandId", cargoOrderResponse.getId());
                    intent.putExtra("shipperId", cargoOrderResponse.getUserId());

                    startActivity(intent);
                } else {
                    userResponse = SharedPrefsUtil.getUser(_mActivity);
                    //判断账户是否正常
                    if (userResponse.getStatus() == 2 && userResponse.getVehicleStatus() == 2) {
                        Intent intent = new Intent(_mActivity, PayDingjingActivity.class);
                        intent.putExtra("uuid", Data.get(position).getCargoId());
                        intent.putExtra("memberid", Data.get(position).getUserId());
                        intent.putExtra("ordersum", Data.get(position).getDeposit().toString());
                        intent.putExtra("zhidin", true);
                        intent.putExtra("lilv", Data.get(position).getCommissionRate());
                        // vipzhidin is true when source is 3. danbao is true for any guarantee
                        // type except Not_Guaranteed.
                        intent.putExtra("vipzhidin", Data.get(position).getSource() == 3 ? true : false);
                        intent.putExtra("danbao", Data.get(position).getGuaranteedType() != CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode() ? true : false);

                        startActivity(intent);
                    } else {
                        deatilRequest(position);
                        //去调用接口
                    }


                }

                break;
            case R.id.yunshuitem_shensulinear:


                // Copies six shipper fields into a new CargoOrder, which ShensuInfoActivity
                // receives under "cargOrder".
                CargoOrderResponse cargoOrderResponse = Data.get(position);
                Intent intent = new Intent(_mActivity, ShensuInfoActivity.class);
                Bundle bundle = new Bundle();
                CargoOrder cargoOrder = new CargoOrder();
                cargoOrder.setId(cargoOrderResponse.getId());
                cargoOrder.setUserId(cargoOrderResponse.getUserId());
                cargoOrder.setUserName(cargoOrderResponse.getUserName());
                cargoOrder.setUserAvatar(cargoOrderResponse.getUserAvatar());
                cargoOrder.setUserCompany(cargoOrderResponse.getUserCompany());
                cargoOrder.setUserPhone(cargoOrderResponse.getUserPhone());
                bundle.putSerializable("cargOrder", cargoOrder);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            default:
                break;

        }

    }

    @Override
    public void onDestroy() {
        // Checks registration first because onDestroyView may already have unregistered. Then any
        // remaining requests are cancelled.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unSubscribe();
        super.onDestroy();
    }

    /**
     * 请求账户详情
     */
    public void deatilRequest(int position) {
        // Fetches the account detail with no payload and shows the loading dialog while it runs.
        // If the same two status 2 checks pass, it opens PayDingjingActivity for the row at
        // position with the same extras as onClick.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setData(null);
        addSubscribe(getRequest(apiRequest, "/api/v1/account/detail")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                }).subscribe(s -> {
                            dismissLoading();
                            ApiResponse<UserDetailResponse> accountInfoResponseApiResponse = JSON.parseObject(s, new TypeReference<ApiResponse<UserDetailResponse>>() {
                            });
                            // A failed answer, like a network error below, shows the prompt to
                            // verify identity, with a button leading to AccountInfoActivity.
                            if (TextUtils.isEmpty(accountInfoResponseApiResponse.getMessage())) {

                                if (accountInfoResponseApiResponse.getData().getStatus() == 2 && accountInfoResponseApiResponse.getData().getVehicleStatus() == 2) {
                                    Intent intent = new Intent(_mActivity, PayDingjingActivity.class);
                                    intent.putExtra("uuid", Data.get(position).getCargoId());
                                    intent.putExtra("memberid", Data.get(position).getUserId());
                                    intent.putExtra("ordersum", Data.get(position).getDeposit().toString());
                                    intent.putExtra("zhidin", true);
                                    intent.putExtra("lilv", Data.get(position).getCommissionRate());
                                    intent.putExtra("vipzhidin", Data.get(position).getSource() == 3 ? true : false);
                                    intent.putExtra("danbao", Data.get(position).getGuaranteedType() != CompanyGuaranteedTypeEnum.Not_Guaranteed.getCode() ? true : false);

                                    startActivity(intent);
                                } else {
                                    new MaterialDialog.Builder(_mActivity)
                                            .title("温馨提示").content("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金")
                                            .contentColorRes(R.color.black)
                                            .positiveText("查看账户信息").onPositive((dialog, which) -> {
                                        dialog.cancel();
                                        startActivity(new Intent(_mActivity, AccountInfoActivity.class));
                                    }).negativeText("我知道了")

                                            .show();
                                }
                            } else {

                                new MaterialDialog.Builder(_mActivity).title("温馨提示").content("您的身份信息或公司信息还没有认证成功，认证成功后才可以给货主支付定金").contentColorRes(R.color.black).positiveText("查看账户信息").onPositive((dialog, which) -> {

                                    dialog.cancel();
                                    startActivity(new Intent(_mActivity, AccountInfoActivity.class));

                                }).negativeText("我知道了")

                                        .show();
                            }
                        }
                        , throwable -> {
                            dismissLoading();
                            new MaterialDialog.Builder(_mActivity).title("温馨提示").content("您的身份信息或公司信息还没有认证成功，认证成功后才可以给货主支付定金").contentColorRes(R.color.black).positiveText("查看账户信息").onPositive((dialog, which) -> {

                                dialog.cancel();
                                startActivity(new Intent(_mActivity, AccountInfoActivity.class));

                            }).negativeText("我知道了")

                                    .show();

                            throwable.printStackTrace();

                        }));

    }

    /**
     * 分享
     */
    public void share(String orderNumber) {
        // Builds one link from the order number and the user's code. That link backs the web card
        // and is also given to the mini-program card.
        UserResponse userResponse = SharedPrefsUtil.getUser(_mActivity);
        StringBuffer buffer = new StringBuffer("https://a.cargoapp.example/api/web/cargoOrder/");
        buffer.append(orderNumber);
        buffer.append("/" + userResponse.getUserCode());
        UMWeb web = new UMWeb(buffer.toString());
        web.setTitle("【物流宝】给你送大红包啦");
        web.setDescription("物流宝拼手气@你");
        web.setThumb(new UMImage(_mActivity, "https://img.cargoapp.example/upload/shareImg/hb_icon.png"));

        // The board offers four built-in platforms plus a custom mini-program button.
        new ShareAction(_mActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("微信小程序", "微信小程序", "umeng_xcx", "umeng_xcx")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // The custom mini-program button arrives with a null platform and is
                    // recognised by its keyword. The built-in platforms share the web card to
                    // whichever one was picked.
                    if (share_media == null) {
                        if (snsPlatform.mKeyword.equals("微信小程序")) {
                            UMMin umMin = new UMMin(buffer.toString());
                            umMin.setThumb(new UMImage(_mActivity, "https://img.cargoapp.example/upload/shareImg/wx/mp/order.png"));
                            umMin.setTitle("【物流宝】给你送大红包啦");
                            umMin.setDescription("物流宝拼手气@你");
                            // The mini-program page path carries the order number and the user
                            // code as query parameters.
                            umMin.setPath("pages/index/index?source=app&type=cargoOrder&uuid=" + orderNumber + "&sourceUser=" + userResponse.getUserCode());


                            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                            new ShareAction(_mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umMin).share();
                        }
                    } else {
                        new ShareAction(_mActivity).
                                setPlatform(share_media).
                                withMedia(web).
                                share();
                    }
                })
                .open();
    }

    /**
     * 判断是否可以获取红包
     *
     * @param code 订单号
     */
    public void getRedBag(String code) {
        // Sends the order number to the server. An empty message means a share is offered, and the
        // string returned by the server, not the event's number, is what gets shared. Refusals and
        // errors show nothing.
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.setData(code);
        addSubscribe(getRequest(apiRequest, "/api/v1/cargoOrder/getShareOrderNO")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(s -> {
                            ApiResponse<String> redResponseApiResponse = JSON.parseObject(s, new TypeReference<ApiResponse<String>>() {
                            });
                            if (TextUtils.isEmpty(redResponseApiResponse.getMessage())) {
                                //显示去分享
                                HongbaoDialog dialog = new HongbaoDialog(_mActivity);
                                dialog.setOnDialogClickListener(() -> {
                                    share(redResponseApiResponse.getData());

                                });
                                dialog.show();
                            }
                        }
                        , throwable -> {
                        }));

    }


}
