package com.elmetix.wlb_car.ui;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.lzy.okrx.RxAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The rows of a screen's paged list, 20 a page. The first page takes the place of the rows and
 * later pages are appended; the load-more footer tells whether more follow, and the loading layout
 * shows the empty page when there are no rows, the error page when the call failed.
 */
public class PagedRows<T> {
    private final BaseRxDetailActivity screen;
    private final SwipeMenuRecyclerView recycle;
    private final SwipeRefreshLayout swipe;
    private final LoadingLayout loadinglayout;
    /** Hands the rows to the list's adapter. */
    private final Action1<List<T>> show;
    private List<T> Data = new ArrayList<>();
    private int pageNo = 1;

    public PagedRows(BaseRxDetailActivity screen, SwipeMenuRecyclerView recycle, SwipeRefreshLayout swipe,
                     LoadingLayout loadinglayout, Action1<List<T>> show) {
        this.screen = screen;
        this.recycle = recycle;
        this.swipe = swipe;
        this.loadinglayout = loadinglayout;
        this.show = show;
    }

    /** The rows shown. */
    public List<T> rows() {
        return Data;
    }

    /** The next request asks page 1 again. */
    public void restart() {
        pageNo = 1;
    }

    /** Asks the next page of the list at path; type is the answer's ApiPageResponse of a list of T. */
    public void request(ApiPageRequest<?> request, String path, Type type) {
        request.setPageNum(pageNo);
        request.setPageSize(Api.PageSize);
        screen.addSubscribe(screen.getRequest(request, path).getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    swipe.setRefreshing(false);
                    ApiPageResponse<List<T>> response = JSON.parseObject(s, type);
                    if (TextUtils.isEmpty(response.getMessage())) {
                        if (pageNo == 1) {
                            Data = response.getData();
                        } else {
                            Data.addAll(response.getData());
                        }
                        recycle.loadMoreFinish(false, response.getPage().isHasNextPage());
                        if (response.getPage().isHasNextPage()) {
                            pageNo++;
                        }
                    } else {
                        recycle.loadMoreFinish(false, true);
                        MyToast.toastShow(response.getMessage(), screen);
                    }
                    show.call(Data);
                    loadinglayout.setStatus(Data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                }, throwable -> {
                    throwable.printStackTrace();
                    swipe.setRefreshing(false);
                    recycle.loadMoreFinish(true, false);
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow(throwable, screen);
                }));
    }
}
