package com.elmetix.wlb_car.ui.hongbao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.HongbaoAdapter;
import com.elmetix.wlb_car.moudle.hongbao.AccountCashCouponBO;
import com.elmetix.wlb_car.moudle.newmoudle.request.CashCouponListRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver's current red packets (cash coupons not yet used or expired), 20 a page; the
 * toolbar leads to the past ones (HongbaoHistoryActivity).
 */
public class HongbaoActivity extends BaseRxDetailActivity {
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    HongbaoAdapter adapter;
    List<AccountCashCouponBO> Data = new ArrayList<>();
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的红包");
        TextView toolbarBianji = findViewById(R.id.toolbar_bianji);
        toolbarBianji.setText("历史红包");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setOnClickListener(v -> startActivity(new Intent(this, HongbaoHistoryActivity.class)));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        loadinglayout.setEmptyText("暂无红包");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        recycle.setLoadMoreListener(this::request);
        recycle.setAdapter(adapter = new HongbaoAdapter(this, Data));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(() -> {
            pageNo = 1;
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(4);
            pageNo = 1;
            request();
        });
        swipe.setRefreshing(true);
        request();
    }

    public void request() {
        ApiPageRequest<CashCouponListRequest> request = new ApiPageRequest<>();
        CashCouponListRequest data = new CashCouponListRequest();
        data.setHistory(false);
        request.setPageNum(pageNo);
        request.setPageSize(20);
        request.setData(data);
        addSubscribe(getRequest(request, "/api/v1/accountCashCoupon/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<AccountCashCouponBO>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<AccountCashCouponBO>>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        if (pageNo == 1) {
                            Data = response.getData();
                        } else {
                            Data.addAll(response.getData());
                        }
                        recycle.loadMoreFinish(false, response.getPage().isHasNextPage());
                        if (response.getPage().isHasNextPage()) {
                            pageNo++;
                        }
                    } else {
                        MyToast.toastShow(response.getMessage(), this);
                    }
                    adapter.setData(Data);
                    loadinglayout.setStatus(Data.isEmpty() ? 1 : 0);
                }, throwable -> {
                    throwable.printStackTrace();
                    swipe.setRefreshing(false);
                    recycle.loadMoreFinish(true, false);
                    loadinglayout.setStatus(2);
                    MyToast.toastShow(throwable, this);
                }));
    }
}
