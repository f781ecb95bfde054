/*
 * Reads the position extras in onCreate and forwards the resume, pause and destroy calls to the
 * MapView, on top of the base screen's own lifecycle work.
 */
package com.elmetix.wlb_car.ui.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;

/**
 * A vehicle's last known position: the map centred on extras "lat"/"lng" (when both are passed),
 * with the address ("address") and the time of the fix ("lasttime").
 */
public class TraceActivity extends BaseRxDetailActivity {
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base onCreate first, which registers this screen with ActivityController.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_trace);
        ((TextView) findViewById(R.id.toolbar_title)).setText("车辆位置");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.trace_map);
        // Both extras must be present. Otherwise the map keeps its default centre and zoom, and
        // the 0 fallbacks of getDoubleExtra are never reached.
        if (getIntent().hasExtra("lat") && getIntent().hasExtra("lng")) {
            LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
        }
        // A null or empty address is shown as 未知. The time extra gets no such fallback.
        String address = getIntent().getStringExtra("address");
        ((TextView) findViewById(R.id.trace_info)).setText("最近定位地址：" + (TextUtils.isEmpty(address) ? "未知" : address)
                + "\n最近定位时间：" + getIntent().getStringExtra("lasttime"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the screen's lifecycle only through these forwarded calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The base cleanup runs first: it dismisses the loading dialog, ends the subscriptions and
        // removes the screen from ActivityController. Then the map is released.
        super.onDestroy();
        mapView.onDestroy();
    }
}
