/*
 * Shows a paged, filterable list of line listings in a pull-to-refresh recycler, loaded from a
 * paged query endpoint. Three pop-up tabs (start city, destination, sort order) report choices
 * through selected(), which stores the filter and posts a ZhuanxianEvent. The handler for that
 * event resets to page 1 and calls request(), so every filter change reaches the server through
 * the event bus. request() either filters by city and sort order or, when the parent fragment
 * holds a company name, searches by that keyword instead; results replace or extend Data and are
 * handed to the adapter. Other events update one row's click count or distance, or close the open
 * pop-up, and tapping a row opens details or a phone-number picker that records the call.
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
import com.elmetix.wlb_car.adapter.ZhuanxianAdapter;
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.event.HidenPopEvent;
import com.elmetix.wlb_car.event.ZhuanxianCountEvent;
import com.elmetix.wlb_car.event.ZhuanxianEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.LineQueryRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PhoneCallRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineQueryListResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineQueryResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.main.ZhaoZhuanxianFragment;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.LineOrderByTypeEnum;
import com.elmetix.wlb_car.util.layoutManger.FastScrollLinearLayoutManager;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.popwindow.EndAddressPopWindow;
import com.elmetix.wlb_car.util.view.popwindow.LinePopWindow;
import com.elmetix.wlb_car.util.view.popwindow.StartAddressPopWindow;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the OnSelectInterFace listener for its own pop-up windows, each built with this as
 * listener and with its tab index 0, 1 or 2.
 */
public class FindZhuanxianFragment extends BaseRxDetailFragment implements OnSelectInterFace {

    Unbinder unbinder;
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.main_poptabview)
    PopTabViews mainPoptabview;
    @BindView(R.id.empty)
    NestedScrollView empty;
    private ZhuanxianAdapter adapter;
    /**
     * Next page to fetch; reset to 1 before a fresh load and advanced only after a successful page
     * that reports more pages remain.
     */
    private int PageNo = 1;
    /**
     * Rows shown by the adapter; replaced on page 1, appended on later pages, and indexed by
     * position in click and event handlers.
     */
    private List<LineQueryResponse> Data = new ArrayList<>();
    @BindView(R.id.zhaohuo_tips)
    TextView zhaohuoTips;
    @BindView(R.id.zhaozhuanxian_fab)
    public FloatingActionButton zhaozhuanxianFab;
    /**
     * Longitude and latitude sent with each query; when App has no location they keep the previous
     * values, starting at 0.0.
     */
    public double jingdu;
    public double weidu;
    /**
     * Labels for the sort pop-up; selected() maps the chosen label back to a code through
     * LineOrderByTypeEnum.byValue.
     */
    private String[] paixus = {"星级优先", "智能排序", "点击量优先", "距离优先", "优惠券优先"};
    /**
     * Filter values sent with the query; an empty start city is used when no located city is
     * available.
     */
    public String startCicyValue = "";
    public String endCityValue = "";
    public String orderBy = LineOrderByTypeEnum.ORDERBY2.getCode() + "";
    /**
     * Read from the "type" argument; 1 sets the special-offer flag and the value is matched
     * against ZhuanxianCountEvent.type.
     */
    private int type;
    ZhaoZhuanxianFragment fragment;
    /**
     * The int is stored under "type" and read back in init(), so this factory is the way to supply
     * it.
     */
    public static FindZhuanxianFragment newInstance(int no) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", no);// 传值

        FindZhuanxianFragment fragment = new FindZhuanxianFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.activity_zhuanxian_recycler, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    /**
     * Registers with EventBus before the first request so filter events are handled; onDestroyView
     * unregisters. Refreshing is shown until the first response arrives.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        init();
        swipeRefreshLayout.setRefreshing(true);
        fragment = (ZhaoZhuanxianFragment) getParentFragment();
        BDLocation bdLocation = App.getIntence().getBdLocation();

        // Both a missing fix and a fix without a city fall back to the nationwide label; either
        // branch builds the start pop-up with index 0, so its choice reaches selected() as tag 0.
        if(bdLocation==null|| TextUtils.isEmpty(bdLocation.getAddress().city)){
            mainPoptabview.addItem("全国", new StartAddressPopWindow(_mActivity, 0, this, 1,"zxstart"));
            startCicyValue="";
        }else{
            String cityXian =bdLocation.getAddress().province+"-"+bdLocation.getAddress().city;

            // The same province-city string is converted twice: with false for the value sent as
            // start city and with true for the tab label.
            startCicyValue=Utils.getLocalAddress(_mActivity,cityXian,false);
            mainPoptabview.addItem(Utils.getLocalAddress(_mActivity,cityXian,true), new StartAddressPopWindow(_mActivity, 0, this, 1,"zxstart"));

        }
        // Indices 1 and 2 given here must match the cases in selected().
        mainPoptabview.addItem("目的地", new EndAddressPopWindow(_mActivity, 1, this, 1,"zxend"));
        mainPoptabview.addItem("智能排序",  new LinePopWindow(_mActivity, 2, this, paixus, 1));
        // First load runs with PageNo still at 1.
        request();
    }


    public void init() {
        // Relies on the arguments bundle set by newInstance.
        type = getArguments().getInt("type", 0);
        loadinglayout.setStatus(LoadingLayout.Success);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        fastScrollLinearLayoutManager = new FastScrollLinearLayoutManager(_mActivity);
        recycle.setLayoutManager(fastScrollLinearLayoutManager);
        recycle.setHasFixedSize(true);
        // The footer doubles as the load-more indicator; with auto load-more on, reaching the end
        // calls the load-more listener below.
        DefineLoadMoreView footView = new DefineLoadMoreView(_mActivity);
        recycle.addFooterView(footView);
        recycle.setLoadMoreView(footView);
        recycle.setAutoLoadMore(true);
        // The adapter starts with the initial Data list; later results are pushed through setData.
        recycle.setAdapter(adapter = new ZhuanxianAdapter(_mActivity, Data));
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the top, so the button is hidden there;
                // nothing in this class shows it again.
                if (!recycle.canScrollVertically(-1)) {
                    zhaozhuanxianFab.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Pull-to-refresh restarts from page 1 so the page-1 branch of request() replaces Data.
        swipeRefreshLayout.setOnRefreshListener(() -> {//下拉刷新
            PageNo = 1;
            request();
        });

        // Load-more keeps PageNo, which the last successful response already advanced to the next
        // page.
        recycle.setLoadMoreListener(() -> {//上拉加载更多
            request();
        });

        loadinglayout.setOnReloadListener(v -> {//点击重新加载
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });

        adapter.setOnItemClickListenser(new ZhuanxianAdapter.onItemClickListenser() {
            @Override
            public void onItemclickListener(int position) {
                //打开详情页面
                Intent intent = new Intent(_mActivity, LineInfoActivity.class);
                // The detail screen receives the row's user id as "uuid", plus this tab's type and
                // the row position.
                intent.putExtra("uuid", Data.get(position).getUserId());
                intent.putExtra("zhidin", true);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                _mActivity.startActivity(intent);
            }
        });
        adapter.setItemClickListenser(new ZhuanxianAdapter.onViewClickListener() {
            @Override
            public void ViewclickListener(int position, int id) {
                switch (id) {
                    case R.id.findzhuanxina_item_call://拨打电话
                        // A user status of 0 takes the else branch: a dialog offering
                        // AccountInfoActivity instead of placing a call.
                        if (SharedPrefsUtil.getUser(_mActivity).getStatus() != 0) {
                            List<String> list = new ArrayList<>();//添加电话 list
                            LineQueryResponse response = Data.get(position);
                            // The mobile number is always added; the other three numbers only when
                            // not empty.
                            list.add(response.getMobilePhone());
                            if (!TextUtils.isEmpty(response.getServicePhone())) {

                                list.add(response.getServicePhone());

                            }
                            if (!TextUtils.isEmpty(response.getBulkGoodsPhone())) {
                                list.add(response.getBulkGoodsPhone());

                            }
                            if (!TextUtils.isEmpty(response.getComplaintPhone())) {
                                list.add(response.getComplaintPhone());

                            }
                            //去重复
                            HashSet unique = new HashSet(list);
                            list.clear();
                            list.addAll(unique);
                            new MaterialDialog.Builder(_mActivity)
                                    .items(list)
                                    .title("选择拨打号码")
                                    .itemsCallback((materialDialog, view, i, charSequence) -> {
                                        //record call
                                        PhoneCallRequest request = new PhoneCallRequest();
                                        // i indexes the deduplicated list the dialog displays, so
                                        // it picks the tapped number.
                                        request.setCallPhone(list.get(i));
                                        request.setTargetId(response.getId());
                                        request.setCategory("2");
                                        request.setUserType("2");
                                        // The call is recorded before dialing, and addCall ignores
                                        // failures, so dialing goes ahead either way.
                                        addCall(request);
                                        callPhone(list.get(i)); //拨打电话
                                    })
                                    .show();


                        } else {
                            new MaterialDialog.Builder(_mActivity)
                                    .title("温馨提示")
                                    .content("完善个人信息后才能拨打电话")
                                    .positiveText("去完善")
                                    .onPositive((dialog, which) -> {
                                        dialog.cancel();
                                        Intent intent = new Intent(_mActivity, AccountInfoActivity.class);
                                        startActivity(intent);
                                    })
                                    .negativeText("取消")
                                    .show();
                        }

                        break;

                }
            }
        });
        loadinglayout.setOnReloadListener(v -> {//点击重新加载
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
    }

    public void request() {
         // Requires this fragment to be hosted inside a ZhaoZhuanxianFragment; its companyName
         // selects the endpoint below.
         ZhaoZhuanxianFragment zhaoZhuanxianFragment=(ZhaoZhuanxianFragment)getParentFragment();
        LineQueryRequest request = new LineQueryRequest();
        if (App.getIntence().getBdLocation() != null) {
            weidu = App.getIntence().getBdLocation().getLatitude();
            jingdu = App.getIntence().getBdLocation().getLongitude();
        }
        request.setLongitude(jingdu);
        request.setLatitude(weidu);
        String path;
        // With no company name the city filters and sort order are sent to the query endpoint;
        // otherwise only the keyword goes to the search endpoint, and the filters are left unset.
        if(TextUtils.isEmpty(zhaoZhuanxianFragment.companyName)){
            request.setEndCity(endCityValue);//目的
            request.setStartCity(startCicyValue);//出发
            request.setOrderBy(orderBy);//智能排序
            path="/api/v1/line/query";
        }else{
            request.setKeyWord(zhaoZhuanxianFragment.companyName);
            path="/api/v1/line/search";
        }
        // Sent on both endpoints, true only for type 1.
        request.setSpecialOffer(type == 1);
        ApiPageRequest<LineQueryRequest> pageRequest = new ApiPageRequest<>();
        pageRequest.setPageNum(PageNo);
        pageRequest.setPageSize(Api.PageSize);
        pageRequest.setData(request);
        // addSubscribe ties the subscription to the fragment; results are handled on the main
        // thread so views can be touched.
        addSubscribe(getRequest(pageRequest, path) //
                .getCall(StringConvertVo.create(), RxAdapter.create()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(s -> {
                    swipeRefreshLayout.setRefreshing(false);
                    loadinglayout.setStatus(LoadingLayout.Success);
                    ApiPageResponse<LineQueryListResponse> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<LineQueryListResponse>>() {
                    });
                    // An empty message means success; a non-empty one is shown as a toast and Data
                    // is left unchanged.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Uses the page number echoed by the server, not PageNo, to decide between
                        // replacing and appending.
                        if (response.getPage().getPageNum() == 1) {
                            // Data now points to the response's list; the adapter gets it through
                            // setData further down.
                            Data = response.getData().getLineQueryList();
                            zhaohuoTips.setText(response.getData().getMessage());
                            // Shows the server's tip with a 500 ms zoom-in, then hides it 800 ms
                            // after the animation ends.
                            YoYo.with(Techniques.ZoomIn)
                                    .duration(500)
                                    .repeat(0)
                                    .onStart(v->{
                                        zhaohuoTips.setVisibility(View.VISIBLE);
                                    })
                                    .onEnd(v->{
                                        // After the 500 ms zoom-in, the tip stays visible for
                                        // another 800 ms before hiding, unless the view is gone.
                                        new Handler().postDelayed(()->{
                                            if (zhaohuoTips != null) zhaohuoTips.setVisibility(View.GONE);
                                        }, 800);
                                    })
                                    .playOn(zhaohuoTips);
                        } else {
                            Data.addAll(response.getData().getLineQueryList());
                        }
                        // A last page stops auto load-more; otherwise PageNo advances. Example:
                        // page 1 with hasNextPage true sets PageNo to 2, so the next scroll to the
                        // end fetches page 2.
                        if (!response.getPage().isHasNextPage()) {
                            recycle.loadMoreFinish(false, false);
                        } else {
                            PageNo++;
                            recycle.loadMoreFinish(false, true);
                        }
                    } else {
                        // As on a failure, the footer lets the next scroll retry the same page.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), _mActivity);
                    }
                    // Runs after both success and server message, so the adapter always receives
                    // the current destination and list.
                    adapter.setSelectedCity(endCityValue);
                    adapter.setData(Data);
                    // An empty result swaps the recycler for the empty view; any rows switch them
                    // back.
                    if (Data.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        recycle.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        recycle.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    e.printStackTrace();
                    // On a network or parse error the spinner stops and load-more stays enabled
                    // for a retry.
                    swipeRefreshLayout.setRefreshing(false);
                    recycle.loadMoreFinish(false, true);
                    // The error layout replaces the list only when nothing is shown; existing rows
                    // stay visible otherwise.
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                    MyToast.toastShow(e, _mActivity);
                }));
    }

    /**
     * Every filter change arrives here, posted by selected(); it always restarts from page 1.
     */
    @Subscribe
    public void Change(ZhuanxianEvent event) {
        PageNo = 1;
        swipeRefreshLayout.setRefreshing(true);
        request();
    }

    @Subscribe
    public void Change(HidenPopEvent event) {

        mainPoptabview.hidePopwindow();
    }

    /**
     * An empty juli means a click-count update for one row; otherwise juli is a distance and must
     * parse as a double. Both paths act only when the event's type matches this tab and the
     * position is within Data.
     */
    @Subscribe
    public void Change(ZhuanxianCountEvent event) {
        if (TextUtils.isEmpty(event.juli)) {
            if (type == event.type&&event.position != -1 ) {
                if(event.position<Data.size()){
                    Data.get(event.position).setClickNumber(event.count);
                    // Only the changed row is rebound for a click count.
                    adapter.notifyItemChanged(event.position);
                }
            }
        } else {
            if (type == event.type&&event.position != -1 ) {
                if(event.position<Data.size()){
                    Data.get(event.position).setDistance(Double.parseDouble(event.juli));
                    // A distance change goes through setData, refreshing the whole list rather
                    // than one row.
                    adapter.setData(Data);
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views; unregistering afterwards stops events from reaching
        // them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    FastScrollLinearLayoutManager fastScrollLinearLayoutManager;
   /**
    * With 100 or more rows it jumps to the top and sets stack-from-end instead of animating; for
    * example 150 rows jump at once while 40 rows smooth-scroll. An empty list does nothing.
    */
   public void scrollToPosition(){
        if(Data.size()!=0){
            if(Data.size()>=100){
                fastScrollLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                fastScrollLinearLayoutManager.setStackFromEnd(true);
            }else {
                recycle.smoothScrollToPosition(0);
            }
        }
   }

    /**
     * Sends the call record to the phone-call endpoint; on success it posts BaojiaPhoneItemEvent,
     * and errors are dropped without feedback.
     */
    public void addCall(Object object) {
        ApiRequest<Object> request = new ApiRequest<Object>();
        request.setData(object);
        addSubscribe(getRequest(request, "/api/v1/phoneCall/create") //
                .getCall(StringConvertVo.create(), RxAdapter.create()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(s -> {//成功回调
                    Log.i("hgj", s);
                    EventBus.getDefault().post(new BaojiaPhoneItemEvent());
                }, e -> {//失败回调
                }));
    }

    /**
     * Back first closes an open pop-up and consumes the press; only otherwise does the default
     * handling run.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mainPoptabview.isShowing()) {
            mainPoptabview.hidePopwindow();
            return true;
        }
        return super.onBackPressedSupport();
    }
    /**
     * Tapping the result tip scrolls the list back to the top.
     */
    @OnClick(R.id.zhaohuo_tips)
    public void onViewClicked() {
        scrollToPosition();
    }

    /**
     * tag is the pop-up index from onLazyInitView; currentStr is the tab label and secondStr the
     * value stored for the request.
     */
    @Override
    public void selected(int tag, String currentStr, String secondStr) {
        mainPoptabview.setItemText(tag, currentStr);//修改poptabView文字
        switch (tag) {
            case 0://出发地
                zhaozhuanxianFab.setVisibility(View.INVISIBLE);
                startCicyValue = secondStr;
                EventBus.getDefault().post(new ZhuanxianEvent());
                break;
            case 1://目的地
                zhaozhuanxianFab.setVisibility(View.INVISIBLE);
                endCityValue = secondStr;
                EventBus.getDefault().post(new ZhuanxianEvent());
                break;
            case 2:
                // The sort pop-up returns the label, so the label must match a LineOrderByTypeEnum
                // value to yield a code.
                orderBy = LineOrderByTypeEnum.byValue(currentStr).getCode()+"";
                zhaozhuanxianFab.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new ZhuanxianEvent());
                break;
        }
    }

}
