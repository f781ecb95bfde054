/*
 * Shows the driver's points-exchange records as a refreshable, load-more list. PagedRows is built
 * with the list, swipe and loading views, takes each request for
 * /api/v1/accountPointExchange/list, and hands new rows to the adapter through its callback. Swipe
 * refresh and the loading layout's reload both call restart() before request(), while the list's
 * load-more calls request() alone. The first request runs at the end of onCreate, once the adapter
 * exists.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.TextRowAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.response.AccountPointExchangeResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.PagedRows;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * The history of points exchanged for gifts, 20 a page, with refresh and load-more.
 */
public class DuihuanHistoryActivity extends BaseRxDetailActivity {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xiaoxi_recycle)
    SwipeMenuRecyclerView xiaoxiRecycle;
    @BindView(R.id.xiaoxi_swiperefresh)
    SwipeRefreshLayout xiaoxiSwiperefresh;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    TextRowAdapter<AccountPointExchangeResponse> adapter;
    /**
     * rows.rows() is the list handed to the adapter when it is built.
     */
    PagedRows<AccountPointExchangeResponse> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        ButterKnife.bind(this);
        toolbarTitle.setText("兑换记录");
        loadinglayout.setEmptyText("暂无兑换记录");
        // The callback reads the adapter field when it runs, not now, so it needs no adapter yet;
        // the first request only starts after the adapter is set a few lines below.
        rows = new PagedRows<>(this, xiaoxiRecycle, xiaoxiSwiperefresh, loadinglayout, data -> adapter.setData(data));
        xiaoxiRecycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(this);
        xiaoxiRecycle.addFooterView(defineLoadMoreView);
        xiaoxiRecycle.setLoadMoreView(defineLoadMoreView);
        // Load-more calls request() without restart(), unlike refresh and reload, so whatever
        // paging state rows holds is kept.
        xiaoxiRecycle.setLoadMoreListener(this::request);
        xiaoxiRecycle.setAdapter(adapter = new TextRowAdapter<>(rows.rows(), exchange -> exchange.getGiftName() + "　-" + exchange.getPoints() + "积分"
                + "\n" + DatetimeUtil.formatDate(exchange.getGmtCreate(), DatetimeUtil.ZH_CN_DATETIME_HOURS)));
        xiaoxiSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        // Restarting before the request makes a pull reload from scratch instead of continuing
        // where load-more left off.
        xiaoxiSwiperefresh.setOnRefreshListener(() -> {
            rows.restart();
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            rows.restart();
            request();
        });
        // The spinner is switched on by hand, since this first load does not come from a pull.
        xiaoxiSwiperefresh.setRefreshing(true);
        request();
    }

    @OnClick({R.id.back, R.id.toolbar_bianji})
    public void onViewClicked(View view) {
        // toolbar_bianji stays hidden here.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Each call sends a fresh ApiPageRequest; the anonymous TypeReference keeps the full generic
     * type so fastjson parses the page data as a list of AccountPointExchangeResponse.
     */
    public void request() {
        rows.request(new ApiPageRequest<>(), "/api/v1/accountPointExchange/list", new TypeReference<ApiPageResponse<List<AccountPointExchangeResponse>>>() {
        }.getType());
    }
}
