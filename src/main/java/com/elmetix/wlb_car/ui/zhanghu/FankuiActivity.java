/*
 * The submit tap trims the text, and request posts it under content to the feedback endpoint,
 * parsing the reply on the main thread. An empty message in the reply counts as sent, so a toast
 * shows and the screen closes. Otherwise the message, or the throwable from a failed call, is
 * shown in a dialog and the typed text stays for another try.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.lzy.okrx.RxAdapter;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the driver's feedback text; an empty text is refused before any call.
 */
public class FankuiActivity extends BaseRxDetailActivity {
    EditText fankuiEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        fankuiEdit = findViewById(R.id.fankui_edit);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.fankui_sub).setOnClickListener(v -> {
            // After trimming, text made only of spaces or newlines counts as empty and is refused;
            // the trimmed text is what gets sent.
            String content = fankuiEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                MyToast.toastShow("请输入反馈内容", this);
            } else {
                request(content);
            }
        });
    }

    public void request(String content) {
        ApiRequest<HashMap<String, Object>> request = new ApiRequest<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("content", content);
        request.setData(data);
        // The loading indicator shows from subscription and is dismissed at the start of either
        // branch, before the reply is parsed.
        addSubscribe(getRequest(request, "/api/v1/feedback/create").getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // Success posts no event, so no other screen reloads after feedback is sent.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("感谢您的反馈", this);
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
