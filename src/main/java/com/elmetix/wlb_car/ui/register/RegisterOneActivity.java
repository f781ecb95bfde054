/*
 * First step of driver registration: it takes a phone number, asks the server for a verification
 * code by SMS or by voice call, then checks the code and, if the server accepts it, opens
 * RegisterTwoActivity with the phone number. Views are bound in onCreate and clicks arrive in
 * onViewClicked, where each input is checked before any request is made, while the agreement
 * checkbox switches the submit button on or off through Valida. A successful SMS request starts a
 * 90 second TimeCount that keeps the resend text disabled and, at 60 seconds left, offers a voice
 * code. The screen stays open while later steps run and closes when a RegisterEvent arrives over
 * EventBus.
 */
package com.elmetix.wlb_car.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.RegisterEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserChangeResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.ResponseVo;
import com.elmetix.wlb_car.util.url.StringConvertVo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RegisterOneActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_yanzhengma)
    EditText registerYanzhengma;
    @BindView(R.id.register_yanzhengmatext)
    TextView registerYanzhengmatext;
    @BindView(R.id.registerone_sub)
    Button registeroneSub;
    @BindView(R.id.registerone_xieyi)
    CheckBox registeroneXieyi;
    @BindView(R.id.zhucexieyi)
    TextView zhucexieyi;
    @BindView(R.id.registerone_yuyinglinear)
    LinearLayout registerYuyingLinear;
    /**
     * Countdown for the resend text; built in init, started only after an SMS request succeeds,
     * and cancelled and nulled in onDestroy.
     */
    private TimeCount time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
        // Binding has to come before init, which reads toolbar, toolbarTitle and the checkbox
        // fields.
        ButterKnife.bind(this);
        // Registration lets change receive RegisterEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        init();
    }

    public void init() {
        // 90000 ms in total with a tick every 1000 ms, so the text counts down from about 90 and
        // the voice prompt in onTick comes about a third of the way through.
        time = new TimeCount(90000, 1000);
        initToolBar(toolbar);
        toolbarTitle.setText("注册司机");

        // The listener fires only when the box changes, so before the first toggle the submit
        // button keeps whatever enabled state the layout gives it.
        registeroneXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Valida();
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.register_yanzhengmatext, R.id.registerone_sub, R.id.register_botton_lianxi,
            R.id.register_uploadzhuanxian, R.id.registerone_yuyingyzm, R.id.zhucexieyi,
            R.id.register_uploadhuozhu, R.id.register_botton_bangzhu})
    public void onViewClicked(View view) {
        // Only ids listed in the OnClick annotation reach here; an id without a case is ignored.
        switch (view.getId()) {
            case R.id.register_botton_lianxi:
                callPhone(getResources().getString(R.string.comp_phone));
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.register_yanzhengmatext:
                //获取验证码
                String register_yanzhengmatextPhone = registerPhone.getText().toString().trim();
                if (TextUtils.isEmpty(register_yanzhengmatextPhone)) {
                    showDialog("请输入手机号码");
                    return;
                }
                // Pattern.matches must match the whole text: an optional leading 0, a prefix from
                // 13 to 19, then exactly nine digits. For example 13812345678 and 013812345678
                // pass, while 12812345678 or a ten-digit number fail and no request is sent.
                if (Pattern.matches("0?(13|14|15|16|17|18|19)[0-9]{9}", register_yanzhengmatextPhone)) {
                    sendSms(register_yanzhengmatextPhone);
                } else {
                    showDialog("手机号格式不正确，请输入正确的手机号码");
                }
                break;
            case R.id.registerone_sub:
                //下一步
                String smsCode = registerYanzhengma.getText().toString().trim();
                String phone = registerPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showDialog("请输入手机号码");
                    return;
                }
                // This step checks the format with Utils.isPhone rather than the regex used when a
                // code is requested.
                if (!Utils.isPhone(phone)) {
                    showDialog("手机号格式不正确，请输入正确的手机号码");
                    return;
                }
                // The code is only checked for being non-empty here; whether it is right is
                // decided by the server in validateRequest.
                if (TextUtils.isEmpty(smsCode)) {
                    showDialog("请输入短信验证码");
                    return;
                }
                validateRequest(smsCode, phone);
                break;
            // Same phone checks as the SMS case, but the request goes through sendYuyinSms and
            // does not start the countdown.
            case R.id.registerone_yuyingyzm:
                //语音验证
                //获取验证码
                String voiceYanzhengmatextPhone = registerPhone.getText().toString().trim();
                if (TextUtils.isEmpty(voiceYanzhengmatextPhone)) {
                    showDialog("请输入手机号码");
                    return;
                }
                if (Pattern.matches("0?(13|14|15|16|17|18|19)[0-9]{9}", voiceYanzhengmatextPhone)) {
                    sendYuyinSms(voiceYanzhengmatextPhone);
                } else {
                    showDialog("手机号格式不正确，请输入正确的手机号码");
                }
                break;
            case R.id.zhucexieyi:
                // WebViewActivity receives the page through the url and title extras; the three
                // web cases differ only in those two values.
                Intent xieyi = new Intent(this, WebViewActivity.class);
                xieyi.putExtra("url", "http://www.haulage-app.example/zhucheInfo_driver.html");
                xieyi.putExtra("title", "注册协议");
                startActivity(xieyi);
                break;
            // Both ids lead to the same download page.
            case R.id.register_uploadzhuanxian:
            case R.id.register_uploadhuozhu:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "下载");

                intent.putExtra("url", "https://www.haulage-app.example/dl.html");
                startActivity(intent);
                break;
            case R.id.register_botton_bangzhu:
                Intent bangzhu = new Intent(this, WebViewActivity.class);
                bangzhu.putExtra("title", "使用帮助");
                bangzhu.putExtra("url", "http://www.haulage-app.example/help.html");
                startActivity(bangzhu);
                break;
        }
    }

    /**
     * Mirrors the agreement checkbox onto the submit button: unchecked disables it, so the submit
     * click cannot come through while the box is clear.
     */
    public void Valida() {
        if (!registeroneXieyi.isChecked()) {
            registeroneSub.setEnabled(false);
        } else {
            registeroneSub.setEnabled(true);
        }
    }

    //计时器
    class TimeCount extends CountDownTimer {
        /**
         * TimeCount is an inner class so its callbacks can reach the activity's views and dialogs;
         * the two arguments go straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so the resend text stays unusable until onFinish.
            // Integer division truncates: 59400 ms left shows 59.
            registerYanzhengmatext.setClickable(false);
            registerYanzhengmatext.setEnabled(false);
            registerYanzhengmatext.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // millisUntilFinished / 1000 equals 60 only for ticks with 60000 to 60999 ms left, so
            // with 1000 ms ticks the prompt normally appears once. The voice link is shown and
            // stays visible, and the isFinishing check keeps the dialog off a screen that is
            // closing.
            if (millisUntilFinished / 1000 == 60 && !isFinishing()) {//剩余60秒时提示语音验证码
                registerYuyingLinear.setVisibility(View.VISIBLE);
                new MaterialDialog.Builder(RegisterOneActivity.this)
                        .title("温馨提示")
                        .content("收不到验证码？请尝试语音验证码")
                        .contentColorRes(R.color.black)
                        .positiveText("语音验证")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.cancel();
                                // The phone is read again from the field, since the user may have
                                // edited it after the SMS request, and checked with the same regex
                                // as in onViewClicked.
                                String phone = registerPhone.getText().toString().trim();
                                if (TextUtils.isEmpty(phone)) {
                                    showDialog("请填写手机号");
                                } else if (Pattern.matches("0?(13|14|15|16|17|18|19)[0-9]{9}", phone)) {
                                    sendYuyinSms(registerPhone.getText().toString().trim());
                                } else {
                                    showDialog("手机号格式不正确，请填写正确的手机号");
                                }
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends the resend text becomes usable again with its original
            // wording.
            registerYanzhengmatext.setText("重新获取验证码");
            registerYanzhengmatext.setClickable(true);
            registerYanzhengmatext.setEnabled(true);
        }
    }


    /**
     * Any RegisterEvent closes this screen; until then it stays behind RegisterTwoActivity, so
     * Back returns to it.
     */
    @Subscribe
    public void change(RegisterEvent registerEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe();
        // Cancelling stops pending ticks so onTick and onFinish do not touch views of a destroyed
        // screen.
        time.cancel();
        time = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Requests an SMS code; type 0 here versus 3 in sendYuyinSms is the only difference in the
     * body, and accType is "3" in all three requests of this screen. The map is turned into JSON
     * by getRequestJson, results come back on the main thread, and the loading indicator appears
     * when the request is subscribed.
     */
    public void sendSms(final String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 0);
        map.put("accType", "3");
        Subscription subscribe = OkGo.<String>post("https://app.haulage-app.example/car/api/sms.do?action=sendSms")
                .upJson(getRequestJson(map))
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        dismissLoading();
                        ResponseVo resultBean = JSON.parseObject(s, ResponseVo.class);
                        // A non-empty errorMessage means the request failed: the message is shown
                        // and the resend text is made usable. Otherwise the code field gets the
                        // keyboard and the countdown starts, which is what disables resending.
                        if (!TextUtils.isEmpty(resultBean.getErrorMessage())) {
                            showDialog(resultBean.getErrorMessage());
                            registerYanzhengmatext.setClickable(true);
                            registerYanzhengmatext.setEnabled(true);
                        } else {
                            Utils.showSoftInputFromWindow(RegisterOneActivity.this, registerYanzhengma);
                            time.start();
                            showDialog("注册短信验证码已经发送，请注意查收");
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network failures land here; in RxJava 1 an exception thrown inside the
                    // success action is also passed to this action, after the loading indicator
                    // was already dismissed there.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showDialog("请求失败,请检查网络后重试");
                        registerYanzhengmatext.setClickable(true);
                        registerYanzhengmatext.setEnabled(true);
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Asks for the code by voice call (type 3). Unlike sendSms it neither starts the countdown nor
     * touches the resend text, so an SMS countdown already running carries on.
     */
    public void sendYuyinSms(final String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 3);
        map.put("accType", "3");
        Subscription subscribe = OkGo.<String>post("https://app.haulage-app.example/car/api/sms.do?action=sendSms")
                .upJson(getRequestJson(map))
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        dismissLoading();
                        ResponseVo resultBean = JSON.parseObject(s, ResponseVo.class);
                        if (!TextUtils.isEmpty(resultBean.getErrorMessage())) {
                            showDialog(resultBean.getErrorMessage());
                        } else {
                            Utils.showSoftInputFromWindow(RegisterOneActivity.this, registerYanzhengma);
                            showDialog("语音验证码将以电话形式通知到您，请注意接听");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showDialog("请求失败,请检查网络后重试");
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Sends phone, authCode and accType to validateSendCode; only an empty errorMessage in the
     * reply counts as accepted.
     */
    public void validateRequest(final String smsCode, final String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("authCode", smsCode);
        params.put("accType", "3");
        Subscription subscription = OkGo.<String>post("https://app.haulage-app.example/car/api/sms.do?action=validateSendCode")
                .upJson(getRequestJson(params))
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        dismissLoading();
                        // The TypeReference yields the same ResponseVo type as the class-based
                        // parse used in the two code requests.
                        ResponseVo userVerify = JSON.parseObject(str, new TypeReference<ResponseVo>() {
                        });
                        // On success the phone goes on to RegisterTwoActivity as a new (status 0)
                        // UserChangeResponse under "account", the type that screen reads. This
                        // screen stays open until a RegisterEvent closes it.
                        if (TextUtils.isEmpty(userVerify.getErrorMessage())) {
                            Intent intent = new Intent(RegisterOneActivity.this, RegisterTwoActivity.class);
                            UserChangeResponse accountInfo = new UserChangeResponse();
                            accountInfo.setMobilePhone(phone);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("account", accountInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else {
                            // A rejected code is shown as the server's own message and the user
                            // stays on this screen to retry.
                            showDialog(userVerify.getErrorMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showDialog("请求失败,请检查网络后重试");
                    }
                });
        addSubscribe(subscription);
    }
}
