/*
 * Backend stand-in: the calls of the start, sign-in and main tab screens (start parameters, SMS
 * code, sign-in, the followed cargo lines with their new cargo).
 */
package com.elmetix.wlb_car.server;

import static com.elmetix.wlb_car.server.WlbServer.refuse;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.server.WlbServer.Call;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

final class MainApi {
    private MainApi() {
    }

    static void register(WlbServer s) {
        Map<String, WlbServer.Api> r = s.routes;
        r.put("/api/v1/appStart/getParameter", c -> parameter(s.store, c));
        r.put("/api/v1/sms/send", c -> sendSms(s, c));
        r.put("/api/login", c -> login(s, c));
        r.put("/api/v1/lineFollow/list", c -> lineFollows(s.store, c));
        r.put("/api/v1/lineFollow/delete", c -> CargoApi.delete(s.store, "lineFollows", c, "线路不存在"));
        s.open.add("/api/v1/appStart/getParameter");
        s.open.add("/api/v1/sms/send");
        s.open.add("/api/login");
    }

    /** "1.2.10" before "1.10"; an unknown (empty) version is before nothing. */
    static boolean older(String version, String than) {
        if (version == null || version.isEmpty() || than == null) return false;
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /**
     * The system parameters, and the start data of the app's version (data): the latest version,
     * suggested when the app's is older and forced when it is older than the least one still
     * served; for a signed-in driver, the newest unread order waiting for him.
     */
    private static Object parameter(Store st, Call c) {
        JSONObject latest = st.settings.getJSONObject("appVersion");
        JSONObject version = Store.pick(latest, "appVersion", "memo", "downloadUrl");
        version.put("suggestedUpdate", older(c.str(), latest.getString("appVersion")));
        version.put("forceUpdate", older(c.str(), latest.getString("minVersion")));
        JSONObject start = new JSONObject(true);
        start.put("appVersionResponse", version);
        if (c.user != null) {
            st.where("orders", o -> c.userId().equals(o.getString("driverId")) && o.getIntValue("status") == 1 && o.getBooleanValue("read"))
                    .stream().max(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")))
                    .ifPresent(order -> {
                        JSONObject detail = new JSONObject(true);
                        detail.put("cargoOrder", CargoApi.orderView(st, order));
                        JSONObject cargo = st.byId("cargo", order.getString("cargoId"));
                        detail.put("cargo", cargo == null ? null : CargoApi.cargoView(st, cargo, c.userId()));
                        start.put("cargoOrderResponse", detail);
                    });
        }
        JSONObject r = new JSONObject(true);
        r.put("systemProperty", st.settings.getJSONObject("systemProperty"));
        r.put("appStart", start);
        return r;
    }

    /** A user who may sign in with the phone: one that exists and was not removed. */
    private static JSONObject account(Store st, String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) refuse("手机号格式不正确，请输入正确的手机号码");
        JSONObject u = st.first("users", o -> phone.equals(o.getString("mobilePhone")) && !o.getBooleanValue("removed"));
        if (u == null) refuse("该手机号还未注册");
        return u;
    }

    private static Object sendSms(WlbServer s, Call c) {
        account(s.store, c.str());
        s.sendSms(c.str());
        return null;
    }

    /** The code is good once; the user gets a token if he has none (after removal or a first sign-in). */
    private static Object login(WlbServer s, Call c) {
        JSONObject q = c.obj();
        String phone = q.getString("mobilePhone");
        JSONObject u = account(s.store, phone);
        String code = s.smsCodes.get(phone);
        if (code == null || !code.equals(q.getString("code"))) refuse("验证码错误，请重新输入");
        s.smsCodes.remove(phone);
        if (u.getString("token") == null) u.put("token", "tk-" + UUID.randomUUID());
        JSONObject r = new JSONObject(true);
        r.put("token", u.getString("token"));
        r.put("user", AccountApi.userView(u));
        return r;
    }

    /** The caller's followed lines, each with the count of open cargo on it from the last 24 hours. */
    private static Object lineFollows(Store st, Call c) {
        String since = Store.now(System.currentTimeMillis() - 86400_000L);
        List<JSONObject> lines = st.where("lineFollows", o -> c.userId().equals(o.getString("userId")));
        return lines.stream().map(line -> {
            JSONObject r = CargoApi.copy(line);
            r.put("cargoCount", st.where("cargo", o -> !o.getBooleanValue("deleted") && !o.getBooleanValue("reserved")
                    && Objects.toString(o.getString("gmtModified"), "").compareTo(since) >= 0
                    && CargoApi.city(line.getString("startCity"), o.getString("startCity"))
                    && CargoApi.city(line.getString("endCity"), o.getString("endCity"))
                    && CargoApi.oneOf(line.getString("length"), o.getString("length"))
                    && CargoApi.oneOf(line.getString("model"), o.getString("model"))
                    && CargoApi.atMost(line.getBigDecimal("weightEnd"), o.getBigDecimal("weight"))
                    && CargoApi.atMost(line.getBigDecimal("volumeEnd"), o.getBigDecimal("volume"))).size());
            return r;
        }).collect(Collectors.toList());
    }
}
