/*
 * Shows a list of order reviews in one tab of the driver detail screen, with one inflated row per
 * review in a LinearLayout. Rows come either from setData or from update(). update() asks the
 * cargoOrderComment list endpoint for page 1 for the set uuid and passes the reply's data to
 * setData. show() is the only rendering path, and it does nothing until onCreateView has inflated
 * rootView, so data set earlier is drawn once the view exists.
 */
package com.elmetix.wlb_car.ui.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderCommentRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderCommentResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.pingjia.PingjiaItemActivity;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver card's tab of the reviews the driver received: first those handed over by setData,
 * then, on update() (each time the tab is selected), the latest 20 asked for by the driver's id.
 */
public class Zhaocar_PingjiaFragment extends BaseRxDetailFragment {
    /**
     * Never null, because setData swaps a null list for an empty one; show() can therefore call
     * isEmpty without a check.
     */
    private List<CargoOrderCommentResponse> data = new ArrayList<>();
    private String uuid;
    private View rootView;

    public static Zhaocar_PingjiaFragment newInstance() {
        return new Zhaocar_PingjiaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_zhaocar_list, container, false);
        show();
        return rootView;
    }

    public void setData(List<CargoOrderCommentResponse> comments) {
        // The caller's list is kept by reference, not copied, so later changes to it appear on the
        // next show().
        data = comments == null ? new ArrayList<>() : comments;
        show();
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reloads the reviews; does nothing before the driver is known.
     */
    public void update() {
        // With no driver id there is nothing to query, so setUuid must be called before update()
        // does anything.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        ApiPageRequest<CargoOrderCommentRequest> request = new ApiPageRequest<>();
        CargoOrderCommentRequest query = new CargoOrderCommentRequest();
        // The query filters on type 1 and this user id. Only page 1 of Api.PageSize rows is
        // requested, so no further pages are ever loaded.
        query.setType(1);
        query.setUserId(uuid);
        request.setData(query);
        request.setPageNum(1);
        request.setPageSize(Api.PageSize);
        // addSubscribe ties the call to the fragment's subscriptions. observeOn moves the reply
        // onto the main thread, which is needed because setData touches views.
        addSubscribe(getRequest(request, "/api/v1/cargoOrderComment/list").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiPageResponse<List<CargoOrderCommentResponse>> response = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<CargoOrderCommentResponse>>>() {
                    });
                    // A reply with a non-empty message leaves the shown list as it was, and an
                    // error from the call itself is only printed.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        setData(response.getData());
                    }
                }, Throwable::printStackTrace));
    }

    private void show() {
        if (rootView == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.zhaocar_empty)).setText("暂无评价");
        // The placeholder shows only when data has no rows; otherwise it is hidden and the rows
        // below take its place.
        rootView.findViewById(R.id.zhaocar_empty).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        LinearLayout list = rootView.findViewById(R.id.zhaocar_list);
        // Clearing first keeps repeated show() calls from stacking duplicate rows.
        list.removeAllViews();
        for (CargoOrderCommentResponse comment : data) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, list, false);
            // Each row is filled by PingjiaItemActivity's static bind, so that screen and this tab
            // draw a review the same way.
            PingjiaItemActivity.bind(row, comment);
            list.addView(row);
        }
    }
}
