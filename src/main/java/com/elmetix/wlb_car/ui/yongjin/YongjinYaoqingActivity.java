/*
 * Uses one PagedRows list and one adapter for all three tabs. The current tab index picks the
 * request path from PATHS. Changing tabs drops any pending subscription, then restarts the rows
 * and loads the first page for the new path. Swipe-to-refresh, the error reload and the first load
 * all go through refresh, while load-more calls request() alone and so keeps the current tab's
 * path. The starting tab is taken from the extra and clamped to 0 to 2.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.yongjin.DailiWanshanAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.response.RecommendCodeResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.PagedRows;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * The driver's invited users in three tabs: all he invited, his level-1 friends (those he invited
 * who became members) and his level-2 friends (members his friends invited), as Api.java names
 * the paths. The "currentItem" extra (0 to 2) picks the tab shown first.
 */
public class YongjinYaoqingActivity extends BaseRxDetailActivity {
    private static final String[] TITLES = {"已邀请", "一级好友", "二级好友"};
    /**
     * Indexed by the same tab number as TITLES, so the two arrays must stay in the same order and
     * have the same length.
     */
    private static final String[] PATHS = {"/api/v1/commission/listUser", "/api/v1/commission/listLevel1Member", "/api/v1/commission/listLevel2Member"};
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    DailiWanshanAdapter adapter;
    PagedRows<RecommendCodeResponse> rows;
    /**
     * The index of the current tab; request() reads it on every call.
     */
    int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的邀请");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        // adapter is assigned only in setAdapter below; the lambda reads the field when it runs,
        // not here.
        rows = new PagedRows<>(this, recycle, swipe, loadinglayout, data -> adapter.setData(data));
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        // Load-more skips restart() and keeps using the path of the current tab.
        recycle.setLoadMoreListener(this::request);
        recycle.setAdapter(adapter = new DailiWanshanAdapter(this, rows.rows()));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this::refresh);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            refresh();
        });
        TabLayout tabs = findViewById(R.id.tabs);
        for (String title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // Clamps the extra into range: 5 becomes 2, -1 becomes 0, and a missing extra gives 0.
        tab = Math.max(0, Math.min(TITLES.length - 1, getIntent().getIntExtra("currentItem", 0)));
        // The tab is selected before the listener is attached, so this selection starts no load;
        // the refresh at the end of onCreate makes the first request.
        tabs.getTabAt(tab).select();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // The index is updated before refresh() so that request() reads the new tab's
                // path.
                tab = selected.getPosition();
                // A page of the tab left may still be on its way: it is dropped.
                unSubscribe();
                // setRefreshing(true) does not fire the refresh listener, so refresh() is called
                // directly.
                swipe.setRefreshing(true);
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        swipe.setRefreshing(true);
        refresh();
    }

    /**
     * Every full reload goes through here: restart() on rows, then request() for the current tab.
     */
    void refresh() {
        rows.restart();
        request();
    }

    public void request() {
        rows.request(new ApiPageRequest<>(), PATHS[tab], new TypeReference<ApiPageResponse<List<RecommendCodeResponse>>>() {
        }.getType());
    }
}
