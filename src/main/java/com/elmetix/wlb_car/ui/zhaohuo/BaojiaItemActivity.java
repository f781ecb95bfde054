/*
 * Lists the cargo the driver has quoted on, paged from /api/v1/cargoOffer/list into Data, which
 * the BaseQuickAdapter shows directly. PageNo is the next page to fetch: refresh, the loading
 * layout's reload and a BaojiaPhoneItemEvent reset it to 1, load-more uses it as it is, and
 * request() advances it after a page that has more. Each row shows the route, the cargo name and
 * offer()'s summary of the quote, and opens ZhaohuoInfoActivity with the cargo id. The activity
 * stays registered on the EventBus from onCreate until onDestroy.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoQueryResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * My quotes: the cargo I quoted on with my quote, 20 per page, with refresh and load-more. A row
 * opens the cargo detail; a quote changed or deleted there (BaojiaPhoneItemEvent) reloads the list.
 */
public class BaojiaItemActivity extends BaseRxDetailActivity {
    SwipeRefreshLayout swipe;
    SwipeMenuRecyclerView recycle;
    LoadingLayout loadinglayout;
    BaseQuickAdapter<CargoQueryResponse, BaseViewHolder> adapter;
    /**
     * The same list instance the adapter was given, so request() changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<CargoQueryResponse> Data = new ArrayList<>();
    /**
     * 1-based; page 1 means replace the list, and any higher page means append to it.
     */
    private int PageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baojiaitem);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的报价");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        swipe = findViewById(R.id.swipe);
        recycle = findViewById(R.id.recycle);
        loadinglayout = findViewById(R.id.loadinglayout);
        // Paired with the unregister in onDestroy, so the event bus stops delivering to this
        // activity once it closes.
        EventBus.getDefault().register(this);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        loadinglayout.setEmptyText("您还没有报价，去找货大厅看看吧");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(loadMoreView);
        recycle.setLoadMoreView(loadMoreView);
        adapter = new BaseQuickAdapter<CargoQueryResponse, BaseViewHolder>(R.layout.item_text_row, Data) {
            @Override
            protected void convert(BaseViewHolder helper, CargoQueryResponse item) {
                helper.setText(R.id.text_row, item.getDisplayStartCity() + " → " + item.getDisplayEndCity()
                        + "\n" + item.getName() + "\n我的报价：" + offer(item));
            }
        };
        // Reads Data at click time, so the position maps to the row as currently shown; the cargo
        // id goes as extra 'demandId'.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(new Intent(this, ZhaohuoInfoActivity.class).putExtra("demandId", Data.get(position).getId())));
        recycle.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            PageNo = 1;
            request();
        });
        // Load-more keeps the current PageNo, which the last successful page already advanced.
        recycle.setLoadMoreListener(this::request);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
        swipe.setRefreshing(true);
        request();
    }

    /**
     * For example "重货1200元/吨 总价3000元"; the parts left at zero or empty are left out.
     */
    static String offer(CargoQueryResponse item) {
        StringBuilder sb = new StringBuilder();
        // The getters return boxed numbers, so each part is checked for both null and zero; a part
        // with no quote is dropped instead of showing as 0.
        if (item.getOfferHeavy() != null && item.getOfferHeavy() != 0) {
            sb.append("重货").append(Utils.getValue(item.getOfferHeavy() + "")).append("元/吨 ");
        }
        if (item.getOfferSoft() != null && item.getOfferSoft() != 0) {
            sb.append("泡货").append(Utils.getValue(item.getOfferSoft() + "")).append("元/方 ");
        }
        if (item.getOfferAmount() != null && item.getOfferAmount() != 0) {
            sb.append("总价").append(Utils.getValue(item.getOfferAmount() + "")).append("元");
        }
        // trim removes the space left after a per-ton or per-cube part when no total follows; with
        // all three missing the result is empty, and the row ends in '我的报价：'.
        return sb.toString().trim();
    }

    public void request() {
        ApiPageRequest<Object> request = new ApiPageRequest<>();
        // The page sent is the one this call asks for; PageNo only moves on after the reply.
        request.setPageNum(PageNo);
        request.setPageSize(Api.PageSize);
        addSubscribe(getRequest(request, "/api/v1/cargoOffer/list").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<CargoQueryResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<CargoQueryResponse>>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Clearing only on page 1 makes refresh replace the list while later pages
                        // append; the clear waits for the reply, so the old rows stay on screen
                        // until then.
                        if (PageNo == 1) {
                            Data.clear();
                        }
                        Data.addAll(response.getData());
                        // Tells the footer whether more pages exist; with none it stops asking for
                        // more.
                        recycle.loadMoreFinish(false, response.getPage().isHasNextPage());
                        if (response.getPage().isHasNextPage()) {
                            // Advanced only when another page exists, e.g. after page 3 of 3
                            // PageNo stays 3.
                            PageNo++;
                        }
                    } else {
                        // On a server message the footer is told more may come, so scrolling can
                        // ask for the same unchanged PageNo again.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), this);
                    }
                    adapter.notifyDataSetChanged();
                    // Status follows the whole list, so a failed later page with earlier rows
                    // still loaded shows Success.
                    loadinglayout.setStatus(Data.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }, ex -> {
                    ex.printStackTrace();
                    swipe.setRefreshing(false);
                    // A transport failure shows the error layout even over rows already loaded;
                    // its reload starts again from page 1.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow(ex, this);
                }));
    }

    @Subscribe
    public void Change(BaojiaPhoneItemEvent event) {
        PageNo = 1;
        swipe.setRefreshing(true);
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
