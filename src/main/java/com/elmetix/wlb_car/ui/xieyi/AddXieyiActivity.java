/*
 * Builds a CargoContractRequest from the freight and terms fields and posts it to the contract
 * create path. The order id comes from the "uuid" extra, and the header text comes from
 * XieyiActivity.head applied to the order. A reply with an empty message counts as success: the
 * screen shows a toast and closes. Any message text, or a failure of the call, is shown in a
 * dialog instead.
 */
package com.elmetix.wlb_car.ui.xieyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoContractRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import java.math.BigDecimal;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver signs a new transport contract for the order "uuid" (Bundle "detailResponse"): the
 * agreed freight (required) and the terms; the shipper then agrees or rejects.
 */
public class AddXieyiActivity extends BaseRxDetailActivity {
    EditText freight;
    EditText memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addxieyi);
        // The order is used only to build the header text and is not kept in a field.
        CargoOrderDetailResponse detailResponse = (CargoOrderDetailResponse) getIntent().getSerializableExtra("detailResponse");
        ((TextView) findViewById(R.id.toolbar_title)).setText("签署运输协议");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.addxieyi_info)).setText(XieyiActivity.head(this, detailResponse));
        freight = findViewById(R.id.addxieyi_freight);
        memo = findViewById(R.id.addxieyi_memo);
        findViewById(R.id.addxieyi_sub).setOnClickListener(v -> submit());
    }

    void submit() {
        String amount = freight.getText().toString().trim();
        // The checks run in this order so that new BigDecimal never sees "" or "." alone, both of
        // which it rejects; "0" and "0.00" pass those checks but have signum 0 and are refused.
        if (TextUtils.isEmpty(amount) || amount.equals(".") || new BigDecimal(amount).signum() == 0) {
            showDialog("请填写约定运费");
            return;
        }
        CargoContractRequest data = new CargoContractRequest();
        // The order id is the "uuid" extra, not a value taken from detailResponse.
        data.setOrderId(getIntent().getStringExtra("uuid"));
        data.setFreight(new BigDecimal(amount));
        data.setMemo(memo.getText().toString().trim());
        ApiRequest<CargoContractRequest> request = new ApiRequest<>();
        request.setData(data);
        // doOnSubscribe shows the loading indicator before the call starts, and both the success
        // and error branches dismiss it.
        addSubscribe(getRequest(request, "/api/v1/cargoContract/create").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // An empty message means success; any text is shown as the reason the contract
                    // was not sent.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("协议已发送给货主", this);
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
