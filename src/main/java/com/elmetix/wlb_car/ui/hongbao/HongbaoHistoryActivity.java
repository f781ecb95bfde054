/*
 * Shows a paged list of cash coupons fetched from "/api/v1/accountCashCoupon/list" with the
 * history flag set, and supports pull-to-refresh, load-more and reload after an error. onCreate
 * binds the views, init wires the three listeners, and then the first request runs. The listeners
 * and the response handler share pageNo: refresh and reload reset it to 1, and only a response
 * that reports a further page advances it. Each successful response either replaces Data (page 1)
 * or appends to it, hands it to the adapter, and sets the LoadingLayout to Empty, Success or
 * Error.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.HongbaoAdapter;
import com.elmetix.wlb_car.moudle.hongbao.AccountCashCouponBO;
import com.elmetix.wlb_car.moudle.newmoudle.request.CashCouponListRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HongbaoHistoryActivity extends BaseRxDetailActivity {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hongbao_recycle)
    SwipeMenuRecyclerView hongbaoRecycle;
    @BindView(R.id.hongbao_swipe)
    SwipeRefreshLayout hongbaoSwipe;
    @BindView(R.id.hongbao_loadinglayout)
    LoadingLayout hongbaoLoadinglayout;
    @BindView(R.id.hongbao_emptylinear)
    LinearLayout hongbaoEmptylinear;

    /**
     * Backs the adapter. On page 1 it is replaced by the response's list object, so the adapter
     * must be given the new reference after each response.
     */
    List<AccountCashCouponBO> Data = new ArrayList<>();
    /**
     * Next page to request. For example, page 1 reports a next page, so pageNo becomes 2 and the
     * next load-more asks for page 2.
     */
    public int pageNo = 1;
    HongbaoAdapter hongbaoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao);
        ButterKnife.bind(this);
        init();
        // Calling setRefreshing directly does not fire the refresh listener, so the first load is
        // started by hand on the next line.
        hongbaoSwipe.setRefreshing(true);
        request();
    }

    public void init() {
        toolbarTitle.setText("历史红包");
        // Starts in Success so the list area stays visible while the swipe spinner shows the first
        // load.
        hongbaoLoadinglayout.setStatus(LoadingLayout.Success);
        hongbaoSwipe.setColorSchemeResources(R.color.colorPrimary);
        hongbaoRecycle.setLayoutManager(new LinearLayoutManager(this));
        hongbaoRecycle.setHasFixedSize(true);
        final DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        defineLoadMoreView.setOther(true);
        // The same footer is registered as the load-more view, so loadMoreFinish calls update what
        // it shows.
        hongbaoRecycle.addFooterView(defineLoadMoreView);
        hongbaoRecycle.setLoadMoreView(defineLoadMoreView);
        hongbaoAdapter = new HongbaoAdapter(this, Data);
        hongbaoRecycle.setAdapter(hongbaoAdapter);
        hongbaoRecycle.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Leaves pageNo alone and relies on the last successful response having advanced
                // it.
                request();
            }
        });
        hongbaoSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the response replaces Data instead of appending to it.
                pageNo = 1;
                request();

            }
        });
        hongbaoLoadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the Loading state in place of the error page while the first page is
                // fetched again.
                hongbaoLoadinglayout.setStatus(LoadingLayout.Loading);
                pageNo = 1;
                request();
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }


    /**
     * Builds the paged request from the current pageNo and the shared page size, then registers
     * the subscription through addSubscribe. Results are observed on the main thread so the
     * callbacks can touch views.
     */
    public void request() {
        ApiPageRequest apiPageRequest = new ApiPageRequest();
        CashCouponListRequest request = new CashCouponListRequest();
        apiPageRequest.setPageNum(pageNo);
        apiPageRequest.setPageSize(Api.PageSize);
        request.setHistory(true);
        apiPageRequest.setData(request);
        addSubscribe(getRequest(apiPageRequest, "/api/v1/accountCashCoupon/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        hongbaoSwipe.setRefreshing(false);
                        Log.i("hgj", s + "成功返回的数据");
                        ApiPageResponse<List<AccountCashCouponBO>> apiPageResponse = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<AccountCashCouponBO>>>() {
                        });
                        // An empty message counts as success. Any text in it is shown as a toast,
                        // and the error page is set.
                        if (TextUtils.isEmpty(apiPageResponse.getMessage())) {
                            List<AccountCashCouponBO> circulars = apiPageResponse.getData();
                            // Example: a refresh sets pageNo to 1, so Data becomes the new list. A
                            // later page 2 appends its items to that list.
                            if (pageNo == 1) {
                                Data = circulars;
                            } else {
                                Data.addAll(circulars);
                            }
                            // The second argument tells the recycler whether more pages remain.
                            // When none remain, load-more stops triggering.
                            if (!apiPageResponse.getPage().isHasNextPage()) {
                                hongbaoRecycle.loadMoreFinish(false, false);
                            } else {
                                hongbaoRecycle.loadMoreFinish(false, true);
                                // pageNo advances only here, so a page that fails is requested
                                // again with the same number.
                                pageNo++;
                            }
                        } else {
                            hongbaoLoadinglayout.setStatus(LoadingLayout.Error);
                            // Leaves load-more open with pageNo unchanged, so a later load-more
                            // asks for the same page again.
                            hongbaoRecycle.loadMoreFinish(false, true);
                            MyToast.toastShow(apiPageResponse.getMessage(), HongbaoHistoryActivity.this);
                            return;
                        }
                        // This runs after a success only, so a message keeps the error page
                        // (Error) set above, and the adapter ends holding the current Data.
                        if (hongbaoAdapter != null) {
                            hongbaoAdapter.setData(Data);
                        }
                        // Empty shows the empty view, Success the list
                        if (Data.size() == 0) {
                            hongbaoLoadinglayout.setStatus(LoadingLayout.Empty);

                        } else {
                            hongbaoLoadinglayout.setStatus(LoadingLayout.Success);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        hongbaoSwipe.setRefreshing(false);
                        // Unlike the message branch, this reports no further pages, so load-more
                        // stays off until a refresh or reload.
                        hongbaoRecycle.loadMoreFinish(true, false);
                        hongbaoLoadinglayout.setStatus(LoadingLayout.Error);
                        MyToast.toastShow("请求失败,请检查网络后重试", HongbaoHistoryActivity.this);

                    }
                }));
    }
}
