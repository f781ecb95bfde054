/*
 * A tap on submit parses the amount field into a BigDecimal and picks the pay type from the
 * checked radio button. It then hands both to request, which posts them as amount and payType to
 * the recharge endpoint. The reply is parsed on the main thread into an ApiResponse, and an empty
 * message is the only case treated as success. In that case a toast shows, both events go out on
 * the default EventBus, and the screen closes. A non-empty message or a failed call leaves the
 * screen open with a dialog, so the typed amount can be sent again.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.constants.PayTypeEnum;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.lzy.okrx.RxAdapter;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Recharges the balance by an amount through Alipay or WeChat. The server's message (for one, a
 * payment the channel did not complete) is shown as it is and nothing is credited. A recharge
 * refreshes the balance screens (GerenEvent) and the points tasks (JifenEvent).
 */
public class ChongzhiMoneyActivity extends BaseRxDetailActivity {
    /**
     * Read only when submit is tapped, so nothing is checked while typing.
     */
    EditText chongzhiMoney;
    RadioGroup chongzhiType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ((TextView) findViewById(R.id.toolbar_title)).setText("充值");
        chongzhiMoney = findViewById(R.id.chongzhi_money);
        chongzhiType = findViewById(R.id.chongzhi_type);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.chongzhi_sub).setOnClickListener(v -> {
            BigDecimal amount = null;
            try {
                // Trimming lets " 25.5 " parse as 25.5, while a blank field or text such as
                // "1,000" throws NumberFormatException and leaves amount null.
                amount = new BigDecimal(chongzhiMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                // stays null: refused below
            }
            // signum sends zero and negatives to the same prompt as unparsable text, so "0" and
            // "-5" are both refused; no upper bound or decimal limit is applied here, so "0.001"
            // passes.
            if (amount == null || amount.signum() <= 0) {
                MyToast.toastShow("请输入充值金额", this);
            } else {
                // Any checked id other than the WeChat button maps to Alipay, including -1 when no
                // button is checked.
                request(amount, chongzhiType.getCheckedRadioButtonId() == R.id.chongzhi_wechat ? PayTypeEnum.Wechat : PayTypeEnum.Alipay);
            }
        });
    }

    public void request(BigDecimal amount, PayTypeEnum payType) {
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("amount", amount);
        // The pay type is sent as the enum's code, not as its name.
        data.put("payType", payType.getCode());
        request.setData(data);
        // The loading indicator is raised on subscribe and dismissed at the start of both the
        // success and the error branch.
        addSubscribe(getRequest(request, "/api/pay/payOrder/rechargePay").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // Only the message decides success; the reply's data field is never read.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("充值成功", this);
                        EventBus.getDefault().post(new GerenEvent());
                        EventBus.getDefault().post(new JifenEvent());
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
