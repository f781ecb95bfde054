/*
 * Shows a paged list of the user's phone-call records, loaded from
 * "/api/v1/phoneCall/myCargoCall". Each row can place a call, be deleted after a confirmation, or
 * be opened in ZhaohuoInfoActivity. PageNo and Data are shared by every path: request() reads
 * PageNo, then replaces Data on page 1 or appends to it on later pages, and moves PageNo forward
 * when the server reports another page. Pull-to-refresh, the reload button, the Change event and a
 * delete that empties the list all set PageNo back to 1 before they call request(). Load-more
 * calls it with the current PageNo.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.CallAdapter;
import com.elmetix.wlb_car.event.BaojiaPhoneFinishEvent;
import com.elmetix.wlb_car.event.BaojiaPhoneItemEvent;
import com.elmetix.wlb_car.listenser.ItemClickListenser;
import com.elmetix.wlb_car.moudle.newmoudle.response.PhoneCallListResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.ShowTips;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class PhoneItemActivity extends BaseRxDetailActivity implements ItemClickListenser {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle; //标题
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private CallAdapter adapter;
    /**
     * The next page to fetch, starting at 1. It only grows after a successful answer that has a
     * next page, e.g. page 2 with more to come makes it 3.
     */
    private int PageNo = 1;
    /**
     * The rows the adapter shows. Page 1 swaps in a new list, so every change is handed to the
     * adapter again through setData.
     */
    private List<PhoneCallListResponse> Data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baojiaitem);
        ButterKnife.bind(this);
        // Needed for the @Subscribe methods Change and Finish; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    public void init() {
        initToolBar(toolbar);
        toolbarBianji.setVisibility(View.GONE);
        // The up arrow is hidden; the toolbar_back click handles going back instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText("电话记录");
        // Success is also what request() sets when there is data; Empty, Error and Loading follow
        // an empty answer, a failure and a reload.
        loadinglayout.setStatus(LoadingLayout.Success);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setHasFixedSize(true);
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        recycle.addFooterView(loadMoreView);
        recycle.setLoadMoreView(loadMoreView);
        // Passing this as ItemClickListenser sends the call and delete button clicks to
        // onClick(position, keyid).
        adapter = new CallAdapter(this, Data, this);
        recycle.setAdapter(adapter);
        // Tapping a row opens its detail page: targetId is passed as demandId, and phoneitem is
        // set to true.
        adapter.setOnItemClickListenser(position -> {
            PhoneCallListResponse data = Data.get(position);
            Intent intent = new Intent(this, ZhaohuoInfoActivity.class);
            intent.putExtra("demandId", data.getTargetId());
            intent.putExtra("phoneitem", true);
            startActivity(intent);
        });
        // 下拉刷新
        swipe.setOnRefreshListener(() -> {
            PageNo = 1;
            request();
        });
        // 加载更多
        recycle.setLoadMoreListener(() -> {
            request();
        });
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
        // Shows the spinner for the first load; both request() callbacks turn it off.
        swipe.setRefreshing(true);
        request();
    }

    @OnClick({R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    public void request() {
        ApiPageRequest request = new ApiPageRequest();
        // The body carries only paging; the data part is null.
        request.setPageNum(PageNo);
        request.setPageSize(Api.PageSize);
        request.setData(null);
        addSubscribe(getRequest(request, "/api/v1/phoneCall/myCargoCall")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<PhoneCallListResponse>> finResponse =
                            JSON.parseObject(s, new TypeReference<ApiPageResponse<List<PhoneCallListResponse>>>() {
                            });
                    // An empty message means success. Any other message is shown as a toast, and
                    // Data and PageNo stay as they were.
                    if (TextUtils.isEmpty(finResponse.getMessage())) {
                        if (PageNo == 1) {
                            // Page 1 replaces the whole list, dropping rows loaded before, so a
                            // refresh does not repeat rows.
                            Data = finResponse.getData();
                        } else {
                            Data.addAll(finResponse.getData());
                        }
                        // The second flag of loadMoreFinish says whether more can load. If there
                        // is a next page, PageNo also grows, e.g. from 1 to 2.
                        if (!finResponse.getPage().isHasNextPage()) {
                            recycle.loadMoreFinish(false, false);
                        } else {
                            recycle.loadMoreFinish(false, true);
                            PageNo++;
                        }
                    } else {
                        // After an error message, load-more stays on and PageNo is unchanged, so
                        // the next scroll asks for the same page again.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(finResponse.getMessage(), this);
                    }
                    adapter.setData(Data);
                    // Empty status covers a page 1 with no rows, and also an error that arrives
                    // while the list is empty.
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Empty);
                    } else {
                        loadinglayout.setStatus(LoadingLayout.Success);
                    }
                }, ex -> {
                    ex.printStackTrace();
                    // A failed call shows the Error state; its reload listener starts again from
                    // page 1.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    ex.printStackTrace();
                    swipe.setRefreshing(false);
                    MyToast.toastShow(ex, this);
                }));
    }

    /**
     * postion is the row's index in Data when the delete was confirmed; id is what the server
     * deletes.
     */
    public void delRequest(String id, int postion) {
        ApiRequest request = new ApiRequest();
        request.setData(id);
        addSubscribe(getRequest(request, "/api/v1/phoneCall/delete")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> finResponse = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(finResponse.getMessage())) {
                        ShowTips.showTips(R.mipmap.tips_smile, "删除成功", this);
                        // The row is removed only after the server confirms. If that empties the
                        // list, page 1 is loaded again to fetch the remaining records.
                        Data.remove(postion);
                        adapter.setData(Data);
                        if (Data.size() == 0) {
                            PageNo = 1;
                            swipe.setRefreshing(true);
                            request();
                        }
                    } else {
                        showDialog(finResponse.getMessage());
                    }
                }, ex -> {
                    ex.printStackTrace();
                    dismissLoading();
                    showDialog(ex);
                }));
    }

    @Override
    public void onClick(int position, int keyid) {
        switch (keyid) {
            case R.id.baojiaitem_call:
                callPhone(Data.get(position).getCargoUserPhone());
                break;
            case R.id.baojiaitem_del:
                new MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("确认删除该电话记录吗？")
                        .contentColorRes(R.color.black)
                        .positiveText("确认")
                        .onPositive((dialog1, action) -> {
                            // The dialog is closed before the request starts; position is the
                            // index the button reported.
                            dialog1.cancel();
                            delRequest(Data.get(position).getId(), position);
                        })
                        .negativeText("取消")
                        .show();
                break;
        }
    }

    @Subscribe
    public void Change(BaojiaPhoneItemEvent event) {
        PageNo = 1;
        swipe.setRefreshing(true);
        request();
    }

    @Subscribe
    public void Finish(BaojiaPhoneFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions added through addSubscribe, and the unregister matches the
        // register in onCreate.
        unSubscribe();
        EventBus.getDefault().unregister(this);
    }
}
