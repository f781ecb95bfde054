/*
 * Runs at launch: it sends the app version to /api/v1/appStart/getParameter and waits for the
 * reply. On success it stores the system parameters and then moves on to the main screen or to
 * sign-in. On a server message or a network error it shows a dialog that cannot be dismissed,
 * where retry calls request() again and exit finishes the activity. Nothing but that dialog lets
 * the user leave this screen before a successful reply.
 */
package com.elmetix.wlb_car.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.AppParameterResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.AppStartResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.util.HttpUtils;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.StringConvertVo;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The launcher. It asks the start parameters for this version of the app, keeps the system
 * parameters, then opens the main screen with the start data when signed in, else sign-in.
 */
public class StartActivity extends BaseRxDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        request();
    }

    public void request() {
        ApiRequest<String> apiRequest = new ApiRequest<>();
        // The request's data is the version string alone, with no other parameters.
        apiRequest.setData(Utils.getVersion(this));
        addSubscribe(getRequest(apiRequest, "/api/v1/appStart/getParameter")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<AppParameterResponse> response = JSON.parseObject(s,
                            new TypeReference<ApiResponse<AppParameterResponse>>() {
                            });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // The system parameters are saved before next(), so they are already
                        // stored when the next screen starts.
                        SharedPrefsUtil.setSystemPar(this, response.getData().getSystemProperty());
                        next(response.getData().getAppStart());
                    } else {
                        retry(response.getMessage());
                    }
                }, e -> {
                    e.printStackTrace();
                    retry(HttpUtils.getErrorText(e));
                }));
    }

    /** Without the parameters the app cannot go on: try again, or leave. */
    private void retry(String message) {
        // A reply that arrives after the activity has started finishing would show a dialog on a
        // window that is going away, so no dialog is shown.
        if (isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(message)
                .cancelable(false)
                .positiveText("重试")
                .onPositive((dialog, which) -> request())
                .negativeText("退出")
                .onNegative((dialog, which) -> finish())
                .show();
    }

    private void next(AppStartResponse start) {
        Intent intent;
        if (SharedPrefsUtil.isLogin(this)) {
            intent = new Intent(this, MainActivity.class);
            // The start data is passed only to the main screen. Sign-in gets no start data.
            intent.putExtra("start", start);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing here keeps the launcher out of the back stack.
        finish();
    }
}
