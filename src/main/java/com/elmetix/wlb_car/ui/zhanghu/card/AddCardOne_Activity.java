/*
 * A watcher on the number field tracks its first six characters in bin. Whenever they change to a
 * new full prefix, it clears the bank and calls queryBank with the whole current number.
 * queryBank's reply fills bankName only if bin still matches the prefix it was asked for. Submit
 * is accepted only once bankName is set and the number has at least 12 characters. create then
 * posts the number, bank name and holder, and on success posts GerenEvent and closes.
 */
package com.elmetix.wlb_car.ui.zhanghu.card;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.BankCardResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.lzy.okrx.RxAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds a bank card: the number (its bank is looked up from the first six digits), the holder,
 * then create. The "usertype" extra is "2" when the points task opened it: the tasks then reload.
 */
public class AddCardOne_Activity extends BaseRxDetailActivity {
    EditText addcardNumber;
    EditText addcardName;
    TextView addcardBank;
    /** The six digits last looked up, so each prefix is asked once. */
    String bin = "";
    /**
     * Null until a lookup for the current prefix succeeds; any prefix change resets it, and submit
     * refuses while it is empty.
     */
    String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcard);
        ((TextView) findViewById(R.id.toolbar_title)).setText("添加银行卡");
        addcardNumber = findViewById(R.id.addcard_number);
        addcardName = findViewById(R.id.addcard_name);
        addcardBank = findViewById(R.id.addcard_bank);
        // Prefilled from the cached user but still editable; the text in the field when submit is
        // tapped is what gets sent.
        addcardName.setText(SharedPrefsUtil.getUser(this).getName());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        addcardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With fewer than six characters the prefix is empty: with 12345 typed it is "",
                // and a sixth digit gives 123456, which differs from bin and starts a lookup.
                String prefix = s.length() >= 6 ? s.subSequence(0, 6).toString() : "";
                // Typing past six digits leaves the prefix unchanged, so no new lookup runs and
                // the bank already found stays; deleting below six resets bin to empty and clears
                // the bank.
                if (!prefix.equals(bin)) {
                    bin = prefix;
                    bankName = null;
                    addcardBank.setText("");
                    if (!prefix.isEmpty()) {
                        // The whole number is sent, as it stood when the prefix first changed, not
                        // just the six digits.
                        queryBank(s.toString());
                    }
                }
            }
        });
        findViewById(R.id.addcard_sub).setOnClickListener(v -> {
            String number = addcardNumber.getText().toString().trim();
            String name = addcardName.getText().toString().trim();
            // The length check uses the trimmed number, while the bank check blocks submit during
            // a pending or failed lookup.
            if (number.length() < 12 || TextUtils.isEmpty(bankName)) {
                MyToast.toastShow("请输入正确的银行卡号", this);
            } else if (TextUtils.isEmpty(name)) {
                MyToast.toastShow("请输入持卡人姓名", this);
            } else {
                create(number, name);
            }
        });
    }

    public void queryBank(String cardNumber) {
        // Captured at call time so the reply can be compared with bin as it stands when the reply
        // arrives.
        final String asked = bin;
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("cardNumber", cardNumber);
        request.setData(data);
        // On a failed call only a toast shows, and bin keeps the prefix, so the same prefix is not
        // looked up again until it changes.
        addSubscribe(getRequest(request, "/api/v1/bankCard/queryBankCardBin").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<BankCardResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<BankCardResponse>>() {
                    });
                    // An answer for a prefix typed over since is dropped.
                    if (!asked.equals(bin)) {
                        return;
                    }
                    if (TextUtils.isEmpty(response.getMessage())) {
                        bankName = response.getData().getBankName();
                        addcardBank.setText(bankName);
                    } else {
                        // The server's message takes the bank label's place while bankName stays
                        // null, so submit keeps refusing.
                        addcardBank.setText(response.getMessage());
                    }
                }, throwable -> MyToast.toastShow(throwable, this)));
    }

    public void create(String cardNumber, String name) {
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("cardNumber", cardNumber);
        // bankName comes from the field set by the last matching lookup, not from the label's
        // text.
        data.put("bankName", bankName);
        data.put("name", name);
        request.setData(data);
        addSubscribe(getRequest(request, "/api/v1/bankCard/create").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("绑定成功", this);
                        EventBus.getDefault().post(new GerenEvent());
                        // Any other value, including the "1" the card list sends or a missing
                        // extra, skips JifenEvent.
                        if ("2".equals(getIntent().getStringExtra("usertype"))) {
                            EventBus.getDefault().post(new JifenEvent());
                        }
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
