/*
 * Shows one shipper's card, loaded from /api/v1/cargo/shipperInfo with the intent's "uuid" as the
 * request data. request() puts the loading layout into its loading state, stores the reply in
 * shipper and fills the views through setValue(). A server message or a network failure becomes
 * the error text, and the layout's reload runs request() again. setValue() enables the call button
 * only when the shipper has a phone.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.ShipperInfoResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The card of the shipper whose user id is extra "uuid": name, company, a call button and their
 * cargo; a cargo row opens its detail.
 */
public class HuoZhuInfoActivity extends BaseRxDetailActivity {
    LoadingLayout loading;
    /**
     * Null until the first successful reply; replaced on each later one.
     */
    ShipperInfoResponse shipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huozhuinfo);
        ((TextView) findViewById(R.id.toolbar_title)).setText("货主信息");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // The phone is read from shipper at tap time, so after a reload the newer number is used.
        findViewById(R.id.huozhuinfo_call).setOnClickListener(v -> callPhone(shipper.getMobilePhone()));
        loading = findViewById(R.id.huozhuinfo_loading);
        loading.setOnReloadListener(v -> request());
        request();
    }

    public void request() {
        // Each attempt, a reload included, shows the loading state first.
        loading.setStatus(LoadingLayout.Loading);
        ApiRequest<String> request = new ApiRequest<>();
        request.setData(getIntent().getStringExtra("uuid"));
        addSubscribe(getRequest(request, "/api/v1/cargo/shipperInfo").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<ShipperInfoResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<ShipperInfoResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        shipper = response.getData();
                        setValue();
                        loading.setStatus(LoadingLayout.Success);
                    } else {
                        // The server's own message becomes the error text, and the reload button
                        // then retries the same request.
                        loading.setErrorText(response.getMessage());
                        loading.setStatus(LoadingLayout.Error);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A network failure replaces any earlier server message with a fixed hint.
                    loading.setErrorText("请求失败,请检查网络后重试");
                    loading.setStatus(LoadingLayout.Error);
                }));
    }

    void setValue() {
        GlideImageLoader.displayCirlImage(this, shipper.getAvatarThumbnail(), (ImageView) findViewById(R.id.huozhuinfo_head), R.mipmap.left_logo);
        ((TextView) findViewById(R.id.huozhuinfo_name)).setText(shipper.getUserName());
        ((TextView) findViewById(R.id.huozhuinfo_company)).setText(shipper.getComName());
        // With no phone the button is disabled rather than dialling an empty number.
        findViewById(R.id.huozhuinfo_call).setEnabled(!TextUtils.isEmpty(shipper.getMobilePhone()));
        LinearLayout list = findViewById(R.id.huozhuinfo_cargolist);
        // Clearing first keeps a reload from adding the cargo rows a second time.
        list.removeAllViews();
        // A missing list counts as none, so the title reads 'TA的货源（0）' and no rows are added.
        int count = shipper.getCargoList() == null ? 0 : shipper.getCargoList().size();
        ((TextView) findViewById(R.id.huozhuinfo_cargotitle)).setText("TA的货源（" + count + "）");
        for (int i = 0; i < count; i++) {
            // Final, so each row's click listener keeps its own cargo.
            final CargoResponse cargo = shipper.getCargoList().get(i);
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_text_row, list, false);
            row.setText(cargo.getDisplayStartCity() + " → " + cargo.getDisplayEndCity() + "\n" + cargo.getName());
            // Opens the cargo detail with its id as extra 'demandId', the same extra the quote
            // list sends.
            row.setOnClickListener(v -> startActivity(new Intent(this, ZhaohuoInfoActivity.class).putExtra("demandId", cargo.getId())));
            list.addView(row);
        }
    }
}
