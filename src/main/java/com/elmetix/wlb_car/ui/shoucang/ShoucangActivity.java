/*
 * Shows the user's favourite lines and favourite vehicles in two tabs over one list, and the tab
 * index chooses both the path and the parsed type. All paging and loading state lives in rows.
 * refresh() restarts rows and then asks again, while load-more asks again without restarting.
 * Changing the tab drops any request in flight and refreshes. The two EventBus handlers reload
 * only when their tab is the one showing, because a tab that is not showing reloads anyway when it
 * is selected. The register call in onCreate and the unregister call in onDestroy belong together.
 */
package com.elmetix.wlb_car.ui.shoucang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.TextRowAdapter;
import com.elmetix.wlb_car.event.ShoucangCarEvent;
import com.elmetix.wlb_car.event.ShoucangZhuanxianEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.DriverInfoResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineQueryResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.PagedRows;
import com.elmetix.wlb_car.ui.car.ZhaocarInfoActivity;
import com.elmetix.wlb_car.ui.zhuanxian.LineInfoActivity;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Favourites in two tabs: lines (a row opens the line page) and vehicles (a row opens the
 * driver's card). Leaving a line page (ShoucangZhuanxianEvent) or a driver card (ShoucangCarEvent)
 * reloads its tab, as the favourite may have been toggled there.
 */
public class ShoucangActivity extends BaseRxDetailActivity {
    /**
     * Indexed by tab together with TYPES, so the two arrays must keep the same order: lines at 0,
     * vehicles at 1.
     */
    private static final String[] PATHS = {"/api/v1/myFavorite/listMyFavoriteLine", "/api/v1/myFavorite/listMyFavoriteCar"};
    private static final Type[] TYPES = {new TypeReference<ApiPageResponse<List<LineQueryResponse>>>() {
    }.getType(), new TypeReference<ApiPageResponse<List<DriverInfoResponse>>>() {
    }.getType()};
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    TextRowAdapter<Object> adapter;
    /** Lines on tab 0, drivers on tab 1. */
    PagedRows<Object> rows;
    int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_list);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的收藏");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        loadinglayout.setEmptyText("暂无收藏");
        // The callback reads the adapter field when it runs, not here, so the adapter not existing
        // yet is fine. No request is made before the adapter is set below.
        rows = new PagedRows<>(this, recycle, swipe, loadinglayout, data -> adapter.setData(data));
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        recycle.setLoadMoreListener(this::request);
        // The adapter shows the rows held by rows and gets each row's text from text(Object).
        recycle.setAdapter(adapter = new TextRowAdapter<>(rows.rows(), this::text));
        adapter.setOnItemClickListenser(position -> {
            // The row's class decides which screen opens. Anything that is not a LineQueryResponse
            // is treated as a DriverInfoResponse.
            Object item = rows.rows().get(position);
            if (item instanceof LineQueryResponse) {
                Intent intent = new Intent(this, LineInfoActivity.class);
                intent.putExtra("uuid", ((LineQueryResponse) item).getUserId());
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ZhaocarInfoActivity.class);
                intent.putExtra("carUserId", ((DriverInfoResponse) item).getUser().getId());
                startActivity(intent);
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this::refresh);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            refresh();
        });
        // The tabs are added before the listener, so selecting the first tab on add does not start
        // a load. The call at the end of onCreate loads tab 0.
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("专线"));
        tabs.addTab(tabs.newTab().setText("车辆"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // tab is set before refresh() so that request() picks the new tab's path and type.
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

    CharSequence text(Object item) {
        if (item instanceof LineQueryResponse) {
            LineQueryResponse line = (LineQueryResponse) item;
            // Example: a line gives the company name, a line break, then "start → end".
            return line.getCompanyName() + "\n" + line.getStartCity() + " → " + line.getEndCity();
        }
        DriverInfoResponse driver = (DriverInfoResponse) item;
        // The ternary covers the whole concatenation, so a driver with no vehicle shows only the
        // name followed by a full-width space. Otherwise the plate, a line break, the length with
        // "米" and the model follow.
        String vehicle = driver.getVehicle() == null ? "" : driver.getVehicle().getPlateNumber() + "\n"
                + driver.getVehicle().getLength() + "米 " + driver.getVehicle().getModel();
        return driver.getUser().getName() + "　" + vehicle;
    }

    /**
     * A refresh differs from a load-more only in the rows.restart() call that comes first.
     */
    void refresh() {
        rows.restart();
        request();
    }

    /**
     * A new, empty ApiPageRequest is passed for every page. Any paging fields are left for rows to
     * fill.
     */
    public void request() {
        rows.request(new ApiPageRequest<>(), PATHS[tab], TYPES[tab]);
    }

    @Subscribe
    public void lineChange(ShoucangZhuanxianEvent event) {
        // Only reloads while the lines tab is showing. Otherwise the event is ignored, because
        // selecting that tab refreshes it anyway.
        if (tab == 0) {
            refresh();
        }
    }

    @Subscribe
    public void carChange(ShoucangCarEvent event) {
        // Same rule as lineChange, for the vehicles tab.
        if (tab == 1) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in the method that matches the register call in onCreate, so the bus stops
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
