/*
 * Lets the user set a pay password: submit() checks the two fields, and request() posts the hashed
 * digits to /api/pay/account/password/set while a loading indicator shows. An empty message in the
 * reply counts as success, after which the cached user is updated and the screen closes. A server
 * message or a network error is shown in a dialog, and the screen stays open for another try.
 */
package com.elmetix.wlb_car.ui.zhanghu.pass;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.PayOrderRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.url.MD5Encoder;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sets the 6-digit pay password, typed twice. It is sent as MD5Encoder.MD5 of the digits, the
 * form the pay screens send it in; on success the cached user is marked as having one.
 */
public class SetPassActivity extends BaseRxDetailActivity {
    EditText pass;
    EditText again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpass);
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置支付密码");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        pass = findViewById(R.id.setpass_pass);
        again = findViewById(R.id.setpass_again);
        findViewById(R.id.setpass_sub).setOnClickListener(v -> submit());
    }

    /**
     * Format is checked before the match, so a short entry gets the format message even when both
     * fields agree.
     */
    void submit() {
        String password = pass.getText().toString();
        String passwordAgain = again.getText().toString();
        // The whole string must be six ASCII digits: '123456' passes, while '12345', '1234567' or
        // '12a456' get the format message.
        if (!password.matches("\\d{6}")) {
            showDialog("请输入6位数字支付密码");
        } else if (!password.equals(passwordAgain)) {
            showDialog("两次输入的密码不一致");
        } else {
            request(password);
        }
    }

    public void request(String password) {
        ApiRequest<PayOrderRequest> request = new ApiRequest<>();
        PayOrderRequest data = new PayOrderRequest();
        // Only the MD5 of the digits leaves the device; PayDingjingActivity hashes the pay
        // password with the same call, so the two must stay in step.
        data.setPayPwd(MD5Encoder.MD5(password));
        request.setData(data);
        // doOnSubscribe shows the loading indicator as the request starts; both the success and
        // the error branch dismiss it.
        addSubscribe(getRequest(request, "/api/pay/account/password/set").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // The reply carries no success flag here; an empty message is taken as
                    // success.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // PayDingjingActivity.submit() reads this cached flag, so after this save
                        // it goes straight to the pay dialog instead of sending the user back
                        // here.
                        UserResponse user = SharedPrefsUtil.getUser(this);
                        user.setPayPassword(true);
                        SharedPrefsUtil.setUser(this, user);
                        MyToast.toastShow("支付密码设置成功", this);
                        finish();
                    } else {
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    // The throwable itself is passed to showDialog, so the user sees it rather
                    // than a fixed text.
                    throwable.printStackTrace();
                    dismissLoading();
                    showDialog(throwable);
                }));
    }
}
