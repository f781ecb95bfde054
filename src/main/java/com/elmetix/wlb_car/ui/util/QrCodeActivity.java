/*
 * Shows the user's QR business card. request() fetches /api/v1/account/qrCode and switches the
 * loading layout between loading, success and error. setValue() fills the avatar, name, plate, a
 * QR image drawn from the card's content and a two-column grid of lines. The reload button calls
 * request() again.
 */
package com.elmetix.wlb_car.ui.util;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.QrcodeAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.response.QrCodeResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.qr.QRCodeUtil;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The driver's QR business card: the driver, the vehicle, the QR code of the card's content and
 * the driver's lines.
 */
public class QrCodeActivity extends BaseRxDetailActivity {
    /**
     * Also serves as the error screen whose reload button repeats the request.
     */
    LoadingLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的二维码");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        loading = findViewById(R.id.qrcode_loading);
        loading.setOnReloadListener(v -> request());
        request();
    }

    public void request() {
        // Set to loading on each call, so a reload shows progress again.
        loading.setStatus(LoadingLayout.Loading);
        addSubscribe(getRequest(new ApiRequest<String>(), "/api/v1/account/qrCode").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse<QrCodeResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<QrCodeResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        setValue(response.getData());
                        loading.setStatus(LoadingLayout.Success);
                    } else {
                        // A server message becomes the error text. A network failure instead gets
                        // the fixed text set below.
                        loading.setErrorText(response.getMessage());
                        loading.setStatus(LoadingLayout.Error);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loading.setErrorText("请求失败,请检查网络后重试");
                    loading.setStatus(LoadingLayout.Error);
                }));
    }

    /**
     * Called only on success. It writes every view each time, so a second successful load replaces
     * the first.
     */
    void setValue(QrCodeResponse card) {
        // The avatar is loaded through GlideImageLoader, with R.mipmap.left_logo passed as the
        // last argument.
        GlideImageLoader.displayCirlImage(this, card.getAvatarThumbnail(), findViewById(R.id.qrcode_head), R.mipmap.left_logo);
        ((TextView) findViewById(R.id.qrcode_name)).setText(card.getName());
        ((TextView) findViewById(R.id.qrcode_car)).setText(card.getPlateNumber());
        ((ImageView) findViewById(R.id.qrcode_image)).setImageBitmap(QRCodeUtil.createQRCodeBitmap(card.getContent(), 500, 500,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2f, null));
        // The lines are laid out in a grid with two columns.
        RecyclerView lines = findViewById(R.id.qrcode_recycle);
        lines.setLayoutManager(new GridLayoutManager(this, 2));
        // A null line list becomes an empty list, so the adapter always gets a list to show.
        lines.setAdapter(new QrcodeAdapter(card.getLineList() == null ? new ArrayList<>() : card.getLineList()));
    }
}
