/*
 * Builds one route URI per map app from the two Poi coordinates; each button passes its URI to
 * open(), which closes the sheet and starts an ACTION_VIEW activity for it. If no installed app
 * handles the URI's scheme, a toast names the app.
 */
package com.elmetix.wlb_car.util.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.elmetix.wlb_car.R;

/**
 * Offers the installed map apps for driving directions from start to end and opens the one
 * chosen; an app that is not installed gets a toast.
 */
public class DaohangDialog extends Dialog {

    public DaohangDialog(Context context, Poi start, Poi end) {
        super(context, R.style.DialogStype1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_daohang, null);
        // Both points are read once here and used by all three URIs.
        LatLng s = start.getCoordinate(), e = end.getCoordinate();
        view.findViewById(R.id.daohang_gaode).setOnClickListener(v -> open("高德地图",
                "amapuri://route/plan/?slat=" + s.latitude + "&slon=" + s.longitude
                        + "&dlat=" + e.latitude + "&dlon=" + e.longitude + "&dev=0&t=0"));
        // coord_type=gcj02 tells the Baidu app the points are in the GCJ-02 system that AMap uses,
        // so it does not read them as its own coordinates.
        view.findViewById(R.id.daohang_baidu).setOnClickListener(v -> open("百度地图",
                "baidumap://map/direction?origin=" + s.latitude + "," + s.longitude
                        + "&destination=" + e.latitude + "," + e.longitude + "&coord_type=gcj02&mode=driving"));
        view.findViewById(R.id.daohang_tencent).setOnClickListener(v -> open("腾讯地图",
                "qqmap://map/routeplan?type=drive&fromcoord=" + s.latitude + "," + s.longitude
                        + "&tocoord=" + e.latitude + "," + e.longitude));
        view.findViewById(R.id.daohang_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A full-width sheet at the bottom of the screen.
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    private void open(String appName, String uri) {
        // Dismissed before starting, so the sheet is gone when the user comes back from the map
        // app or sees the toast.
        dismiss();
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            MyToast.toastShow("您还没有安装" + appName, getContext());
        }
    }
}
