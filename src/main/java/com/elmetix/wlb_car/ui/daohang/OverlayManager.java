package com.elmetix.wlb_car.ui.daohang;

import com.baidu.mapapi.map.BaiduMap;

/**
 * The overlays of one thing shown on a BaiduMap (a route's line and markers), added, framed and
 * told of marker taps together.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    final BaiduMap baiduMap;

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** Puts the overlays on the map. */
    public abstract void addToMap();

    /** Moves the map so that all the overlays show. */
    public abstract void zoomToSpan();
}
