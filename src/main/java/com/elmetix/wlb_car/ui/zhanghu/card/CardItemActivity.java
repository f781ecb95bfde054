/*
 * request loads the whole card list in one call, without paging, and the loading layout shows its
 * empty text when no cards come back. A long press asks for confirmation and then calls delete
 * with the card's id. delete does not touch the list; it posts GerenEvent, which change receives
 * here and answers by reloading. Adding a card opens AddCardOne_Activity with usertype 1, and the
 * GerenEvent it posts reloads the list the same way while this activity is registered, from
 * onCreate until onDestroy.
 */
package com.elmetix.wlb_car.ui.zhanghu.card;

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
import com.elmetix.wlb_car.moudle.newmoudle.response.BankCardResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver's bank cards. A long press deletes one after a confirm; the toolbar adds one. Any
 * change (GerenEvent, posted by both) reloads the list.
 */
public class CardItemActivity extends BaseRxDetailActivity {
    SwipeMenuRecyclerView recycle;
    SwipeRefreshLayout swipe;
    LoadingLayout loadinglayout;
    TextRowAdapter<BankCardResponse> adapter;
    /**
     * Replaced outright by each successful reply; the long-press handler reads from it by
     * position.
     */
    List<BankCardResponse> Data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的银行卡");
        TextView toolbarBianji = findViewById(R.id.toolbar_bianji);
        toolbarBianji.setText("添加");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddCardOne_Activity.class);
            // With usertype 1 the add screen posts only GerenEvent on success, not JifenEvent.
            intent.putExtra("usertype", "1");
            startActivity(intent);
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recycle = findViewById(R.id.xiaoxi_recycle);
        swipe = findViewById(R.id.xiaoxi_swiperefresh);
        loadinglayout = findViewById(R.id.loadinglayout);
        loadinglayout.setEmptyText("还没有绑定银行卡");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // Each row is the bank name over the card number, as the server sends them.
        recycle.setAdapter(adapter = new TextRowAdapter<>(Data, card -> card.getBankName() + "\n" + card.getCardNumber()));
        // Data.get(position) runs when the confirm button is pressed, not when the dialog opens,
        // so it reads whatever list is current at that moment.
        adapter.setOnLongClicker(position -> showDialog("确定删除这张银行卡吗？", (dialog, which) -> delete(Data.get(position).getId())));
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(this::request);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            request();
        });
        // setRefreshing(true) fires no listener, so request is called directly for the first load.
        swipe.setRefreshing(true);
        request();
    }

    public void request() {
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/bankCard/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiResponse<List<BankCardResponse>> response = JSON.parseObject(s, new TypeReference<ApiResponse<List<BankCardResponse>>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        Data = response.getData();
                        adapter.setData(Data);
                        // An empty list switches to the empty view with the text set in onCreate.
                        loadinglayout.setStatus(Data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                    } else {
                        // A server message leaves the previous list and layout status in place;
                        // only the spinner stops.
                        MyToast.toastShow(response.getMessage(), this);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    swipe.setRefreshing(false);
                    // From the error view, the reload listener sets Loading and requests again.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow(throwable, this);
                }));
    }

    public void delete(String id) {
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        request.setData(data);
        addSubscribe(getRequest(request, "/api/v1/bankCard/delete").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Success shows nothing by itself; the list reloads because this activity
                        // receives its own GerenEvent in change.
                        EventBus.getDefault().post(new GerenEvent());
                    } else {
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    showDialog(throwable);
                }));
    }

    @Subscribe
    public void change(GerenEvent event) {
        // Reloads after a delete here and after a card is added on the add screen, since both post
        // the same event.
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; EventBus keeps delivering to a registered
        // subscriber until it is unregistered.
        EventBus.getDefault().unregister(this);
    }
}
