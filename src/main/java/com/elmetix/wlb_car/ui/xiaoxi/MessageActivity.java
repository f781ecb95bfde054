/*
 * Lists the driver's messages through a PagedRows helper, which owns the rows and hands each
 * loaded batch to the TextRowAdapter. Swipe-to-refresh and the error reload both call
 * rows.restart() and then request(), while scrolling to the end calls request() alone. Each
 * request posts to the message list path and names the paged response type for parsing. Closing
 * the screen posts XiaoxiEvent.
 */
package com.elmetix.wlb_car.ui.xiaoxi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.TextRowAdapter;
import com.elmetix.wlb_car.event.XiaoxiEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.MessageResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.PagedRows;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The driver's messages, newest first, 20 a page; unread ones are marked. The server counts the
 * unread ones in the account detail (messageNumber); the listed ones count as read, so leaving
 * posts XiaoxiEvent and the "me" tab reloads its count.
 */
public class MessageActivity extends BaseRxDetailActivity {
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    TextRowAdapter<MessageResponse> adapter;
    PagedRows<MessageResponse> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        ((TextView) findViewById(R.id.toolbar_title)).setText("消息中心");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        loadinglayout.setEmptyText("暂无消息");
        // adapter is still null at this point; the lambda reads the field only when it runs, so
        // the adapter assigned in setAdapter below is the one it uses.
        rows = new PagedRows<>(this, recycle, swipe, loadinglayout, data -> adapter.setData(data));
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        // Load-more calls request() without restart(), unlike the refresh and reload listeners.
        recycle.setLoadMoreListener(this::request);
        // Each row is two lines: the title, prefixed with the unread marker only when isRead() is
        // false, then the creation time formatted with ZH_CN_DATETIME_HOURS.
        recycle.setAdapter(adapter = new TextRowAdapter<>(rows.rows(), message -> (message.isRead() ? "" : "[未读] ") + message.getTitle()
                + "\n" + DatetimeUtil.formatDate(message.getGmtCreate(), DatetimeUtil.ZH_CN_DATETIME_HOURS)));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(() -> {
            rows.restart();
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            rows.restart();
            request();
        });
        // A programmatic setRefreshing(true) does not fire the refresh listener, so the first load
        // is started by the explicit request() call.
        swipe.setRefreshing(true);
        request();
    }

    public void request() {
        // The anonymous TypeReference subclass keeps the full generic type
        // ApiPageResponse<List<MessageResponse>>, which erasure would otherwise lose before
        // fastjson parses the reply.
        rows.request(new ApiPageRequest<>(), "/api/v1/message/list", new TypeReference<ApiPageResponse<List<MessageResponse>>>() {
        }.getType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted in onDestroy rather than onPause, so it fires once when the screen is gone, not
        // each time it is covered.
        EventBus.getDefault().post(new XiaoxiEvent());
    }
}
