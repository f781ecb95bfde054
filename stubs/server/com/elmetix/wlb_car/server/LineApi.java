/*
 * Backend stand-in: the line calls (special lines and warehouses with city filters, sorts and
 * search; favourites; line coupons; the driver's regular routes and followed cargo routes).
 */
package com.elmetix.wlb_car.server;

import static com.elmetix.wlb_car.server.WlbServer.page;
import static com.elmetix.wlb_car.server.WlbServer.refuse;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.server.WlbServer.Call;
import com.elmetix.wlb_car.util.constants.LineOrderByTypeEnum;
import com.elmetix.wlb_car.util.constants.SanfangOrderByTypeEnum;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

final class LineApi {
    private LineApi() {
    }

    static void register(WlbServer s) {
        Map<String, WlbServer.Api> r = s.routes;
        r.put("/api/v1/line/query", c -> list(s.store, c, "lines", false));
        r.put("/api/v1/line/search", c -> list(s.store, c, "lines", true));
        r.put("/api/v1/warehouse/query", c -> list(s.store, c, "warehouses", false));
        r.put("/api/v1/warehouse/search", c -> list(s.store, c, "warehouses", true));
        r.put("/api/v1/myFavorite/toggle", c -> favorite(s.store, c));
        r.put("/api/v1/coupon/claim", c -> claimCoupon(s.store, c));
        r.put("/api/v1/vehicleLine/list", c -> s.store.where("vehicleLines", o -> c.userId().equals(o.getString("userId"))));
        r.put("/api/v1/vehicleLine/delete", c -> CargoApi.delete(s.store, "vehicleLines", c, "线路不存在"));
        r.put("/api/v1/vehicleLine/create", c -> vehicleLine(s.store, c, false));
        r.put("/api/v1/vehicleLine/save", c -> vehicleLine(s.store, c, true));
        r.put("/api/v1/lineFollow/create", c -> lineFollow(s.store, c, false));
        r.put("/api/v1/lineFollow/save", c -> lineFollow(s.store, c, true));
        r.put("/api/v1/lineFollow/toggleSound", c -> toggleSound(s.store, c));
    }

    /** The label of a sort code the screens send. */
    static String sortLabel(String table, String code) {
        if ("lines".equals(table)) {
            for (LineOrderByTypeEnum e : LineOrderByTypeEnum.values()) if (String.valueOf(e.getCode()).equals(code)) return e.getDescription();
        } else {
            for (SanfangOrderByTypeEnum e : SanfangOrderByTypeEnum.values()) if (String.valueOf(e.getCode()).equals(code)) return e.getDescription();
        }
        return "智能排序";
    }

    /** A line's company name, a warehouse's name. */
    static String title(JSONObject o) {
        return o.getString(o.containsKey("companyName") ? "companyName" : "name");
    }

    /** Coupons of a line or warehouse (lineId: its uuid) that can still be claimed. */
    static List<JSONObject> coupons(Store st, JSONObject line) {
        return st.where("coupons", o -> Objects.equals(line.getString("uuid"), o.getString("lineId"))
                && o.getIntValue("claimed") < o.getIntValue("total"));
    }

    /** The row: the record with its distance from the caller (km, when the caller sent a position) and its coupon count. */
    static JSONObject view(Store st, JSONObject line, double lat, double lng) {
        JSONObject r = CargoApi.copy(line);
        if ((lat != 0 || lng != 0) && line.containsKey("latitude"))
            r.put("distance", CargoApi.km(lat, lng, line.getDoubleValue("latitude"), line.getDoubleValue("longitude")));
        r.put("couponCount", coupons(st, line).size());
        return r;
    }

    private static Object list(Store st, Call c, String table, boolean search) {
        JSONObject q = c.obj();
        double lat = q.getDoubleValue("latitude"), lng = q.getDoubleValue("longitude");
        String key = q.getString("keyWord");
        boolean special = q.getBooleanValue("specialOffer");
        List<JSONObject> rows = st.table(table).stream()
                .filter(o -> !special || o.getBooleanValue("specialOffer"))
                .filter(o -> search ? key == null || String.valueOf(title(o)).contains(key)
                        : CargoApi.city(q.getString("startCity"), o.getString("startCity")) && CargoApi.city(q.getString("endCity"), o.getString("endCity")))
                .map(o -> view(st, o, lat, lng)).collect(Collectors.toList());
        String sort = search ? "智能排序" : sortLabel(table, q.getString("orderBy"));
        Function<JSONObject, Double> by;
        switch (sort) {
            case "星级优先": by = o -> -o.getDoubleValue("star"); break;
            case "点击量优先": by = o -> -o.getDoubleValue("clickNumber"); break;
            case "距离优先": by = o -> o.containsKey("distance") ? o.getDoubleValue("distance") : Double.MAX_VALUE; break;
            case "优惠券优先": by = o -> -o.getDoubleValue("couponCount"); break;
            case "邀请量优先": by = o -> -o.getDoubleValue("inviteCount"); break;
            case "成交量优先": by = o -> -o.getDoubleValue("dealCount"); break;
            case "代理优先": by = o -> o.getBooleanValue("agent") ? 0.0 : 1.0; break;
            default: by = o -> -(o.getDoubleValue("star") * 1000 + o.getDoubleValue("dealCount"));
        }
        rows.sort(Comparator.comparing(by));
        String word = "lines".equals(table) ? "条专线" : "家快运物流";
        return page(c, rows, l -> {
            JSONObject r = new JSONObject(true);
            r.put("lines".equals(table) ? "lineQueryList" : "warehouseQueryList", l);
            r.put("message", "为您找到" + rows.size() + word);
            return r;
        });
    }

    private static Object favorite(Store st, Call c) {
        JSONObject q = c.obj();
        String target = q.getString("targetId"), category = q.getString("category");
        JSONObject f = st.first("favorites", o -> c.userId().equals(o.getString("userId"))
                && Objects.equals(target, o.getString("targetId")) && Objects.equals(category, o.getString("category")));
        if (f != null) {
            st.remove("favorites", f.getString("id"));
            return false;
        }
        JSONObject o = Store.pick(q, "category", "targetId");
        o.put("userId", c.userId());
        st.insert("favorites", o);
        return true;
    }

    private static Object claimCoupon(Store st, Call c) {
        JSONObject coupon = st.byId("coupons", c.str());
        if (coupon == null) refuse("优惠券不存在");
        if (st.first("accountCoupons", o -> c.userId().equals(o.getString("userId")) && coupon.getString("id").equals(o.getString("couponId"))) != null)
            refuse("您已领取过该优惠券");
        if (coupon.getIntValue("claimed") >= coupon.getIntValue("total")) refuse("优惠券已领完");
        coupon.put("claimed", coupon.getIntValue("claimed") + 1);
        JSONObject o = Store.pick(coupon, "amount", "lineId");
        o.put("userId", c.userId());
        o.put("couponId", coupon.getString("id"));
        o.put("code", String.valueOf(10000000 + (int) (Math.random() * 90000000)));
        st.insert("accountCoupons", o);
        o.put("obtainedId", o.getString("id"));
        return o;
    }

    private static Object vehicleLine(Store st, Call c, boolean save) {
        JSONObject q = c.obj();
        List<JSONObject> mine = st.where("vehicleLines", o -> c.userId().equals(o.getString("userId")));
        if (mine.stream().anyMatch(o -> !o.getString("id").equals(q.getString("id"))
                && Objects.equals(o.getString("startCity"), q.getString("startCity")) && Objects.equals(o.getString("endCity"), q.getString("endCity"))))
            refuse("该线路已添加");
        if (save) {
            CargoApi.mine(st, "vehicleLines", q.getString("id"), c, "线路不存在");
            st.byId("vehicleLines", q.getString("id")).putAll(Store.pick(q, "startCity", "endCity"));
            return null;
        }
        if (mine.size() >= st.settings.getIntValue("maxVehicleLines")) refuse("常跑线路最多添加" + st.settings.getIntValue("maxVehicleLines") + "条");
        JSONObject o = Store.pick(q, "startCity", "endCity");
        o.put("userId", c.userId());
        st.insert("vehicleLines", o);
        return null;
    }

    private static Object lineFollow(Store st, Call c, boolean save) {
        JSONObject q = c.obj();
        JSONObject o = Store.pick(q, "startCity", "endCity", "length", "model", "notify", "weightEnd", "volumeEnd");
        if (save) {
            CargoApi.mine(st, "lineFollows", q.getString("id"), c, "线路不存在");
            st.byId("lineFollows", q.getString("id")).putAll(o);
            return Integer.valueOf(q.getString("id"));
        }
        o.put("userId", c.userId());
        return Integer.valueOf(st.insert("lineFollows", o).getString("id"));
    }

    private static Object toggleSound(Store st, Call c) {
        JSONObject q = c.obj();
        CargoApi.mine(st, "lineFollows", q.getString("id"), c, "线路不存在");
        boolean on = q.getBooleanValue("notify");
        st.byId("lineFollows", q.getString("id")).put("notify", on);
        return on ? 1 : 0;
    }
}
