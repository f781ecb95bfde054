/*
 * Collects the driver's rating of a shipper. The header shows the shipper's avatar and name from
 * the intent, and a checkbox is built for each entry of a string-array resource. submit() turns
 * the stars, the checked labels and the trimmed text into a comment request. The order id comes
 * from the "demandId" extra and the rated user from "shipperId". On an empty server message it
 * toasts, posts ZhaohuoYunshuEvent on the default EventBus and finishes; otherwise the message or
 * the failure is shown in a dialog.
 */
package com.elmetix.wlb_car.ui.pingjia;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderCommentRequest;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver rates the shipper of a completed order (extras "shipperheadImg", "shippername",
 * "demandId" = the order id, "shipperId"): stars (required), labels and a text.
 */
public class ChengyunPingjiaActivity extends BaseRxDetailActivity {
    RatingBar level;
    EditText content;
    /**
     * Filled in the same order as the resource array, so submitted labels follow that order, not
     * the order in which they were ticked.
     */
    List<CheckBox> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyunpingjia);
        ((TextView) findViewById(R.id.toolbar_title)).setText("评价货主");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        GlideImageLoader.displayCirlImage(this, getIntent().getStringExtra("shipperheadImg"), (ImageView) findViewById(R.id.pingjia_head), R.mipmap.left_logo);
        ((TextView) findViewById(R.id.pingjia_name)).setText(getIntent().getStringExtra("shippername"));
        level = findViewById(R.id.pingjia_level);
        content = findViewById(R.id.pingjia_content);
        LinearLayout labelLinear = findViewById(R.id.pingjia_labels);
        for (String label : getResources().getStringArray(R.array.pingjia_label_items)) {
            CheckBox box = new CheckBox(this);
            box.setText(label);
            labelLinear.addView(box);
            labels.add(box);
        }
        findViewById(R.id.pingjia_sub).setOnClickListener(v -> submit());
    }

    void submit() {
        // A rating of 0 means no star was chosen and blocks the request; any other rating is sent
        // as the float the bar returns.
        if (level.getRating() == 0) {
            showDialog("请为货主打分");
            return;
        }
        List<String> chosen = new ArrayList<>();
        for (CheckBox box : labels) {
            if (box.isChecked()) {
                chosen.add(box.getText().toString());
            }
        }
        CargoOrderCommentRequest data = new CargoOrderCommentRequest();
        data.setOrderId(getIntent().getStringExtra("demandId"));
        data.setUserId(getIntent().getStringExtra("shipperId"));
        data.setLevel(level.getRating());
        // Checked labels are joined with commas and no spaces: ticking the first and third gives
        // "first,third", and ticking none sends an empty string.
        data.setLabel(TextUtils.join(",", chosen));
        // The text is optional: it is trimmed but may be sent empty.
        data.setContent(content.getText().toString().trim());
        ApiRequest<CargoOrderCommentRequest> request = new ApiRequest<>();
        request.setData(data);
        addSubscribe(getRequest(request, "/api/v1/cargoOrderComment/create").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(s -> {
                    // The loading indicator is dismissed before the reply is checked, so it is
                    // cleared on success and on server errors alike.
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("评价成功", this);
                        // The order list reloads to show the rating; the order detail reloads on resume.
                        EventBus.getDefault().post(new ZhaohuoYunshuEvent());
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
