/*
 * Loads the appeal of the order passed in the intent and shows it as one text block, with a button
 * that calls the shipper's phone. request() drives a LoadingLayout. It first sets Loading, then
 * either Success after filling the text, or Error with the server message or a network hint. The
 * layout's reload listener calls request() again, so a failed load can be retried from the error
 * view.
 */
package com.elmetix.wlb_car.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderAppealResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.constants.AppealStatusEnum;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The appeal of the order in Bundle "cargOrder": its state, reason and the platform's reply, with
 * the shipper to call.
 */
public class ShensuInfoActivity extends BaseRxDetailActivity {
    CargoOrder cargoOrder;
    LoadingLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shensuinfo);
        cargoOrder = (CargoOrder) getIntent().getSerializableExtra("cargOrder");
        ((TextView) findViewById(R.id.toolbar_title)).setText("申诉详情");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.shensu_shipper)).setText("货主：" + cargoOrder.getUserName()
                + (TextUtils.isEmpty(cargoOrder.getUserCompany()) ? "" : "\n" + cargoOrder.getUserCompany()));
        findViewById(R.id.shensu_call).setOnClickListener(v -> callPhone(cargoOrder.getUserPhone()));
        loading = findViewById(R.id.shensu_loading);
        loading.setOnReloadListener(v -> request());
        request();
    }

    public void request() {
        loading.setStatus(LoadingLayout.Loading);
        ApiRequest<String> request = new ApiRequest<>();
        // The request data is only the order id, sent as a plain string rather than a request
        // object.
        request.setData(cargoOrder.getId());
        addSubscribe(getRequest(request, "/api/v1/cargoOrderAppeal/get").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<CargoOrderAppealResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<CargoOrderAppealResponse>>() {
                    });
                    // An empty message counts as success. A non-empty one becomes the loading
                    // layout's error text rather than a dialog, and that leaves the reload option
                    // available.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        CargoOrderAppealResponse appeal = response.getData();
                        ((TextView) findViewById(R.id.shensu_info)).setText("申诉状态：" + (appeal.getStatus() == AppealStatusEnum.Wait.getCode() ? AppealStatusEnum.Wait : AppealStatusEnum.Pass).getDescription()
                                + "\n申诉时间：" + (appeal.getGmtCreate() == null ? "" : DatetimeUtil.formatDate(appeal.getGmtCreate(), "yyyy-MM-dd HH:mm"))
                                + "\n申诉理由：" + appeal.getReason()
                                + "\n处理结果：" + (TextUtils.isEmpty(appeal.getReply()) ? "平台处理中，请耐心等待" : appeal.getReply()));
                        loading.setStatus(LoadingLayout.Success);
                    } else {
                        loading.setErrorText(response.getMessage());
                        loading.setStatus(LoadingLayout.Error);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Network and parse failures share one fixed message, since the throwable
                    // itself is only printed.
                    loading.setErrorText("请求失败,请检查网络后重试");
                    loading.setStatus(LoadingLayout.Error);
                }));
    }
}
