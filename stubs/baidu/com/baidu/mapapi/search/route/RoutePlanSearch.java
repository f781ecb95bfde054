// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves. Own small
// code written from the app's calls: route search. Each end is located through the map web geocoder the app
// itself calls (GET /geocoder/v2/?address=city+place, sent through OkGo's client so the app's server
// setting applies); the one route given back is the straight line between the two points. Results
// come on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RoutePlanSearch {
    private static final String GEOCODER = "http://api.map.baidu.com/geocoder/v2/";

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.mFrom == null || option.mTo == null) return false;
        final String from = place(option.mFrom);
        final String to = place(option.mTo);
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        client.newCall(geocode(from)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LatLng a = point(response);
                LatLng b = null;
                if (a != null) {
                    try {
                        b = point(client.newCall(geocode(to)).execute());
                    } catch (IOException ignored) {
                        // b stays null: no route
                    }
                }
                deliver(a, b);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(LatLng a, LatLng b) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (a != null && b != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            int metres = (int) Math.round(DistanceUtil.getDistance(a, b));
            result.getRouteLines().add(new DrivingRouteLine(metres));
        }
        main.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
    }

    private static String place(PlanNode node) {
        String city = node.getCity() == null ? "" : node.getCity();
        return city + (node.getName() == null ? "" : node.getName());
    }

    private static Request geocode(String address) {
        HttpUrl url = HttpUrl.get(GEOCODER).newBuilder()
                .addQueryParameter("address", address)
                .addQueryParameter("output", "json").build();
        return new Request.Builder().url(url).get().build();
    }

    /** The result.location of a geocoder answer, or null when there is none. */
    private static LatLng point(Response response) {
        try (Response r = response) {
            if (!r.isSuccessful() || r.body() == null) return null;
            JSONObject result = new JSONObject(r.body().string()).optJSONObject("result");
            JSONObject location = result == null ? null : result.optJSONObject("location");
            if (location == null || !location.has("lat") || !location.has("lng")) return null;
            return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
        } catch (Exception e) {
            return null;
        }
    }
}
