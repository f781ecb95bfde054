/*
 * Both buttons share one click handler that checks the phone number first and then either asks for
 * an SMS code or sends phone and code to sign in. Each request goes through the base activity's
 * getRequest and addSubscribe, is parsed with fastjson on the main thread, and counts an empty
 * message in the response as success. A sent code starts a countdown timer, which is built once in
 * onCreate and cancelled in onDestroy. A successful sign-in saves its data in shared preferences
 * before moving on and closing this screen.
 */
package com.elmetix.wlb_car.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.LoginRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.LoginResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.start.StartActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sign-in with the phone and an SMS code. It keeps the token and the user, then goes on through
 * StartActivity, which opens the main screen with the start data. Opened after a forced sign-out
 * ("loginfailtype"), it drops the old sign-in and shows why ("loginfailtoast").
 */
public class LoginActivity extends BaseRxDetailActivity implements View.OnClickListener {
    EditText loginPhone;
    EditText loginCode;
    TextView loginSendcode;
    Button loginSubmit;
    /**
     * Built in onCreate, started by sendSms and cancelled in onDestroy; while it runs it owns the
     * send label's text and enabled state.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPhone = findViewById(R.id.login_phone);
        loginCode = findViewById(R.id.login_code);
        loginSendcode = findViewById(R.id.login_sendcode);
        loginSubmit = findViewById(R.id.login_submit);
        loginSendcode.setOnClickListener(this);
        loginSubmit.setOnClickListener(this);
        // Only the presence of the extra is checked, not its value, so any forced sign-out clears
        // the whole "login" preferences file before the screen is used.
        if (getIntent().hasExtra("loginfailtype")) {
            SharedPrefsUtil.clearEditor(this, "login");
        }
        // Runs on every open, so a normal start passes a null text to MyToast.
        MyToast.toastShow(getIntent().getStringExtra("loginfailtoast"), this);
        // 60 s before another code can be asked for.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling the label here stops a second send while the count runs; the integer
                // division truncates, so 59 400 ms left shows 59.
                loginSendcode.setEnabled(false);
                loginSendcode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                // Reached only when the full minute runs out, not after the cancel in onDestroy.
                loginSendcode.setEnabled(true);
                loginSendcode.setText("重新获取验证码");
            }
        };
    }

    @Override
    public void onClick(View view) {
        // The phone checks run before the buttons are told apart, so neither a code request nor a
        // sign-in leaves with an empty number or one that Utils.isPhone rejects.
        String phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showDialog("请输入手机号码");
            return;
        }
        if (!Utils.isPhone(phone)) {
            showDialog("手机号格式不正确，请输入正确的手机号码");
            return;
        }
        // Only the send label and the submit button have this listener, so any other id means
        // submit, which also needs a non-empty code.
        if (view.getId() == R.id.login_sendcode) {
            sendSms(phone);
        } else {
            String code = loginCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showDialog("请输入短信验证码");
                return;
            }
            login(phone, code);
        }
    }

    /**
     * The phone alone is the request data; loading shows on subscribe and is dismissed on both the
     * success and the error path.
     */
    public void sendSms(String phone) {
        ApiRequest<String> request = new ApiRequest<>();
        request.setData(phone);
        addSubscribe(getRequest(request, "/api/v1/sms/send")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // An empty message means the server accepted the send; any message is shown in
                    // a dialog instead and the label stays usable.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // The countdown starts only once the code went out, so a refused send can
                        // be retried at once.
                        timer.start();
                        MyToast.toastShow("验证码已发送，请注意查收", this);
                    } else {
                        showDialog(response.getMessage());
                    }
                }, e -> {
                    dismissLoading();
                    showDialog(e);
                }));
    }

    public void login(String phone, String code) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setMobilePhone(phone);
        loginRequest.setCode(code);
        ApiRequest<LoginRequest> request = new ApiRequest<>();
        request.setData(loginRequest);
        addSubscribe(getRequest(request, "/api/login")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<LoginResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<LoginResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Token and user are stored before StartActivity opens, and finish() drops
                        // this screen so Back doesn't return to sign-in.
                        SharedPrefsUtil.setToken(this, response.getData().getToken());
                        SharedPrefsUtil.setUser(this, response.getData().getUser());
                        startActivity(new Intent(this, StartActivity.class));
                        finish();
                    } else {
                        showDialog(response.getMessage());
                    }
                }, e -> {
                    dismissLoading();
                    showDialog(e);
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running so its ticks no longer reach the label of a
        // destroyed screen.
        timer.cancel();
    }
}
