package com.elmetix.wlb_car.ui;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elmetix.wlb_car.util.HttpUtils;
import com.lzy.okgo.request.PostRequest;

import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's tab pages: signed calls to the app server whose subscriptions end with the
 * page, the loading and notice dialogs, and dialling.
 */
public class BaseRxDetailFragment extends SupportFragment {
    private CompositeSubscription subscriptions;
    private MaterialDialog loading;

    @Override
    public void onDestroy() {
        dismissLoading();
        unSubscribe();
        super.onDestroy();
    }

    /** A signed POST of json to the app server's path (see {@link HttpUtils#getRequest}). */
    public PostRequest getRequest(Object json, String path) {
        return HttpUtils.getRequest(_mActivity, json, path);
    }

    /** Keeps the subscription, to end it when the page goes. */
    public void addSubscribe(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /** Ends every call still running for this page. */
    public void unSubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void showLoading() {
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new MaterialDialog.Builder(_mActivity)
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showDialog(String content) {
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content(content == null ? "" : content)
                .positiveText("确定")
                .show();
    }

    /** Opens the dialler with the number filled in. */
    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
