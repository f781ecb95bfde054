// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves. Own small
// code written from the app's calls: the map of a MapView; it draws nothing, so it only keeps the marker listener.
package com.baidu.mapapi.map;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private OnMarkerClickListener markerClickListener;

    public void clear() {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }
}
