/*
 * Backend stand-in: the cargo and order calls (cargo, quotes, phone calls, carried orders,
 * freight changes and surcharges, receipts and other uploads, freight refund, driver card).
 */
package com.elmetix.wlb_car.server;

import static com.elmetix.wlb_car.server.WlbServer.page;
import static com.elmetix.wlb_car.server.WlbServer.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.moudle.newmoudle.response.ChangeStatusEnum;
import com.elmetix.wlb_car.server.WlbServer.Call;
import com.elmetix.wlb_car.util.constants.CargoOrderAdjustmentCategoryEnum;
import com.elmetix.wlb_car.util.constants.FileTypeEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

final class CargoApi {
    private CargoApi() {
    }

    static void register(WlbServer s) {
        Map<String, WlbServer.Api> r = s.routes;
        r.put("/api/v1/cargo/get", c -> cargoGet(s.store, c));
        r.put("/api/v1/cargo/query", c -> cargoQuery(s.store, c));
        r.put("/api/v1/cargoOffer/create", c -> offerCreate(s.store, c));
        r.put("/api/v1/cargoOffer/save", c -> offerSave(s.store, c));
        r.put("/api/v1/cargoOffer/delete", c -> delete(s.store, "offers", c, "报价不存在"));
        r.put("/api/v1/phoneCall/create", c -> phoneCallCreate(s.store, c));
        r.put("/api/v1/phoneCall/myCargoCall", c -> myCargoCalls(s.store, c));
        r.put("/api/v1/phoneCall/delete", c -> delete(s.store, "phoneCalls", c, "记录不存在"));
        r.put("/api/v1/cargoOrder/list", c -> orderList(s.store, c));
        r.put("/api/v1/cargoOrder/get", c -> orderGet(s.store, c));
        r.put("/api/v1/cargoOrder/unreadCount", c -> unreadCount(s.store, c));
        r.put("/api/v1/cargoOrder/getShareOrderNO", c -> shareOrderNo(s.store, c));
        r.put("/api/pay/payOrder/refund", c -> refund(s.store, c));
        r.put("/api/v1/file/fileUpload", c -> fileUpload(s.store, c));
        r.put("/api/v1/cargoOrderAdjustment/get", c -> adjustmentGet(s.store, c));
        r.put("/api/v1/cargoOrderAdjustment/create", c -> adjustmentCreate(s.store, c));
        r.put("/api/v1/cargoOrderAdjustment/agree", c -> adjustmentAnswer(s.store, c, true));
        r.put("/api/v1/cargoOrderAdjustment/reject", c -> adjustmentAnswer(s.store, c, false));
        r.put("/api/v1/vehicle/driverInfo", c -> driverInfo(s.store, c));
    }

    /** True when the record exists and belongs to the caller; refuses otherwise. */
    static boolean mine(Store st, String table, String id, Call c, String missing) {
        JSONObject o = st.byId(table, id);
        if (o == null || !c.userId().equals(o.getString("userId"))) refuse(missing);
        return true;
    }

    static Object delete(Store st, String table, Call c, String missing) {
        mine(st, table, c.str(), c, missing);
        st.remove(table, c.str());
        return null;
    }

    static JSONObject copy(JSONObject o) {
        return new JSONObject(new java.util.LinkedHashMap<>(o));
    }

    // ---- cargo ---------------------------------------------------------------------------

    /** The cargo as the driver sees it: the shipper's name and company, and the caller's own quote and call. */
    static JSONObject cargoView(Store st, JSONObject cargo, String me) {
        JSONObject r = copy(cargo);
        String id = cargo.getString("id");
        JSONObject owner = st.byId("users", cargo.getString("userId"));
        if (owner != null) {
            r.put("userName", owner.getString("name"));
            r.put("avatarThumbnail", owner.getString("avatarThumbnail"));
            r.put("comName", owner.getString("comName"));
            r.put("mobilePhone", owner.getString("mobilePhone"));
            r.put("deposit", owner.getBoolean("deposit"));
        }
        r.put("cargoNum", st.where("cargo", o -> Objects.equals(o.getString("userId"), cargo.getString("userId"))).size());
        r.put("offerCount", st.where("offers", o -> id.equals(o.getString("cargoId"))).size());
        r.put("phoneCallCount", st.where("phoneCalls", o -> "1".equals(o.getString("category")) && id.equals(o.getString("targetId"))).size());
        JSONObject offer = st.first("offers", o -> id.equals(o.getString("cargoId")) && me.equals(o.getString("userId")));
        if (offer != null) {
            r.put("offerId", offer.getString("id"));
            r.put("offerHeavy", offer.get("heavy"));
            r.put("offerSoft", offer.get("soft"));
            r.put("offerAmount", offer.get("amount"));
            r.put("offerMemo", offer.get("memo"));
        }
        JSONObject call = st.first("phoneCalls", o -> "1".equals(o.getString("category")) && id.equals(o.getString("targetId")) && me.equals(o.getString("userId")));
        r.put("phoneCallId", call == null ? null : call.getString("id"));
        r.put("callId", call == null ? null : call.getString("id"));
        return r;
    }

    private static Object cargoGet(Store st, Call c) {
        JSONObject cargo = st.byId("cargo", c.str());
        if (cargo == null) refuse("货源不存在");
        return cargoView(st, cargo, c.userId());
    }

    /** Cities match when either names the other ("*" or empty: anywhere). */
    static boolean city(String wanted, String actual) {
        if (wanted == null || wanted.isEmpty() || "*".equals(wanted) || "全国".equals(wanted)) return true;
        if (actual == null) return false;
        String w = wanted.replaceAll("[\\s,，-]", ""), a = actual.replaceAll("[\\s,，-]", "");
        return a.contains(w) || w.contains(a);
    }

    /** One of the listed values ("4.2米,6.8米"; empty or 不限: any). */
    static boolean oneOf(String wanted, String actual) {
        if (wanted == null || wanted.trim().isEmpty() || wanted.contains("不限")) return true;
        for (String w : wanted.split("[,，]"))
            if (actual != null && (actual.contains(w.trim()) || w.trim().contains(actual))) return true;
        return false;
    }

    static boolean atMost(BigDecimal limit, BigDecimal v) {
        return limit == null || limit.signum() == 0 || v == null || v.compareTo(limit) <= 0;
    }

    private static Object cargoQuery(Store st, Call c) {
        JSONObject q = c.obj();
        List<JSONObject> rows = st.where("cargo", o -> !o.getBooleanValue("deleted") && !o.getBooleanValue("reserved")
                && city(q.getString("startCity"), o.getString("startCity")) && city(q.getString("endCity"), o.getString("endCity"))
                && oneOf(q.getString("length"), o.getString("length")) && oneOf(q.getString("model"), o.getString("model"))
                && atMost(q.getBigDecimal("weightEnd"), o.getBigDecimal("weight")) && atMost(q.getBigDecimal("volumeEnd"), o.getBigDecimal("volume")));
        rows.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("gmtModified"))).reversed());
        String me = c.userId();
        return page(c, rows.stream().map(o -> cargoView(st, o, me)).collect(Collectors.toList()), WlbServer.under("cargoQueryList"));
    }

    private static Object offerCreate(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject cargo = st.byId("cargo", q.getString("cargoId"));
        if (cargo == null || cargo.getBooleanValue("deleted") || cargo.getBooleanValue("reserved")) refuse("货源已失效");
        if (c.userId().equals(cargo.getString("userId"))) refuse("您不能给自己货源报价");
        if (st.first("offers", o -> cargo.getString("id").equals(o.getString("cargoId")) && c.userId().equals(o.getString("userId"))) != null)
            refuse("您已报过价");
        JSONObject o = Store.pick(q, "heavy", "soft", "amount", "memo");
        o.put("cargoId", cargo.getString("id"));
        o.put("userId", c.userId());
        st.insert("offers", o);
        return Store.pick(o, "id");
    }

    private static Object offerSave(Store st, Call c) {
        JSONObject q = c.obj();
        mine(st, "offers", q.getString("id"), c, "报价不存在");
        st.byId("offers", q.getString("id")).putAll(Store.pick(q, "heavy", "soft", "amount", "memo"));
        return null;
    }

    // ---- phone calls ---------------------------------------------------------------------

    private static Object phoneCallCreate(Store st, Call c) {
        JSONObject o = Store.pick(c.obj(), "callPhone", "targetId", "category", "userType");
        o.put("userId", c.userId());
        return st.insert("phoneCalls", o).getString("id");
    }

    private static Object myCargoCalls(Store st, Call c) {
        List<JSONObject> rows = st.where("phoneCalls", o -> c.userId().equals(o.getString("userId")) && "1".equals(o.getString("category")));
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed());
        return page(c, rows.stream().map(call -> {
            JSONObject cargo = st.byId("cargo", call.getString("targetId"));
            JSONObject r = cargo == null ? new JSONObject() : cargoView(st, cargo, c.userId());
            r.put("cargoUserPhone", r.getString("mobilePhone"));
            r.putAll(Store.pick(call, "id", "targetId", "callPhone", "gmtCreate"));
            return r;
        }).collect(Collectors.toList()));
    }

    // ---- orders --------------------------------------------------------------------------

    /** The order row: the order with its shipper and cargo summary (the nested pay and appeal records left out). */
    static JSONObject orderView(Store st, JSONObject order) {
        JSONObject r = copy(order);
        for (String k : new String[]{"payOrderFreight", "payOrderDeposit", "cargoOrderAppeal", "invoiceQualification", "driverId", "shareNo"}) r.remove(k);
        JSONObject shipper = st.byId("users", order.getString("userId"));
        if (shipper != null) {
            r.put("userName", shipper.getString("name"));
            r.put("userAvatar", shipper.getString("avatarThumbnail"));
            r.put("userCompany", shipper.getString("comName"));
            r.put("userPhone", shipper.getString("mobilePhone"));
            r.put("shipperPhone", shipper.getString("mobilePhone"));
        }
        JSONObject cargo = st.byId("cargo", order.getString("cargoId"));
        if (cargo != null)
            r.putAll(Store.pick(cargo, "displayStartCity", "displayEndCity", "name", "weight", "volume", "multiple", "childList", "commissionRate", "guaranteedType"));
        JSONObject appeal = order.getJSONObject("cargoOrderAppeal");
        r.put("appealStatus", appeal == null ? -1 : appeal.getIntValue("status"));
        r.put("comment", st.first("comments", o -> order.getString("id").equals(o.getString("orderId"))) != null);
        return r;
    }

    static boolean carrier(JSONObject order, Call c, Integer type) {
        return c.userId().equals(order.getString(type != null && type == 1 ? "userId" : "driverId"));
    }

    private static Object orderList(Store st, Call c) {
        JSONObject q = c.obj();
        Integer type = q.getInteger("type"), status = q.getInteger("status"), period = q.getInteger("searchPeriod");
        String key = q.getString("keyWord");
        int[] days = {0, 7, 30, 60, 90};
        Date since = period == null || period <= 0 || period >= days.length ? null
                : new Date(System.currentTimeMillis() - days[period] * 86400_000L);
        List<JSONObject> rows = st.where("orders", o -> carrier(o, c, type)).stream().filter(o -> status == null || status == o.getIntValue("status"))
                .filter(o -> since == null || !Store.date(o.getString("gmtCreate")).before(since))
                .map(o -> orderView(st, o))
                .filter(o -> key == null || key.isEmpty() || (o.getString("orderNumber") + o.getString("userName") + o.getString("userCompany")
                        + o.getString("displayStartCity") + o.getString("displayEndCity") + o.getString("name")).contains(key))
                .sorted(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed())
                .collect(Collectors.toList());
        return page(c, rows, WlbServer.under("cargoOrderResponseList"));
    }

    private static JSONObject myOrder(Store st, Call c, String id, Integer type) {
        JSONObject order = st.byId("orders", id);
        if (order == null || !carrier(order, c, type)) refuse("订单不存在");
        return order;
    }

    private static Object orderGet(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject order = myOrder(st, c, q.getString("id"), q.getInteger("type"));
        order.put("read", false);
        JSONObject r = new JSONObject(true);
        r.put("cargoOrder", orderView(st, order));
        JSONObject cargo = st.byId("cargo", order.getString("cargoId"));
        r.put("cargo", cargo == null ? null : cargoView(st, cargo, c.userId()));
        r.put("cargoOrderComment", st.first("comments", o -> order.getString("id").equals(o.getString("orderId"))));
        for (String k : new String[]{"payOrderFreight", "payOrderDeposit", "cargoOrderAppeal", "invoiceQualification", "cargoContractStatus", "depositType", "receipted"})
            r.put(k, order.get(k));
        return r;
    }

    private static Object unreadCount(Store st, Call c) {
        JSONObject r = new JSONObject(true);
        r.put("deliveryNumber", st.where("orders", o -> o.getBooleanValue("read") && c.userId().equals(o.getString("userId"))).size());
        r.put("shipNumber", st.where("orders", o -> o.getBooleanValue("read") && c.userId().equals(o.getString("driverId"))).size());
        return r;
    }

    private static Object shareOrderNo(Store st, Call c) {
        String number = c.str();
        JSONObject order = st.first("orders", o -> Objects.equals(number, o.getString("orderNumber")) && c.userId().equals(o.getString("driverId")));
        if (order == null) refuse("订单不存在");
        if (!order.getBooleanValue("share")) refuse("该订单没有红包可分享");
        if (order.getString("shareNo") == null) order.put("shareNo", "HB" + number);
        return order.getString("shareNo");
    }

    /** Returns the freight the shipper paid online: the amount plus a 0.6 % fee leave the driver's balance. */
    private static Object refund(Store st, Call c) {
        JSONObject q = c.obj();
        String payId = q.getString("id");
        JSONObject order = st.first("orders", o -> o.getJSONObject("payOrderFreight") != null
                && Objects.equals(payId, o.getJSONObject("payOrderFreight").getString("id")) && c.userId().equals(o.getString("driverId")));
        if (order == null) refuse("支付单不存在");
        String pwd = c.user.getString("payPwd");
        if (pwd == null) refuse("您未设置支付密码");
        if (!pwd.equalsIgnoreCase(String.valueOf(q.getString("payPwd")))) refuse("支付密码错误");
        if (order.getIntValue("freightStatus") != 1) refuse("该运费不可退还");
        JSONObject pay = order.getJSONObject("payOrderFreight");
        BigDecimal amount = pay.getBigDecimal("payAmount") != null ? pay.getBigDecimal("payAmount") : pay.getBigDecimal("amount");
        BigDecimal total = amount.add(amount.multiply(new BigDecimal("0.006")).setScale(2, RoundingMode.HALF_UP));
        debit(st, c, total, "退还运费 " + order.getString("orderNumber"));
        order.put("freightStatus", 2);
        pay.put("refundMemo", q.getString("refundMemo"));
        return null;
    }

    /**
     * Pays from the caller's balance, the stand-in's own bookkeeping (an accountFlows record). The
     * outside channels (Alipay, WeChat, bank card) are billing: a pay path answers them as unpaid.
     */
    static void debit(Store st, Call c, BigDecimal amount, String memo) {
        BigDecimal balance = c.user.getBigDecimal("amount");
        if (balance == null || balance.compareTo(amount) < 0) refuse("账户余额不足");
        c.user.put("amount", balance.subtract(amount));
        JSONObject flow = new JSONObject(true);
        flow.put("userId", c.userId());
        flow.put("amount", amount.negate());
        flow.put("memo", memo);
        st.insert("accountFlows", flow);
    }

    // ---- uploads and adjustments ---------------------------------------------------------

    /** Keeps each uploaded file as a record (name, size, url) of the given type and owner. */
    static List<JSONObject> keepFiles(Store st, Call c, JSONObject meta) {
        if (c.files.isEmpty()) refuse("请选择图片");
        return c.files.stream().map(f -> {
            JSONObject o = copy(meta);
            o.put("userId", c.userId());
            o.put("name", f.fileName);
            o.put("size", f.bytes.length);
            st.insert("files", o);
            o.put("url", "/files/" + o.getString("id") + "/" + f.fileName);
            return o;
        }).collect(Collectors.toList());
    }

    private static Object fileUpload(Store st, Call c) {
        JSONObject q = c.obj();
        keepFiles(st, c, Store.pick(q, "type", "memo", "belongTo"));
        if (q.getIntValue("type") == FileTypeEnum.Receipt.getCode()) {
            String of = q.getString("belongTo");
            for (JSONObject o : st.where("orders", o -> c.userId().equals(o.getString("driverId"))
                    && (Objects.equals(of, o.getString("id")) || Objects.equals(of, o.getString("cargoId"))))) {
                o.put("receipted", true);
                o.put("receiptMemo", q.getString("memo"));
            }
        }
        return null;
    }

    private static Object adjustmentGet(Store st, Call c) {
        String id = c.str();
        JSONObject a = st.byId("adjustments", id);
        if (a == null) {
            List<JSONObject> of = st.where("adjustments", o -> Objects.equals(id, o.getString("orderId")));
            a = of.isEmpty() ? null : of.get(of.size() - 1);
        }
        if (a == null) refuse("申请不存在");
        JSONObject order = st.byId("orders", a.getString("orderId"));
        if (order == null || !c.userId().equals(order.getString("driverId"))) refuse("申请不存在");
        return a;
    }

    private static Object adjustmentCreate(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject order = myOrder(st, c, q.getString("orderId"), 2);
        int approving = ChangeStatusEnum.Approving.getCode();
        if (st.first("adjustments", o -> order.getString("id").equals(o.getString("orderId")) && o.getIntValue("status") == approving) != null)
            refuse("已有待处理的申请");
        JSONObject a = Store.pick(q, "initialAmount", "category", "amount", "reason");
        a.put("orderId", order.getString("id"));
        a.put("userId", c.userId());
        a.put("status", approving);
        JSONArray urls = new JSONArray();
        for (JSONObject f : st.where("files", f -> order.getString("id").equals(f.getString("belongTo"))
                && f.getIntValue("type") == FileTypeEnum.Cargo_Order_Adjustment.getCode() && !f.getBooleanValue("used"))) {
            f.put("used", true);
            urls.add(f.getString("url"));
        }
        a.put("urlList", urls);
        st.insert("adjustments", a);
        order.put("adjustId", a.getString("id"));
        order.put("adjustCategory", a.getIntValue("category"));
        order.put("adjustStatus", approving);
        return null;
    }

    /** The driver agrees to or rejects the shipper's request; an agreed freight change becomes the order's freight. */
    private static Object adjustmentAnswer(Store st, Call c, boolean agree) {
        JSONObject a = (JSONObject) adjustmentGet(st, c);
        if (a.getIntValue("status") != ChangeStatusEnum.Approving.getCode()) refuse("该申请已处理");
        if (c.userId().equals(a.getString("userId"))) refuse("不能处理自己的申请");
        int status = agree ? ChangeStatusEnum.Approved.getCode() : ChangeStatusEnum.Rejected.getCode();
        a.put("status", status);
        JSONObject order = st.byId("orders", a.getString("orderId"));
        order.put("adjustStatus", status);
        if (agree && a.getIntValue("category") == CargoOrderAdjustmentCategoryEnum.Freight.getCode()) order.put("freight", a.get("amount"));
        return null;
    }

    // ---- driver card ---------------------------------------------------------------------

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        double h = a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b;
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    private static Object driverInfo(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject vehicle = st.byId("vehicles", q.getString("id"));
        String userId = q.getString("userId") != null ? q.getString("userId") : vehicle == null ? null : vehicle.getString("userId");
        JSONObject user = st.byId("users", userId);
        if (user == null) refuse("司机不存在");
        if (vehicle == null) vehicle = st.first("vehicles", v -> userId.equals(v.getString("userId")));
        JSONObject r = new JSONObject(true);
        r.put("user", Store.pick(user, "id", "name", "avatar", "avatarThumbnail", "locationCode", "gmtCreate", "mobilePhone", "userCode"));
        if (vehicle != null) {
            JSONObject v = copy(vehicle);
            double lat = q.getDoubleValue("latitude"), lng = q.getDoubleValue("longitude");
            if ((lat != 0 || lng != 0) && v.containsKey("latitude"))
                v.put("distance", km(lat, lng, v.getDoubleValue("latitude"), v.getDoubleValue("longitude")));
            v.put("mobilePhone", user.getString("mobilePhone"));
            r.put("vehicle", v);
        }
        r.put("commentList", st.where("comments", o -> userId.equals(o.getString("driverId"))));
        r.put("lineList", st.where("vehicleLines", o -> userId.equals(o.getString("userId"))));
        r.put("shareCode", user.getString("userCode"));
        return r;
    }
}
