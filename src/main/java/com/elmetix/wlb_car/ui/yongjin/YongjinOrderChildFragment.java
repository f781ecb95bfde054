/*
 * Shows one paged, pull-to-refresh list of commission orders for a period and a status taken from
 * its arguments. request posts the page number, page size, period and status to one of two
 * endpoints, chosen by leixing, and on the main thread either replaces the list (page 1) or
 * appends to it, then moves pageNo on while the server reports more pages. Pull-to-refresh and the
 * reload button reset pageNo to 1, and load-more reuses the current pageNo. On the first page of
 * the Unknown status it passes summary values up to the parent YongjinOrderFragment.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.yongjin.YongjinOrderAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderCommissionRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderCommissionListResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderCommissionResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionStatusEnum;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class YongjinOrderChildFragment extends BaseRxDetailFragment {
    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    Unbinder unbinder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * type is the order status sent as status, rootype is the period sent as periodCategory, and
     * leixing chooses the endpoint. All three come from arguments in init.
     */
    private int type, rootype, leixing;
    YongjinOrderAdapter adapter;
    private List<CargoOrderCommissionResponse> Data = new ArrayList<>();

    /**
     * The factory without leixing leaves it out of the arguments, so init reads it as 0 and
     * request uses the listOrder endpoint.
     */
    public static YongjinOrderChildFragment newInstance(int rootype, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("rootype", rootype);
        YongjinOrderChildFragment fragment = new YongjinOrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores leixing too. Passing 3 routes requests to listInsuranceOrder.
     */
    public static YongjinOrderChildFragment newInstance(int rootype, int type, int leixing) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("rootype", rootype);
        args.putInt("leixing", leixing);
        YongjinOrderChildFragment fragment = new YongjinOrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied from a
        // container.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.activity_recycleview, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the views and issues the first request for page 1, showing the refresh spinner until
     * it returns.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        init();
        swipe.setRefreshing(true);
        request();
    }

    /**
     * The next page to request. It starts at 1 and grows by one after each success that reports a
     * next page.
     */
    private int pageNo = 1;

    /**
     * Reads arguments before the adapter is built, because the adapter takes type. Any missing
     * argument reads as 0.
     */
    public void init() {
        type = getArguments().getInt("type", 0);
        rootype = getArguments().getInt("rootype", 0);
        leixing = getArguments().getInt("leixing", 0);
        loadinglayout.setStatus(LoadingLayout.Success);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        recycle.setHasFixedSize(true);
        recycle.setLoadMoreListener(() -> {
            request();
        });
        DefineLoadMoreView defineLoadMoreView = new DefineLoadMoreView(_mActivity);
        recycle.addFooterView(defineLoadMoreView);
        recycle.setLoadMoreView(defineLoadMoreView);
        recycle.setAdapter(adapter = new YongjinOrderAdapter(_mActivity, Data, type));
        // Reload starts over from page 1 and shows the loading state until the response sets it
        // again.
        loadinglayout.setOnReloadListener(v -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            pageNo = 1;
            request();
        });
        // Refresh resets to page 1, so the page-1 branch in request replaces the list instead of
        // appending.
        swipe.setOnRefreshListener(() -> {
            pageNo = 1;
            request();
        });
        recycle.setLoadMoreListener(() -> {
            request();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Example: pageNo 1 returns rows with hasNextPage true, so the list is replaced and pageNo
     * becomes 2. The next load-more asks for page 2 and appends it, and a page with hasNextPage
     * false turns load-more off and leaves pageNo as it is.
     */
    public void request() {
        ApiPageRequest vo = new ApiPageRequest();
        vo.setPageNum(pageNo);
        vo.setPageSize(Api.PageSize);
        CargoOrderCommissionRequest req = new CargoOrderCommissionRequest();
        req.setPeriodCategory(rootype);
        req.setStatus(type);
        vo.setData(req);
        // The insurance endpoint is used only when leixing is 3. Every other value uses the order
        // endpoint.
        addSubscribe(getRequest(vo, leixing == 3?"/api/v1/commission/listInsuranceOrder":"/api/v1/commission/listOrder").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<CargoOrderCommissionListResponse> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<CargoOrderCommissionListResponse>>() {
                    });
                    // An empty message marks success. A non-empty one is shown as a toast, and
                    // pageNo is left as it is.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Branches on the page number in the response, not on pageNo, to decide
                        // between replacing and appending.
                        if (response.getPage().getPageNum() == 1) {
                            // Only the Unknown status pushes from, to and amount up to the parent,
                            // so the parent gets one update per refresh. getParentFragment must be
                            // a YongjinOrderFragment, or the cast throws.
                            if (type == CargoOrderCommissionStatusEnum.Unknown.getCode()) {
                                ((YongjinOrderFragment) getParentFragment()).setValue(response.getData().getFrom(), response.getData().getTo(), response.getData().getAmount());
                            }
                            // Data now refers to the response's own list, and later pages are
                            // appended to that list.
                            Data = response.getData().getList();
                        } else {
                            Data.addAll(response.getData().getList());
                        }
                        // With no next page, load-more is finished and switched off. Otherwise it
                        // stays on and pageNo moves to the page after the one just loaded.
                        if (!response.getPage().isHasNextPage()) {
                            recycle.loadMoreFinish(false, false);
                        } else {
                            recycle.loadMoreFinish(false, true);
                            pageNo++;
                        }
                    } else {
                        // After a server message, load-more stays enabled so the same page can be
                        // asked for again.
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), _mActivity);
                    }
                    // The adapter is given Data after every response, and an empty list shows the
                    // empty state instead of the list.
                    adapter.setData(Data);
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Empty);
                    } else {
                        loadinglayout.setStatus(LoadingLayout.Success);
                    }

                }, e -> {
                    // On failure, pageNo is left unchanged, so a reload or load more asks for the
                    // same page again. Rows already shown stay in place.
                    e.printStackTrace();
                    swipe.setRefreshing(false);
                    recycle.loadMoreFinish(false, true);
                    // The error state replaces the view only when no rows are shown yet.
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                    dismissLoading();
                    MyToast.toastShow(e, _mActivity);
                }));
    }
}
