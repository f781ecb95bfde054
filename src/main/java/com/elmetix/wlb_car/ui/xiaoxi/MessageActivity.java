package com.elmetix.wlb_car.ui.xiaoxi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.TextRowAdapter;
import com.elmetix.wlb_car.event.XiaoxiEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.MessageResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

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
    List<MessageResponse> Data = new ArrayList<>();
    int pageNo = 1;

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
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        recycle.setLoadMoreListener(this::request);
        recycle.setAdapter(adapter = new TextRowAdapter<>(Data, message -> (message.isRead() ? "" : "[未读] ") + message.getTitle()
                + "\n" + DatetimeUtil.formatDate(message.getGmtCreate(), DatetimeUtil.ZH_CN_DATETIME_HOURS)));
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
        ApiPageRequest<Object> request = new ApiPageRequest<>();
        request.setPageNum(pageNo);
        request.setPageSize(20);
        addSubscribe(getRequest(request, "/api/v1/message/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<MessageResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<MessageResponse>>>() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new XiaoxiEvent());
    }
}
