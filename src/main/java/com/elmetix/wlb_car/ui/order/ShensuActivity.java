/*
 * Reads the order from the intent and shows its shipper. The submit button trims the typed reason,
 * rejects it if it is empty, and posts an appeal request built from the order id and that reason.
 * The server reply is parsed as JSON, and an empty message counts as success: a toast, then
 * finish. Any other message, or a failed call, is shown in a dialog and the screen stays open.
 */
package com.elmetix.wlb_car.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderAppealRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Files an appeal on the order in Bundle "cargOrder"; the reason may not be empty.
 */
public class ShensuActivity extends BaseRxDetailActivity {
    CargoOrder cargoOrder;
    EditText reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shensu);
        cargoOrder = (CargoOrder) getIntent().getSerializableExtra("cargOrder");
        ((TextView) findViewById(R.id.toolbar_title)).setText("申诉");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.shensu_shipper)).setText("货主：" + cargoOrder.getUserName()
                + (TextUtils.isEmpty(cargoOrder.getUserCompany()) ? "" : "\n" + cargoOrder.getUserCompany()));
        reason = findViewById(R.id.shensu_reason);
        findViewById(R.id.shensu_sub).setOnClickListener(v -> submit());
    }

    void submit() {
        // Trimming makes a reason of only spaces count as empty: "   " becomes "" and opens the
        // dialog, while "  late  " is sent as "late".
        String text = reason.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showDialog("请填写申诉理由");
            return;
        }
        CargoOrderAppealRequest data = new CargoOrderAppealRequest();
        data.setOrderId(cargoOrder.getId());
        data.setReason(text);
        ApiRequest<CargoOrderAppealRequest> request = new ApiRequest<>();
        request.setData(data);
        // The loading indicator is shown on subscribe and dismissed first in both the success and
        // the error handler, so it is cleared whichever way the call ends. Results are observed on
        // the main thread because the handlers touch views and finish the activity.
        addSubscribe(getRequest(request, "/api/v1/cargoOrderAppeal/create").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("申诉已提交", this);
                        finish();
                    } else {
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    showDialog(throwable);
                }));
    }
}
