package com.elmetix.wlb_car.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.HttpUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: the signed calls to the app server, whose subscriptions end with the
 * screen, the loading and notice dialogs, dialling, and the screen's place in ActivityController.
 */
public class BaseRxDetailActivity extends SupportActivity {
    private CompositeSubscription subscriptions;
    private MaterialDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(this);
        initSlidable();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the screen's own onCreate, so its views are bound when a screen styles the bar.
        setLightMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        unSubscribe();
        ActivityController.removeActivity(this);
        if (ActivityController.getCurrentActivity() == this) {
            ActivityController.setCurrentActivity(null);
        }
        super.onDestroy();
    }

    /** A white status bar with dark icons; screens drawn under the bar override this. */
    protected void setLightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Hook for closing a screen by a swipe from its edge. This build has no swipe-back library,
     * so screens close with back only; the main screen overrides it with nothing.
     */
    protected void initSlidable() {
    }

    /** The screen's toolbar as its action bar, with no title or up arrow of its own. */
    public void initToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /** A signed POST of json to the app server's path (see {@link HttpUtils#getRequest}). */
    public PostRequest getRequest(Object json, String path) {
        return HttpUtils.getRequest(this, json, path);
    }

    /** A signed multipart POST (see {@link HttpUtils#getImageRequest}). */
    public PostRequest getImageRequest(ApiRequest request, String path) {
        return HttpUtils.getImageRequest(this, request, path);
    }

    /** The JSON text of a request to a service other than the app server. */
    public String getRequestJson(Map<String, Object> params) {
        return JSON.toJSONString(params);
    }

    /** Keeps the subscription, to end it when the screen goes. */
    public void addSubscribe(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /** Ends every call still running for this screen. */
    public void unSubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void showLoading() {
        if (loading == null) {
            loading = new MaterialDialog.Builder(this)
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showDialog(String content) {
        if (isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(content == null ? "" : content)
                .positiveText("确定")
                .show();
    }

    /** Asks to confirm; onConfirm runs on 确定, 取消 just closes. */
    public void showDialog(String content, MaterialDialog.SingleButtonCallback onConfirm) {
        if (isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(content)
                .positiveText("确定")
                .onPositive(onConfirm)
                .negativeText("取消")
                .show();
    }

    /** Why a call failed before the server answered. */
    public void showDialog(Throwable e) {
        showDialog(HttpUtils.getErrorText(e));
    }

    /** Opens the dialler with the number filled in. */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
