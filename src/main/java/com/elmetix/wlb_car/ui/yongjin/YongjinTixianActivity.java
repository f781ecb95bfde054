/*
 * Lets the driver withdraw commission. It loads the bank cards into a spinner, then checks the
 * entered amount, the card list and the pay-password flag before opening a PayDialog. The password
 * typed in the dialog is passed to request, which posts the amount, the chosen card id and the
 * hashed password to the withdrawal path. The reply is sent back to the same dialog: success
 * through setSucc, failure through setErrorText. The dialog's onSucc callback closes the screen.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.BankCardResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.MD5Encoder;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.pay.PayDialog;
import com.lzy.okrx.RxAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Withdraws commission to one of the driver's bank cards, at most the "sum" extra (the cash
 * amount of the commission centre), confirmed with the pay password.
 */
public class YongjinTixianActivity extends BaseRxDetailActivity {
    EditText tixianMoney;
    Spinner tixianCard;
    /**
     * Defaults to 0 when the extra is missing, so the limit check would then refuse every positive
     * amount.
     */
    double sum;
    /**
     * Starts empty and is replaced only after a successful card load, so the empty-card check also
     * covers a failed load.
     */
    List<BankCardResponse> cards = new ArrayList<>();
    /**
     * Kept as a field because the dialog callbacks and the reply handlers in request need it after
     * submit returns.
     */
    PayDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yongjin_tixian);
        ((TextView) findViewById(R.id.toolbar_title)).setText("佣金提现");
        sum = getIntent().getDoubleExtra("sum", 0);
        ((TextView) findViewById(R.id.tixian_sum)).setText("可提现金额：¥" + Utils.getValue(sum));
        tixianMoney = findViewById(R.id.tixian_money);
        tixianCard = findViewById(R.id.tixian_card);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tixian_sub).setOnClickListener(v -> submit());
        requestCards();
    }

    void submit() {
        BigDecimal amount = null;
        try {
            // An empty or non-numeric entry makes BigDecimal throw NumberFormatException, which
            // leaves amount null.
            amount = new BigDecimal(tixianMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            // stays null: refused below
        }
        // Null, zero and negative amounts all end here with the same toast.
        if (amount == null || amount.signum() <= 0) {
            MyToast.toastShow("请输入提现金额", this);
        } else if (amount.compareTo(BigDecimal.valueOf(sum)) > 0) {
            showDialog("提现金额不能超过可提现金额");
        } else if (cards.isEmpty()) {
            showDialog("请先绑定银行卡");
        } else if (!Boolean.TRUE.equals(SharedPrefsUtil.getUser(this).getPayPassword())) {
            showDialog("您未设置支付密码，请先去设置密码", (dialog, which) -> startActivity(new Intent(this, SetPassActivity.class)));
        } else {
            // Copied to a final local so the anonymous PayDialog callback can capture it.
            final BigDecimal money = amount;
            // The card is fixed when submit runs, so changing the spinner while the dialog is open
            // does not change the card sent.
            final String cardId = cards.get(tixianCard.getSelectedItemPosition()).getId();
            payDialog = new PayDialog(this, "提现：¥" + Utils.getValue(money), new PayDialog.PayInterface() {
                @Override
                public void onSucc() {
                    payDialog.dismiss();
                    finish();
                }

                @Override
                public void Payfinish(String pass) {
                    // Called with the password entered in the dialog; the amount and card are the
                    // values captured when submit ran.
                    request(money, cardId, pass);
                }
            });
            payDialog.show();
        }
    }

    public void requestCards() {
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/bankCard/list").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<List<BankCardResponse>> response = JSON.parseObject(s, new TypeReference<ApiResponse<List<BankCardResponse>>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // The spinner rows follow the order of cards, so spinner position i
                        // matches cards.get(i) in submit.
                        cards = response.getData();
                        List<String> names = new ArrayList<>();
                        for (BankCardResponse card : cards) {
                            // Each spinner row is the bank name and the card number separated by
                            // two spaces.
                            names.add(card.getBankName() + "  " + card.getCardNumber());
                        }
                        tixianCard.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
                    } else {
                        MyToast.toastShow(response.getMessage(), this);
                    }
                }, throwable -> MyToast.toastShow(throwable, this)));
    }

    public void request(BigDecimal amount, String bankCardId, String pass) {
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("amount", amount);
        data.put("bankCardId", bankCardId);
        // The entered password is put through MD5Encoder.MD5 before it goes into the request data.
        data.put("payPwd", MD5Encoder.MD5(pass));
        request.setData(data);
        addSubscribe(getRequest(request, "/api/pay/payOrder/withdrawCommissionPay").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // Success is reported to the dialog, not acted on here; closing the screen
                        // happens in the dialog's onSucc callback.
                        payDialog.setSucc();
                    } else {
                        payDialog.setErrorText(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Network failures also go to the dialog's error text, so the user stays in
                    // the dialog rather than seeing a separate alert.
                    payDialog.setErrorText("请求失败,请检查网络后重试");
                }));
    }
}
