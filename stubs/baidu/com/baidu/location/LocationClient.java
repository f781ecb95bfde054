// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves. Own
// small code written from the app's calls: no positioning hardware here: start() reports, on the main thread, the fix
// set by the system property wlb.location ("lat,lng,province,city,address"), and nothing when it is
// unset or unreadable.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private void report() {
        BDLocation fix = fromProperty(System.getProperty("wlb.location"));
        if (!started || fix == null) return;
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }

    private static BDLocation fromProperty(String value) {
        if (value == null) return null;
        String[] p = value.split(",", 5);
        if (p.length < 5) return null;
        try {
            double lat = Double.parseDouble(p[0].trim());
            double lng = Double.parseDouble(p[1].trim());
            return new BDLocation(lat, lng, new Address(p[2].trim(), p[3].trim(), "", p[4].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
