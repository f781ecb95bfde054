/*
 * Shows a paged list of invited users, filtered by the acquired flag passed to newInstance, with
 * pull-to-refresh, load-more and reload-on-error. onLazyInitView reads the flag, wires views and
 * listeners in init, then makes the first request. Every later request comes from the refresh,
 * load-more or reload listeners. All three share pageNo and Data: a reply for page 1 replaces
 * Data, later pages are appended, and pageNo advances only while the server reports another page.
 * Replies are handled on the main thread and drive both the footer's load-more state and the
 * LoadingLayout status.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.elmetix.wlb_car.adapter.YaoqingRecodeAdapter;
import com.elmetix.wlb_car.moudle.CashCouponInvitedUserBO;
import com.elmetix.wlb_car.moudle.newmoudle.request.InvitedAccountListRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 邀请记录详情
 */

public class YaoqingFragment extends BaseRxDetailFragment {
   Unbinder unbinder;

    /**
     * Created in init; request only pushes data into it once it exists.
     */
    YaoqingRecodeAdapter adapter;
    /**
     * Selects which set of invited users the server returns and is also handed to the adapter;
     * read from the arguments with a default of false.
     */
    private boolean acquired;

    @BindView(R.id.recycle)
    SwipeMenuRecyclerView recycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Next page number to ask for: reset to 1 by refresh and reload, and raised by one after each
     * reply that reports another page.
     */
    private int pageNo = 1;
    /**
     * Rows shown by the adapter; a page-1 reply swaps in a new list object, which is why request
     * hands it back with adapter.setData.
     */
    private List<CashCouponInvitedUserBO> Data = new ArrayList<>();

    /**
     * Stores the flag under the key "type", which onLazyInitView reads back.
     */
    public static YaoqingFragment newInstance(boolean acquired){
        Bundle args = new Bundle();
        args.putBoolean("type",acquired);
        YaoqingFragment fragment = new YaoqingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound so the @BindView fields are set before
        // onLazyInitView uses them.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.activity_recycleview,null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        acquired = getArguments().getBoolean("type",false);
        // init must run before request, because the reply handler uses the adapter and load-more
        // footer it creates; the spinner is switched on by hand because this first request does
        // not come from a swipe.
        init();
        swipe.setRefreshing(true);
        request();
    }
    public void init(){
        loadinglayout.setStatus(LoadingLayout.Success);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        recycle.setHasFixedSize(true);
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(_mActivity);
        recycle.addFooterView(loadMoreView);
        recycle.setLoadMoreView(loadMoreView);
        adapter = new YaoqingRecodeAdapter(_mActivity,Data,acquired);
        recycle.setAdapter(adapter);
        recycle.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                request();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the reply replaces the list instead of being appended.
                pageNo=1;
                request();

            }
        });
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state until the reply sets Success, Empty or Error.
                loadinglayout.setStatus(LoadingLayout.Loading);
                pageNo=1;
                request();
            }
        });
    }
    public void request(){
        // The page number and Api.PageSize go in the envelope, and the acquired flag goes in its
        // data payload.
        ApiPageRequest params = new ApiPageRequest<>();
        params.setPageNum(pageNo);
        params.setPageSize(Api.PageSize);
        InvitedAccountListRequest request = new InvitedAccountListRequest();
        request.setAcquired(acquired);
        params.setData(request);

        // The subscription is registered through addSubscribe, and the reply is delivered on the
        // main thread because both handlers touch views.
        addSubscribe(getRequest(params, "/api/v1/accountCashCoupon/listInvited")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        swipe.setRefreshing(false);
                        Log.i("hgj",s+"成功返回的数据");
                        ApiPageResponse<List<CashCouponInvitedUserBO>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<CashCouponInvitedUserBO>>>() {
                        });
                        // An empty message means success; any other message is shown as a toast
                        // and the list is left unchanged.
                        if (TextUtils.isEmpty(response.getMessage())) {
                            List<CashCouponInvitedUserBO> lists = response.getData();
                            if(pageNo==1){
                                Data = lists;
                            }else{
                                Data.addAll(lists);
                            }
                                // Example: page 1 arrives with hasNextPage true, so pageNo becomes
                                // 2 and the next scroll to the footer asks for page 2; when a
                                // reply reports no next page, pageNo stays put and the footer is
                                // told no more data remains.
                                if(!response.getPage().isHasNextPage()){
                                    recycle.loadMoreFinish(false,false);
                                }else{
                                    recycle.loadMoreFinish(false,true);
                                    pageNo++;
                                }
                            if(adapter!=null){
                                adapter.setData(Data);
                            }
                        } else {
                            // Keeps load-more open after a message reply, so the same pageNo can
                            // be requested again.
                            recycle.loadMoreFinish(false,true);
                            MyToast.toastShow(response.getMessage(), _mActivity);
                        }
                        // Runs after both success and message replies, so an empty first page, or
                        // a message before anything was loaded, shows Empty.
                        if(Data.size()==0){
                            loadinglayout.setStatus(LoadingLayout.Empty);
                        }else{
                            loadinglayout.setStatus(LoadingLayout.Success);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        swipe.setRefreshing(false);
                        // Failure flags the footer and switches to the error view, whose reload
                        // listener restarts from page 1.
                        recycle.loadMoreFinish(true,false);
                        loadinglayout.setStatus(LoadingLayout.Error);
                        MyToast.toastShow("请求失败,请检查网络后重试", _mActivity);
                    }
                })
        );

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }
}
