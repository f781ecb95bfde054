/*
 * request fetches the full gift list without paging, and each row shows a gift's name over its
 * points. Tapping a row reads that gift from Data, asks for confirmation, and then exchange posts
 * the gift's id. On success the reply is only toasted, and JifenEvent and GerenEvent are posted
 * for other screens. This activity does not register on EventBus, so its own list reloads only
 * through pull-to-refresh or the reload button. The toolbar opens DuihuanHistoryActivity.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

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
import com.elmetix.wlb_car.adapter.TextRowAdapter;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.ExchangeGiftResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The gifts points can buy. Tapping one asks to confirm, then exchanges it; the server refuses
 * when the points are short, and its message is shown.
 */
public class DuihuanActivity extends BaseRxDetailActivity {
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    TextRowAdapter<ExchangeGiftResponse> adapter;
    /**
     * Swapped for the server's list after each successful load; the tap handler reads from it by
     * position.
     */
    List<ExchangeGiftResponse> Data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        ((TextView) findViewById(R.id.toolbar_title)).setText("积分兑换");
        TextView toolbarBianji = findViewById(R.id.toolbar_bianji);
        toolbarBianji.setText("兑换记录");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setOnClickListener(v -> startActivity(new Intent(this, DuihuanHistoryActivity.class)));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        // Shown when a successful load returns no gifts.
        loadinglayout.setEmptyText("暂无可兑换的礼品");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter = new TextRowAdapter<>(Data, gift -> gift.getName() + "\n" + gift.getPoints() + "积分"));
        adapter.setOnItemClickListenser(position -> {
            // The gift is taken at tap time, so the dialog text and the exchanged id refer to the
            // same gift even if the list reloads while the dialog is open.
            ExchangeGiftResponse gift = Data.get(position);
            // exchange runs only from the confirm button, and it sends the gift's id rather than
            // the row position.
            showDialog("确定用" + gift.getPoints() + "积分兑换" + gift.getName() + "吗？", (dialog, which) -> exchange(gift.getId()));
        });
        swipe.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh calls request directly, since there is no page state to reset.
        swipe.setOnRefreshListener(this::request);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            request();
        });
        // setRefreshing(true) fires no listener, so the first load is started by the direct call
        // below.
        swipe.setRefreshing(true);
        request();
    }

    public void request() {
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/exchangeGift/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiResponse<List<ExchangeGiftResponse>> response = JSON.parseObject(s, new TypeReference<ApiResponse<List<ExchangeGiftResponse>>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        Data = response.getData();
                        adapter.setData(Data);
                        loadinglayout.setStatus(Data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                    } else {
                        // A server message keeps the previous list and status; only the spinner
                        // stops.
                        MyToast.toastShow(response.getMessage(), this);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    swipe.setRefreshing(false);
                    // From the error view, reload sets Loading and calls request again.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow(throwable, this);
                }));
    }

    public void exchange(String giftId) {
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("giftId", giftId);
        request.setData(data);
        addSubscribe(getRequest(request, "/api/v1/accountPointExchange/create").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    // Dismissed before the reply is parsed, in this branch and in the error branch
                    // alike.
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("兑换成功", this);
                        // The points shown elsewhere (my points, the me tab) reload.
                        EventBus.getDefault().post(new JifenEvent());
                        EventBus.getDefault().post(new GerenEvent());
                    } else {
                        // The list is left as it is whether the exchange succeeds or not, and the
                        // server's text is shown unchanged.
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    showDialog(throwable);
                }));
    }
}
