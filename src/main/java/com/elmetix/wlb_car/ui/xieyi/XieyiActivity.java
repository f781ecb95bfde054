/*
 * Loads the contract of the order "uuid" and shows it below the shared head text built from the
 * order. The agree and reject buttons appear only when the contract is in the Wait status and was
 * created by someone other than the logged-in user. Either button goes through answer, which asks
 * for confirmation, posts the contract id to its path, and on success calls request() again so the
 * text and buttons are recomputed. The static head method is also used by AddXieyiActivity.
 */
package com.elmetix.wlb_car.ui.xieyi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoContractResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.CargoContractStatusEnum;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The transport contract of the order "uuid" (Bundle "detailResponse" carries the order). A
 * contract waiting for the driver's answer (sent by the shipper) can be agreed to or rejected.
 */
public class XieyiActivity extends BaseRxDetailActivity {
    CargoOrderDetailResponse detailResponse;
    /**
     * Set only after a successful load; answer reads its id, so it depends on request() having
     * succeeded first.
     */
    CargoContractResponse contract;
    /**
     * Shows Loading while request() runs, then Success or Error; its reload listener simply runs
     * request() again.
     */
    LoadingLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        detailResponse = (CargoOrderDetailResponse) getIntent().getSerializableExtra("detailResponse");
        ((TextView) findViewById(R.id.toolbar_title)).setText("运输协议");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // Both buttons share answer and differ only in the path and the confirmation text.
        findViewById(R.id.xieyi_agree).setOnClickListener(v -> answer("/api/v1/cargoContract/agree", "确定同意并签署该协议吗？"));
        findViewById(R.id.xieyi_reject).setOnClickListener(v -> answer("/api/v1/cargoContract/reject", "确定拒绝该协议吗？"));
        loading = findViewById(R.id.xieyi_loading);
        loading.setOnReloadListener(v -> request());
        request();
    }

    /**
     * The parties, route and goods of the order, the head of both contract screens.
     */
    static String head(Context context, CargoOrderDetailResponse detail) {
        // Expects detail, its cargo order and its cargo to be non-null. The carrier name is the
        // logged-in user's name from SharedPrefsUtil, not a field of the order.
        return "托运方：" + detail.getCargoOrder().getUserName() + " " + detail.getCargoOrder().getUserCompany()
                + "\n承运方：" + SharedPrefsUtil.getUser(context).getName()
                + "\n线路：" + detail.getCargo().getDisplayStartCity() + " → " + detail.getCargo().getDisplayEndCity()
                + "\n货物：" + detail.getCargo().getName()
                + "\n定金：￥" + Utils.getValue(detail.getCargoOrder().getDeposit());
    }

    public void request() {
        // Set on every call, including the reload after an answer, so the old contract text is
        // covered while the new one loads.
        loading.setStatus(LoadingLayout.Loading);
        ApiRequest<String> request = new ApiRequest<>();
        // The order's uuid string is the whole request data.
        request.setData(getIntent().getStringExtra("uuid"));
        addSubscribe(getRequest(request, "/api/v1/cargoContract/get").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<CargoContractResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<CargoContractResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        contract = response.getData();
                        ((TextView) findViewById(R.id.xieyi_info)).setText(head(this, detailResponse)
                                + "\n运费：￥" + Utils.getValue(contract.getFreight())
                                + "\n约定条款：" + contract.getMemo()
                                + "\n协议状态：" + CargoContractStatusEnum.byCode(contract.getStatus()).getDescription());
                        // The logged-in user's id is the receiver of equals, and it is compared
                        // with the contract's creator id.
                        boolean mine = SharedPrefsUtil.getUser(this).getId().equals(contract.getCreateUserId());
                        // For example, a Wait contract made by the shipper shows the buttons; a
                        // Wait contract made by this user, or any contract in another status,
                        // hides them.
                        findViewById(R.id.xieyi_buttons).setVisibility(
                                contract.getStatus() == CargoContractStatusEnum.Wait.getCode() && !mine ? View.VISIBLE : View.GONE);
                        loading.setStatus(LoadingLayout.Success);
                    } else {
                        // The server's message becomes the error text, and the reload action
                        // retries the same request.
                        loading.setErrorText(response.getMessage());
                        loading.setStatus(LoadingLayout.Error);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loading.setErrorText("请求失败,请检查网络后重试");
                    loading.setStatus(LoadingLayout.Error);
                }));
    }

    /**
     * Agrees to or rejects the contract after a confirmation, then shows its new state.
     */
    void answer(String path, String confirm) {
        // The network call is built only inside the confirmation callback, so nothing is sent
        // unless the user confirms.
        showDialog(confirm, (dialog, action) -> {
            ApiRequest<String> request = new ApiRequest<>();
            // The request carries the contract's id, not the order uuid used by request().
            request.setData(contract.getId());
            addSubscribe(getRequest(request, path).getCall(StringConvertVo.create(), RxAdapter.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .subscribe(s -> {
                        dismissLoading();
                        ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                        });
                        if (TextUtils.isEmpty(response.getMessage())) {
                            MyToast.toastShow("操作成功", this);
                            // Reloading recomputes the status text and the button visibility from
                            // the updated contract.
                            request();
                        } else {
                            showDialog(response.getMessage());
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        dismissLoading();
                        showDialog(throwable);
                    }));
        });
    }
}
