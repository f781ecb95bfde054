/*
 * Shows a paged list of RecommendCodeResponse rows from the listCompleteUser endpoint, with a
 * header that shows the server's total count. onCreate binds the views, init wires the recycler,
 * header, footer and listeners, and request then loads page pageNo. Pull-to-refresh and reload
 * from the error state both reset pageNo to 1, so the next response replaces Data. Load-more
 * appends the next page to Data. pageNo moves forward only when the server reports another page,
 * and results are handled on the main thread.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.yongjin.DailiWanshanAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.response.RecommendCodeResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 已完善用户返利
 */
public class DailiReturnMoneyActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar_backimg)
    ImageView toolbarBackimg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;


    /**
     * Receives the current list through setData after every response, because a page-1 response
     * replaces the Data reference with a new list object.
     */
    DailiWanshanAdapter adapter;
    /**
     * Inflated once in init and attached as the recycler header on the first successful page-1
     * response; the getHeaderItemCount check stops later refreshes from adding it again.
     */
    View headView;

    TextView headNumber;
    TextView headText;

    /**
     * One-based number of the next page to fetch. It advances only after a page that reports
     * hasNextPage, so after the last page it stays where it is.
     */
    int pageNo = 1;

    /**
     * Rows on screen. Page 1 replaces this reference with the parsed list, and later pages are
     * appended to it.
     */
    List<RecommendCodeResponse> Data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailiyaoqing);
        ButterKnife.bind(this);
        init();
        // Shows the spinner before the first load starts; doOnSubscribe in request also sets it.
        swipe.setRefreshing(true);
        request();
    }

    public void init() {
        initToolBar(toolbar);
        toolbarBackimg.setImageResource(R.drawable.back_icon);
        toolbarTitle.setText("已完善用户返利");
        toolbarBianji.setVisibility(View.GONE);
        toolbarBianji.setTextColor(ContextCompat.getColor(this,R.color.yongjinColor));
        // 0：加载成功状态
        loadinglayout.setStatus(LoadingLayout.Success);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setHasFixedSize(true);
        recycle.setLoadMoreListener(() -> {
            request();
        });
        // One DefineLoadMoreView serves as both the footer and the load-more view, so
        // loadMoreFinish in request can update what it shows.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(loadMoreView);
        recycle.setLoadMoreView(loadMoreView);

        // Passing recycle as parent with attachToRoot false gives the view RecyclerView layout
        // params without adding it yet.
        headView = LayoutInflater.from(this).inflate(R.layout.head_yongjingyaoqing,recycle,false);
        headNumber = headView.findViewById(R.id.yongjin_headnumber);
        headText = headView.findViewById(R.id.yongjin_headtext);
        headText.setText("已邀用户");
        adapter = new DailiWanshanAdapter(DailiReturnMoneyActivity.this,Data);
        recycle.setAdapter(adapter);
        // Reload from the error state shows Loading and starts over from page 1.
        loadinglayout.setOnReloadListener(v -> {
            // 4：加载中状态
            loadinglayout.setStatus(LoadingLayout.Loading);
            pageNo = 1;
            request();
        });
        swipe.setOnRefreshListener(() -> {
            pageNo = 1;
            request();
        });
        recycle.setLoadMoreListener(() -> request());

    }


    @OnClick({R.id.back, R.id.toolbar_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Requests page pageNo with Api.PageSize rows and registers the subscription through
     * addSubscribe.
     */
    public void request() {
        ApiPageRequest apiPageRequest = new ApiPageRequest();
        apiPageRequest.setPageNum(pageNo);
        apiPageRequest.setPageSize(Api.PageSize);
        addSubscribe(getRequest(apiPageRequest, "/api/v1/commission/listCompleteUser")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> swipe.setRefreshing(true))
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<RecommendCodeResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<RecommendCodeResponse>>>() {
                    });
                    // An empty message means success. Any other message is shown as a toast, and
                    // the rows from earlier pages stay on screen.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        headNumber.setText(String.valueOf(response.getPage().getTotal()));
                        if (pageNo == 1) {
                            if (recycle.getHeaderItemCount() == 0) {
                                recycle.addHeaderView(headView);
                            }
                            Data = response.getData();
                        } else {
                            Data.addAll(response.getData());
                        }
                        // Example: page 2 arrives with hasNextPage true, so load-more stays
                        // enabled and pageNo becomes 3. If hasNextPage is false, load-more ends
                        // and pageNo stays at 2.
                        if (!response.getPage().isHasNextPage()) {
                            recycle.loadMoreFinish(false, false);
                        } else {
                            recycle.loadMoreFinish(false, true);
                            pageNo++;
                        }
                    } else {
                        // When the server returns a message, hasMore stays true so load-more can
                        // be tried again with the same pageNo.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), this);
                    }
                    adapter.setData(Data);
                    // Empty depends on the total rows held. A page 1 with no rows shows Empty,
                    // while an empty appended page leaves Success in place.
                    if (Data.size()==0) {
                        // 1：空数据状态
                        loadinglayout.setStatus(LoadingLayout.Empty);
                    } else {
                        loadinglayout.setStatus(LoadingLayout.Success);
                    }
                }, e -> {
                    // Failures stop the spinner and switch to Error, whose reload listener
                    // restarts from page 1. Data and pageNo are left unchanged.
                    e.printStackTrace();
                    swipe.setRefreshing(false);
                    // 2：加载出错状态
                    loadinglayout.setStatus(LoadingLayout.Error);
                    dismissLoading();
                    MyToast.toastShow(e, this);
                })
        );
    }


}
