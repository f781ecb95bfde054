/*
 * Shows a paged list of logistics entries from the server, filtered by a start-city tab and a sort
 * tab, or by the parent fragment's company name when one is set. onLazyInitView() wires the views
 * through init(), builds the three filter tabs and loads the first page. request() then serves
 * refresh, auto load-more, reload and filter changes, with PageNo and Data shared between them.
 * Tab selections post a ZhuanxianEvent that this fragment also receives, which resets it to page
 * 1. The call button offers an entry's distinct phone numbers, logs the chosen call to the server
 * and dials it.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb.lib_poptabview.OnSelectInterFace;
import com.elmetix.wlb.lib_poptabview.PopTabViews;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.SanfangAdapter;
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.event.HidenPopEvent;
import com.elmetix.wlb_car.event.ZhuanxianEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.LineQueryRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PhoneCallRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.WarehouseQueryListResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.WarehouseQueryResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.main.ZhaoZhuanxianFragment;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.SanfangOrderByTypeEnum;
import com.elmetix.wlb_car.util.layoutManger.FastScrollLinearLayoutManager;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.popwindow.LinePopWindow;
import com.elmetix.wlb_car.util.view.popwindow.SanfangPopWindow;
import com.elmetix.wlb_car.util.view.popwindow.StartAddressPopWindow;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements OnSelectInterFace so the tab popups report their choices back through selected().
 */
public class SanfangFragment extends BaseRxDetailFragment implements OnSelectInterFace {
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.empty)
    NestedScrollView empty;
    @BindView(R.id.zhaohuo_tips)
    TextView zhaohuoTips;
    @BindView(R.id.main_poptabview)
    PopTabViews mainPoptabview;
    @BindView(R.id.zhaozhuanxian_fab)
    FloatingActionButton zhaozhuanxianFab;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    FastScrollLinearLayoutManager fastScrollLinearLayoutManager;
    ZhaoZhuanxianFragment fragment;
    /**
     * Page to request next: refresh, reload and ZhuanxianEvent reset it to 1, and it advances only
     * after a response says more pages exist.
     */
    private int PageNo = 1;
    private SanfangAdapter adapter;
    /**
     * Backing list for the adapter; page 1 replaces the reference, so every update must pass it
     * back through adapter.setData().
     */
    private List<WarehouseQueryResponse> Data = new ArrayList<>();
    /**
     * Empty when the device location has no city, so no start-city filter is sent; otherwise a
     * city value from the location or from the start-city tab.
     */
    public String startCicyValue = "";
    public String endCityValue = "";
    /**
     * Sort code kept as text; it starts as ORDERBY2's code and changes only through the sort tab.
     */
    public String orderBy = "" + SanfangOrderByTypeEnum.ORDERBY2.getCode();
    /**
     * Latitude and longitude sent with every query; while App has no location they keep their last
     * values, 0.0 at first.
     */
    public double weidu;
    public double jingdu;
    private int type;
    /**
     * Labels of the sort tab; selected() turns the chosen label back into a code with
     * SanfangOrderByTypeEnum.byValue().
     */
    private String[] paixus = {"智能排序", "距离优先", "优惠券优先", "邀请量优先", "成交量优先", "代理优先"};

    /**
     * The type argument is read in init() and forwarded to LineInfoActivity when an entry is
     * opened.
     */
    public static SanfangFragment newInstance(int type) {
        SanfangFragment fragment = new SanfangFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the container supplies no layout params for the root view.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.activity_zhuanxian_recycler, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registered here and unregistered in onDestroyView(), so events reach the fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
        // init() must run before the tabs and request(), since both rely on the views and adapter
        // it sets up.
        init();
        swipeRefreshLayout.setRefreshing(true);
        // The parent must be a ZhaoZhuanxianFragment; request() reads its companyName on every
        // call.
        fragment = (ZhaoZhuanxianFragment) getParentFragment();
        BDLocation bdLocation = App.getIntence().getBdLocation();
        // Without a located city the first tab reads 全国 and no start city is sent; otherwise the
        // label and the start city both come from Utils.getLocalAddress on "province-city".
        if (bdLocation == null || (TextUtils.isEmpty(bdLocation.getAddress().city))) {
            mainPoptabview.addItem("全国", new StartAddressPopWindow(_mActivity, 0, this, 1, "sfstart"));
            startCicyValue = "";
        } else {
            startCicyValue = Utils.getLocalAddress(_mActivity, bdLocation.getAddress().province + "-" + bdLocation.getAddress().city, true);
            mainPoptabview.addItem(Utils.getLocalAddress(_mActivity, bdLocation.getAddress().province + "-" + bdLocation.getAddress().city, true), new StartAddressPopWindow(_mActivity, 0, this, 1, "sfstart"));
        }
        // Tab indexes 0, 1 and 2 match the position each popup is given and later reports to
        // selected().
        mainPoptabview.addItem("三方物流", new SanfangPopWindow(_mActivity, 1, this));
        mainPoptabview.addItem("智能排序", new LinePopWindow(_mActivity, 2, this, paixus));
        request();
    }

    public void init() {
        type = getArguments().getInt("type", 0);

        loadinglayout.setStatus(LoadingLayout.Success);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Kept in a field because scrollToPosition() needs its offset-based jump.
        recycle.setLayoutManager(fastScrollLinearLayoutManager = new FastScrollLinearLayoutManager(_mActivity));
        DefineLoadMoreView footerView = new DefineLoadMoreView(_mActivity);
        recycle.addFooterView(footerView);
        recycle.setLoadMoreView(footerView);
        // When the footer comes into view, the load-more listener calls request() with the current
        // PageNo.
        recycle.setAutoLoadMore(true);
        adapter = new SanfangAdapter(_mActivity, Data);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false at the top of the list, so the jump-to-top
                // button is hidden there; this listener only ever hides it.
                if (!recycle.canScrollVertically(-1)) {
                    zhaozhuanxianFab.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Pull-to-refresh starts again from page 1, so the response replaces Data instead of
        // appending.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            PageNo = 1;
            request();
        });
        recycle.setLoadMoreListener(() -> {
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
        // Opens the entry's detail screen, passing its user id under "uuid" together with the
        // fragment type and the tapped position.
        adapter.setOnItemClickListenser(position -> {
            Intent intent = new Intent(_mActivity, LineInfoActivity.class);
            intent.putExtra("uuid", Data.get(position).getUserId());
            intent.putExtra("zhidin", true);
            intent.putExtra("type", type);
            intent.putExtra("position", position);
            _mActivity.startActivity(intent);
        });

        adapter.setItemClickListenser((position, viewId) -> {
            // Only the call button is handled; other view ids reported by the adapter do nothing.
            if (viewId == R.id.findzhuanxina_item_call) {
                // A user status of 0 gets a prompt to complete the account instead of the number
                // list.
                if (SharedPrefsUtil.getUser(_mActivity).getStatus() != 0) {
                    List<String> list = new ArrayList<>();
                    WarehouseQueryResponse warehouseQueryResponse = Data.get(position);
                    // The mobile number is always offered; the other three numbers only when
                    // non-empty.
                    list.add(warehouseQueryResponse.getMobilePhone());
                    if (!TextUtils.isEmpty(warehouseQueryResponse.getServicePhone())) {
                        list.add(warehouseQueryResponse.getServicePhone());
                    }
                    if (!TextUtils.isEmpty(warehouseQueryResponse.getBulkGoodsPhone())) {
                        list.add(warehouseQueryResponse.getBulkGoodsPhone());
                    }
                    if (!TextUtils.isEmpty(warehouseQueryResponse.getComplaintPhone())) {
                        list.add(warehouseQueryResponse.getComplaintPhone());
                    }
                    // The HashSet drops repeated numbers but does not keep their order: if the
                    // service number equals the mobile number, the dialog lists it once.
                    HashSet unique = new HashSet(list);
                    list.clear();
                    list.addAll(unique);
                    new MaterialDialog.Builder(_mActivity)
                            .items(list)
                            .title("选择拨打号码")
                            .itemsCallback((dialog, view, which, text) -> {
                                // which indexes the deduplicated list, so it picks the number the
                                // user saw; the call is logged before dialling starts.
                                PhoneCallRequest bean = new PhoneCallRequest();
                                bean.setCallPhone(list.get(which));
                                bean.setTargetId(warehouseQueryResponse.getId());
                                bean.setCategory("2");
                                bean.setUserType("2");
                                addCall(bean);
                                callPhone(list.get(which));
                            }).show();

                } else {
                    new MaterialDialog.Builder(_mActivity)
                            .title("温馨提示")
                            .content("完善个人信息后才能拨打电话")
                            .positiveText("去完善")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                                startActivity(new Intent(_mActivity, AccountInfoActivity.class));
                            })
                            .negativeText("取消")
                            .show();

                }
            }
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
    }

    /**
     * Builds one page request from the current filters and applies the response to Data, the
     * footer and the empty view; callers set PageNo and the refreshing state first.
     */
    public void request() {
        ZhaoZhuanxianFragment fragment = (ZhaoZhuanxianFragment) getParentFragment();
//       搜索 如果companyName不为空 表示为搜索
        String apiStr;
        LineQueryRequest bean = new LineQueryRequest();
        // Fresh coordinates are taken when App has a location; otherwise the previous ones are
        // sent again.
        if (App.getIntence().getBdLocation() != null) {
            weidu = App.getIntence().getBdLocation().getLatitude();
            jingdu = App.getIntence().getBdLocation().getLongitude();
        }
        bean.setLongitude(jingdu);
        bean.setLatitude(weidu);
        // A non-empty company name switches to the search endpoint with only the keyword, leaving
        // out the start city and sort order.
        if (TextUtils.isEmpty(fragment.companyName)) {
            bean.setStartCity(startCicyValue);
            bean.setOrderBy(orderBy);
            apiStr = "/api/v1/warehouse/query";
        } else {
            bean.setKeyWord(fragment.companyName);
            apiStr = "/api/v1/warehouse/search";
        }

        ApiPageRequest apiRequestBean = new ApiPageRequest();
        apiRequestBean.setPageNum(PageNo);
        apiRequestBean.setPageSize(Api.PageSize);
        apiRequestBean.setData(bean);
        // Results are handled on the main thread because every branch below touches views.
        addSubscribe(getRequest(apiRequestBean, apiStr)
                .getCall(StringConvertVo.create(), RxAdapter.create()).observeOn(AndroidSchedulers.
                        mainThread()).subscribe(s -> {
            swipeRefreshLayout.setRefreshing(false);
            loadinglayout.setStatus(LoadingLayout.Success);
            ApiPageResponse<WarehouseQueryListResponse> contentDTO = JSON.parseObject(s, new TypeReference<ApiPageResponse<WarehouseQueryListResponse>>() {
            });
            // An empty message means success; a non-empty one is shown as a toast and load-more
            // stays open so the page can be fetched again.
            if (TextUtils.isEmpty(contentDTO.getMessage())) {
                // Page 1 replaces the list and shows the server's summary text, which zooms in
                // over 500 ms and hides 800 ms after the animation ends, unless the view is gone.
                if (contentDTO.getPage().getPageNum() == 1) {
                    Data = contentDTO.getData().getWarehouseQueryList();
                    zhaohuoTips.setText(contentDTO.getData().getMessage());
                    //顶部搜索结果提示
                    YoYo.with(Techniques.ZoomIn)
                            .duration(500)
                            .repeat(0)
                            .onStart(animator -> zhaohuoTips.setVisibility(View.VISIBLE))
                            .onEnd(animator -> new Handler().postDelayed(() -> {
                                if (zhaohuoTips != null) zhaohuoTips.setVisibility(View.GONE);
                            }, 800))
                            .playOn(zhaohuoTips);
                } else
                    Data.addAll(contentDTO.getData().getWarehouseQueryList());
                // Without a next page the footer stops loading more; otherwise PageNo moves on, so
                // after page 1 the next load asks for page 2.
                if (!contentDTO.getPage().isHasNextPage()) {
                    recycle.loadMoreFinish(false, false);
                } else {
                    PageNo++;
                    recycle.loadMoreFinish(false, true);
                }
            } else {
                recycle.loadMoreFinish(false, true);
                MyToast.toastShow(contentDTO.getMessage(), _mActivity);
            }
            // Needed after page 1 because Data then points at a new list.
            adapter.setData(Data);
            // Shows the empty view instead of the list when no entries are held.
            if (Data.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                recycle.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                recycle.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // Entries already loaded stay on screen; the full error state appears only when
            // nothing has been loaded yet.
            error.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            recycle.loadMoreFinish(false, true);
            if (Data.size() == 0)
                loadinglayout.setStatus(LoadingLayout.Error);
            MyToast.toastShow(error, _mActivity);
        }));
    }

    /**
     * Posted by selected() after a filter change, so the list reloads from page 1 with the refresh
     * spinner showing.
     */
    @Subscribe
    public void Change(ZhuanxianEvent event) {
//        是否显示置顶按钮
        zhaozhuanxianFab.setVisibility(View.INVISIBLE);
        PageNo = 1;
        swipeRefreshLayout.setRefreshing(true);
        request();
    }

    /**
     * Closes whichever tab popup is open when a HidenPopEvent is posted.
     */
    @Subscribe
    public void Change(HidenPopEvent event) {
        mainPoptabview.hidePopwindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are null after unbind(), and the EventBus registration made in
        // onLazyInitView() ends here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open tab popup and consumes the press; only when none is open does
        // it go to the default handling.
        if (mainPoptabview.isShowing()) {
            mainPoptabview.hidePopwindow();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void selected(int position, String value, String value2) {
        // Every selection updates the tab label, but only positions 0 and 2 also change the query,
        // so a choice in tab 1 changes the label alone.
        mainPoptabview.setItemText(position, value);
        switch (position) {
            case 0:
//                出发地
                zhaozhuanxianFab.setVisibility(View.INVISIBLE);
                // The start city comes from value2 after Utils.removeOtherCity, not from the
                // label.
                startCicyValue = Utils.removeOtherCity(value2);
                EventBus.getDefault().post(new ZhuanxianEvent());
                break;
            // Maps the chosen label back to its sort code and reloads through the same event as a
            // city change.
            case 2:
//                排序方式
                orderBy = "" + SanfangOrderByTypeEnum.byValue(value).getCode();
                EventBus.getDefault().post(new ZhuanxianEvent());
                break;
        }
    }

    /**
     * Returns to the top: 100 or more entries jump there directly and fewer scroll smoothly, so
     * 150 entries jump and 40 scroll.
     */
    public void scrollToPosition() {
        if (Data.size() != 0) {
            //如果大于100条数据 使用直接定位方法回到顶部
            if (Data.size() >= 100) {
                fastScrollLinearLayoutManager.scrollToPositionWithOffset(0, 0);
//                手指上滑，填充至listview的尾部
                fastScrollLinearLayoutManager.setStackFromEnd(true);
            } else {
                recycle.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Only the jump-to-top button is bound to this handler.
     */
    @OnClick(R.id.zhaozhuanxian_fab)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhaozhuanxian_fab:
                scrollToPosition();
                break;
        }
    }

    /**
     * Records a chosen call on the server; on success the reply is logged and a
     * BaojiaPhoneItemEvent is posted, while a failure shows no message.
     */
    public void addCall(Object object) {
        ApiRequest apiRequestBean = new ApiRequest();
        apiRequestBean.setData(object);
        addSubscribe(getRequest(apiRequestBean, "/api/v1/phoneCall/create")
                .getCall(StringConvertVo.create(), RxAdapter.create()).observeOn(AndroidSchedulers.
                        mainThread()).subscribe(s -> {
            Log.i("SanfangFragment", s);
            EventBus.getDefault().post(new BaojiaPhoneItemEvent());

        }, error -> {
        }));
    }
}
