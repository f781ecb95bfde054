package com.elmetix.wlb_car.ui.yongjin;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.yongjin.DailiWanshanAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.response.RecommendCodeResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver's invited users in three tabs: all he invited, his level-1 friends (those he invited
 * who became members) and his level-2 friends (members his friends invited), as Api.java names
 * the paths. The "currentItem" extra (0 to 2) picks the tab shown first.
 */
public class YongjinYaoqingActivity extends BaseRxDetailActivity {
    private static final String[] TITLES = {"已邀请", "一级好友", "二级好友"};
    private static final String[] PATHS = {"/api/v1/commission/listUser", "/api/v1/commission/listLevel1Member", "/api/v1/commission/listLevel2Member"};
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    DailiWanshanAdapter adapter;
    List<RecommendCodeResponse> Data = new ArrayList<>();
    int pageNo = 1;
    int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens2_tabs);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的邀请");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        recycle.setLoadMoreListener(this::request);
        recycle.setAdapter(adapter = new DailiWanshanAdapter(this, Data));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this::refresh);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(4);
            refresh();
        });
        TabLayout tabs = findViewById(R.id.tabs);
        for (String title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tab = Math.max(0, Math.min(TITLES.length - 1, getIntent().getIntExtra("currentItem", 0)));
        tabs.getTabAt(tab).select();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                tab = selected.getPosition();
                // A page of the tab left may still be on its way: it is dropped.
                unSubscribe();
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

    void refresh() {
        pageNo = 1;
        request();
    }

    public void request() {
        ApiPageRequest<Object> request = new ApiPageRequest<>();
        request.setPageNum(pageNo);
        request.setPageSize(20);
        addSubscribe(getRequest(request, PATHS[tab]).getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<RecommendCodeResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<RecommendCodeResponse>>>() {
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
