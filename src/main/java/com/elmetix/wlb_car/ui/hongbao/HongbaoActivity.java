/*
 * Lists the driver's cash coupons with pull-to-refresh and load-more paging, and leaves the row
 * list and page state to PagedRows. Each request() builds a query with history set to false and
 * hands it, the list endpoint and the reply type to rows.request. Refresh and reload call
 * rows.restart() before request(), while load-more calls request() alone.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.HongbaoAdapter;
import com.elmetix.wlb_car.moudle.hongbao.AccountCashCouponBO;
import com.elmetix.wlb_car.moudle.newmoudle.request.CashCouponListRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.PagedRows;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * The driver's current red packets (cash coupons not yet used or expired), 20 a page; the
 * toolbar leads to the past ones (HongbaoHistoryActivity).
 */
public class HongbaoActivity extends BaseRxDetailActivity {
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    HongbaoAdapter adapter;
    PagedRows<AccountCashCouponBO> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the message list, so the views are found by their xiaoxi ids
        // and the title and empty text are set here.
        setContentView(R.layout.activity_xiaoxi);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的红包");
        TextView toolbarBianji = findViewById(R.id.toolbar_bianji);
        toolbarBianji.setText("历史红包");
        toolbarBianji.setVisibility(View.VISIBLE);
        // Opens the past coupons on top of this screen, which stays below it in the back stack.
        toolbarBianji.setOnClickListener(v -> startActivity(new Intent(this, HongbaoHistoryActivity.class)));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        loadinglayout.setEmptyText("暂无红包");
        // This callback reads adapter, which is assigned only at the setAdapter line below, so
        // PagedRows must not deliver data before that line runs.
        rows = new PagedRows<>(this, recycle, swipe, loadinglayout, data -> adapter.setData(data));
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        // The same view serves as footer and load-more indicator, and reaching the end calls
        // request() for the next page.
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        recycle.setLoadMoreListener(this::request);
        // The adapter is given rows.rows(), the list PagedRows holds, rather than a list of its
        // own.
        recycle.setAdapter(adapter = new HongbaoAdapter(this, rows.rows()));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(() -> {
            rows.restart();
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            // Reload first switches the layout back to Loading, then restarts paging the same way
            // pull-to-refresh does.
            loadinglayout.setStatus(LoadingLayout.Loading);
            rows.restart();
            request();
        });
        // setRefreshing(true) shows the spinner without calling the refresh listener, so the first
        // load calls request() directly.
        swipe.setRefreshing(true);
        request();
    }

    public void request() {
        ApiPageRequest<CashCouponListRequest> request = new ApiPageRequest<>();
        CashCouponListRequest data = new CashCouponListRequest();
        data.setHistory(false);
        request.setData(data);
        // The anonymous TypeReference keeps the nested generic type, a page of AccountCashCouponBO
        // lists, at run time for the parser.
        rows.request(request, "/api/v1/accountCashCoupon/list", new TypeReference<ApiPageResponse<List<AccountCashCouponBO>>>() {
        }.getType());
    }
}
