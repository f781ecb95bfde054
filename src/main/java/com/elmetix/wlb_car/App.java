package com.elmetix.wlb_car;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.elmetix.wlb_car.util.HttpUtils;
import com.elmetix.wlb_car.util.view.window.OrderTipDialog;
import com.amap.api.services.core.ServiceSettings;
import com.lzy.okgo.OkGo;

/**
 * The application: sets up the HTTP client every call runs on and the map SDK, and holds what
 * the screens share (the last location fix, the new-order tip on show).
 */
public class App extends Application {
    private static App intence;
    private BDLocation bdLocation;
    private OrderTipDialog orderTipDialog;

    public static App getIntence() {
        return intence;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intence = this;
        OkGo.init(this);
        // The client sends every call to the wlb.server property's server when it is set.
        OkGo.getInstance().setOkHttpClient(HttpUtils.buildClient());
        SDKInitializer.initialize(this);
        // The map search SDK refuses to work until the privacy terms are recorded as shown and agreed.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
    }

    /** The last location fix; null until the first one. */
    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    /** The new-order tip dialog on show, so a later push can close it; null when none. */
    public OrderTipDialog getOrderTipDialog() {
        return orderTipDialog;
    }

    public void setOrderTipDialog(OrderTipDialog orderTipDialog) {
        this.orderTipDialog = orderTipDialog;
    }
}
