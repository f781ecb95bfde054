/*
 * Shows one page after another of reviews from /api/v1/cargoOrderComment/list, filtered by the
 * intent's type, userId and companyId extras. onCreate connects the refresh gesture, the load-more
 * footer and the loading layout's reload button so that each one ends in request(). Refresh and
 * reload first set PageNo back to 1. request() builds the page request from the extras and PageNo.
 * On a reply it replaces Data for page 1 or appends to it for later pages, and it moves PageNo on
 * only while the server reports another page. bind() is public and static, so it fills an
 * item_comment row from the item alone, without the activity.
 */
package com.elmetix.wlb_car.ui.pingjia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderCommentRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderCommentResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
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
 * The reviews of a user (extra "userId") or of a line company (extra "companyId"), of the kind in
 * extra "type", 20 per page with refresh and load-more.
 */
public class PingjiaItemActivity extends BaseRxDetailActivity {
    SwipeRefreshLayout swipe;
    SwipeMenuRecyclerView recycle;
    LoadingLayout loadinglayout;
    BaseQuickAdapter<CargoOrderCommentResponse, BaseViewHolder> adapter;
    /**
     * Given to the adapter when the adapter is built. request() changes this same list in place
     * and then calls notifyDataSetChanged.
     */
    private List<CargoOrderCommentResponse> Data = new ArrayList<>();
    /**
     * The next page to ask for, starting at 1. It goes up by one only after a page that reports a
     * next page, so on the last page it stays the same.
     */
    private int PageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baojiaitem);
        ((TextView) findViewById(R.id.toolbar_title)).setText("评价记录");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        swipe = findViewById(R.id.swipe);
        recycle = findViewById(R.id.recycle);
        loadinglayout = findViewById(R.id.loadinglayout);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        loadinglayout.setEmptyText("暂无评价");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        // One view serves as both the footer and the load-more indicator. loadMoreFinish in
        // request() updates it.
        recycle.addFooterView(loadMoreView);
        recycle.setLoadMoreView(loadMoreView);
        adapter = new BaseQuickAdapter<CargoOrderCommentResponse, BaseViewHolder>(R.layout.item_comment, Data) {
            @Override
            protected void convert(BaseViewHolder helper, CargoOrderCommentResponse item) {
                bind(helper.itemView, item);
            }
        };
        recycle.setAdapter(adapter);
        // A refresh only resets PageNo. The old rows stay on screen until page 1 arrives, and
        // request() clears them at that point.
        swipe.setOnRefreshListener(() -> {
            PageNo = 1;
            request();
        });
        recycle.setLoadMoreListener(this::request);
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            PageNo = 1;
            request();
        });
        // The first load shows the refresh spinner. Both the success path and the error path of
        // the reply turn it off.
        swipe.setRefreshing(true);
        request();
    }

    /**
     * Fills an item_comment row. Labels arrive comma-joined and are shown space-joined.
     */
    public static void bind(View row, CargoOrderCommentResponse item) {
        ((TextView) row.findViewById(R.id.comment_name)).setText(item.getUserName());
        ((RatingBar) row.findViewById(R.id.comment_level)).setRating(item.getLevel());
        ((TextView) row.findViewById(R.id.comment_label)).setText(item.getLabel() == null ? "" : item.getLabel().replace(",", "  "));
        ((TextView) row.findViewById(R.id.comment_content)).setText(TextUtils.isEmpty(item.getContent()) ? "未填写评价内容" : item.getContent());
        ((TextView) row.findViewById(R.id.comment_time)).setText(item.getGmtCreate() == null ? "" : DatetimeUtil.formatDate(item.getGmtCreate(), "yyyy-MM-dd"));
    }

    public void request() {
        ApiPageRequest<CargoOrderCommentRequest> request = new ApiPageRequest<>();
        CargoOrderCommentRequest data = new CargoOrderCommentRequest();
        // type defaults to 1 when the extra is missing. userId and companyId are sent as they
        // come, and either one may be null.
        data.setType(getIntent().getIntExtra("type", 1));
        data.setUserId(getIntent().getStringExtra("userId"));
        data.setCompanyId(getIntent().getStringExtra("companyId"));
        request.setData(data);
        request.setPageNum(PageNo);
        request.setPageSize(Api.PageSize);
        addSubscribe(getRequest(request, "/api/v1/cargoOrderComment/list").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<CargoOrderCommentResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<CargoOrderCommentResponse>>>() {
                    });
                    // An empty message means success. Any other message is treated as a server
                    // error: it is shown as a toast and no rows are changed.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Example: after a refresh PageNo is 1, so the old rows are dropped and
                        // page 1 replaces them. If that page reports hasNextPage, PageNo becomes 2
                        // and the next load-more asks for page 2.
                        if (PageNo == 1) {
                            Data.clear();
                        }
                        Data.addAll(response.getData());
                        // The second argument passes on the server's hasNextPage, so load-more
                        // stops offering more after the last page.
                        recycle.loadMoreFinish(false, response.getPage().isHasNextPage());
                        if (response.getPage().isHasNextPage()) {
                            PageNo++;
                        }
                    } else {
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), this);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty state is judged on all the rows held, not only the page just
                    // received, so an empty later page still leaves the list showing.
                    loadinglayout.setStatus(Data.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                }, ex -> {
                    ex.printStackTrace();
                    swipe.setRefreshing(false);
                    // On a failure PageNo is left unchanged, so reload or load-more asks for the
                    // same page again.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow(ex, this);
                }));
    }
}
