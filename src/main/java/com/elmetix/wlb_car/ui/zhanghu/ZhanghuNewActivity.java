/*
 * refresh resets the page to 1 and fires two independent calls: requestAccount fills the header's
 * balance, and request loads one page of balance changes. When the server reports another page,
 * request advances pageNo, so the list's load-more callback, which also calls request, fetches the
 * next one. Pull-to-refresh, the loading layout's reload button and any GerenEvent all go through
 * refresh. The activity is registered on the default EventBus from onCreate until onDestroy.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.TextRowAdapter;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.AccountChangeFlowResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.PayAccountResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The account centre: the balance in the list's header, the paged balance changes under it, and
 * recharge in the toolbar. A recharge (GerenEvent) reloads both.
 */
public class ZhanghuNewActivity extends BaseRxDetailActivity {
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    TextView amount;
    TextRowAdapter<AccountChangeFlowResponse> adapter;
    /**
     * Replaced outright when page 1 arrives and appended to for later pages, so the adapter is
     * handed the current list after every reply.
     */
    List<AccountChangeFlowResponse> Data = new ArrayList<>();
    /**
     * The next page to ask for: it starts at 1 and is reset to 1 by refresh. It moves up only
     * after a successful page that reports a next one.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        // Paired with unregister in onDestroy; change receives GerenEvent only while this
        // registration holds.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("账户中心");
        TextView toolbarBianji = findViewById(R.id.toolbar_bianji);
        toolbarBianji.setText("充值");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setOnClickListener(v -> startActivity(new Intent(this, ChongzhiMoneyActivity.class)));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        // The header's layout params come from the list's layout manager, so it is set first.
        recycle.setLayoutManager(new LinearLayoutManager(this));
        View head = LayoutInflater.from(this).inflate(R.layout.head_yongjingyaoqing, recycle, false);
        ((TextView) head.findViewById(R.id.yongjin_headtext)).setText("账户余额(元)");
        amount = head.findViewById(R.id.yongjin_headnumber);
        recycle.addHeaderView(head);
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        // Load-more calls request without touching pageNo, so it fetches whatever page pageNo
        // already points at.
        recycle.setLoadMoreListener(this::request);
        // Each row is the memo, a full-width space and the amount, with the creation time on a
        // second line; a plus sign is added only when the amount is above zero, so zero, negative
        // and null amounts get none.
        recycle.setAdapter(adapter = new TextRowAdapter<>(Data, flow -> flow.getMemo() + "　"
                + (flow.getAmount() != null && flow.getAmount().signum() > 0 ? "+" : "") + Utils.getValue(flow.getAmount())
                + "\n" + DatetimeUtil.formatDate(flow.getGmtCreate(), DatetimeUtil.ZH_CN_DATETIME_HOURS)));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this::refresh);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            refresh();
        });
        // setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
        // refresh() is called directly for the first load.
        swipe.setRefreshing(true);
        refresh();
    }

    void refresh() {
        pageNo = 1;
        // The two calls are not chained: the balance and the list can arrive in either order, and
        // each one fails on its own.
        requestAccount();
        request();
    }

    public void requestAccount() {
        // Only the balance comes from this reply. On a server message or a failed call a toast is
        // shown and the header keeps its previous text. The loading layout is driven by the list
        // call alone.
        addSubscribe(getRequest(new ApiRequest<>(), "/api/pay/account/get").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<PayAccountResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<PayAccountResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        amount.setText(Utils.getValue(response.getData().getAmount()));
                    } else {
                        MyToast.toastShow(response.getMessage(), this);
                    }
                }, throwable -> MyToast.toastShow(throwable, this)));
    }

    public void request() {
        ApiPageRequest<Object> request = new ApiPageRequest<>();
        request.setPageNum(pageNo);
        request.setPageSize(Api.PageSize);
        addSubscribe(getRequest(request, "/api/v1/accountChangeFlow/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<AccountChangeFlowResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<AccountChangeFlowResponse>>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // A first page replaces the list, so a refresh drops rows from later
                        // pages: after pages 1 and 2 are shown, a refresh leaves page 1 only.
                        if (pageNo == 1) {
                            Data = response.getData();
                        } else {
                            Data.addAll(response.getData());
                        }
                        // The first argument tells the footer whether the list is empty and the
                        // second whether more can load. For example, a page 1 that reports a next
                        // page keeps load-more on, and pageNo goes from 1 to 2.
                        recycle.loadMoreFinish(Data.isEmpty(), response.getPage().isHasNextPage());
                        if (response.getPage().isHasNextPage()) {
                            pageNo++;
                        }
                    } else {
                        // On a server message the footer stays open with more to come, so
                        // scrolling retries the same pageNo, which did not advance.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), this);
                    }
                    // Runs in both branches, so after a server message the adapter still shows the
                    // current Data; the status becomes Success even when the list is empty.
                    adapter.setData(Data);
                    // The header stays in view: an empty list only says so in the footer.
                    loadinglayout.setStatus(LoadingLayout.Success);
                }, throwable -> {
                    throwable.printStackTrace();
                    swipe.setRefreshing(false);
                    recycle.loadMoreFinish(true, false);
                    // A failed call marks the footer as empty with nothing more and switches the
                    // layout to its error view, from which reload goes back through refresh.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow(throwable, this);
                }));
    }

    @Subscribe
    public void change(GerenEvent event) {
        // Any GerenEvent, such as the one the recharge screen posts, restarts both the balance and
        // the list from page 1.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
