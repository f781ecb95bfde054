/*
 * Backend stand-in: what the app loads by URL rather than through the signed /api calls. The map
 * web calls (/geocoder/v2/, /place/v2/suggestion) answered from the seed's table of places; the
 * line, warehouse and invite pages, plain HTML that carries the record's data and calls the JS
 * bridge the app exposes as "line"; the legacy SMS calls (/car/api/sms.do), which keep the code.
 */
package com.elmetix.wlb_car.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Routes URL-loaded requests by path prefix, or by the fourth segment of a five-segment path, to
 * map lookups answered from the store's "places" table, the SMS code send and check, and HTML
 * pages for lines, warehouses and invites. Each answer is a {content, content type} pair, with
 * null content for a path it does not match. Line and warehouse pages embed the record's data and
 * buttons that call the page's "line" bridge.
 */
final class WebApi {
    private WebApi() {
    }

    /** The salt the app puts before uuid + time when it signs a line or warehouse page address. */
    static final String PAGE_SALT = "YOUR_SIGN_SALT";
    static final String JSON_TYPE = "application/json;charset=utf-8", HTML = "text/html;charset=utf-8";

    /** {content or null for not found, content type}. */
    static String[] answer(WlbServer s, String path, Map<String, String> query, String body) {
        Store st = s.store;
        if (path.startsWith("/geocoder/v2")) return new String[]{geocoder(st, query.get("address")), JSON_TYPE};
        if (path.startsWith("/place/v2/suggestion")) return new String[]{suggestion(st, query.get("query")), JSON_TYPE};
        if (path.startsWith("/car/api/sms.do")) return new String[]{sms(s, query.get("action"), body), JSON_TYPE};
        String[] seg = path.split("/");
        if (seg.length == 5 && "line".equals(seg[3])) return new String[]{linePage(st, "lines", seg[4], query), HTML};
        if (seg.length == 5 && "warehouse".equals(seg[3])) return new String[]{linePage(st, "warehouses", seg[4], query), HTML};
        if (seg.length == 5 && "userInvite".equals(seg[3])) return new String[]{invitePage(st, seg[4]), HTML};
        return new String[]{null, HTML};
    }

    /** Places the text names: the same name first, then names within the text (longest first), then names containing it. */
    private static List<JSONObject> places(Store st, String text) {
        String t = text == null ? "" : text.trim();
        java.util.function.ToIntFunction<JSONObject> rank = p -> {
            String n = p.getString("name");
            return n.equals(t) ? 0 : t.contains(n) ? 100 - n.length() : n.contains(t) ? 200 : 300;
        };
        return st.where("places", p -> !t.isEmpty() && rank.applyAsInt(p) < 300
                || (p.getString("city") + p.getString("district") + p.getString("name")).contains(t))
                .stream().sorted(java.util.Comparator.comparingInt(rank)).collect(Collectors.toList());
    }

    private static JSONObject location(JSONObject p) {
        JSONObject l = new JSONObject(true);
        l.put("lat", p.get("lat"));
        l.put("lng", p.get("lng"));
        return l;
    }

    private static String geocoder(Store st, String address) {
        List<JSONObject> found = places(st, address);
        JSONObject r = new JSONObject(true);
        r.put("status", found.isEmpty() ? 1 : 0);
        if (found.isEmpty()) {
            r.put("msg", "Internal Service Error:无相关结果");
        } else {
            JSONObject res = new JSONObject(true);
            res.put("location", location(found.get(0)));
            // Precision and confidence are fixed here whatever place matched, unlike the Baidu
            // geocoder, which reports them per address.
            res.put("precise", 1);
            res.put("confidence", 80);
            res.put("level", found.get(0).getString("level"));
            r.put("result", res);
        }
        return r.toJSONString();
    }

    private static String suggestion(Store st, String text) {
        JSONObject r = new JSONObject(true);
        r.put("status", 0);
        r.put("message", "ok");
        r.put("result", places(st, text).stream().map(p -> {
            JSONObject o = Store.pick(p, "name", "province", "city", "district", "uid");
            o.put("location", location(p));
            return o;
        }).collect(Collectors.toList()));
        return r.toJSONString();
    }

    /** sendSms keeps and prints a code for the phone; validateSendCode checks it. Answered as ResponseVo {errorMessage}. */
    private static String sms(WlbServer s, String action, String body) {
        JSONObject q = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        if (q.get("data") instanceof JSONObject) q = q.getJSONObject("data");
        String phone = q.getString("phone");
        String error = "";
        if (phone == null || !phone.matches("1\\d{10}")) error = "请输入正确的手机号";
        else if ("sendSms".equals(action)) s.sendSms(phone);
        else if ("validateSendCode".equals(action)) {
            if (!Objects.equals(s.smsCode(phone), q.getString("authCode"))) error = "验证码错误";
        } else error = "未知操作";
        JSONObject r = new JSONObject();
        r.put("errorMessage", error);
        return r.toJSONString();
    }

    private static String esc(Object o) {
        return String.valueOf(o == null ? "" : o).replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** The line or warehouse page: a signed address, a view that counts, the data handed to line.getData. */
    private static String linePage(Store st, String table, String uuid, Map<String, String> q) {
        if (!DigestUtils.md5Hex(PAGE_SALT + uuid + q.get("time")).equals(q.get("sign")))
            return "<html><body><p>签名错误</p></body></html>";
        // The app opens a line or warehouse by its userId (the lists' getUserId() goes in as "uuid").
        JSONObject line = st.first(table, o -> uuid.equals(o.getString("userId")));
        if (line == null) return "<html><body><p>该信息已不存在</p></body></html>";
        line.put("clickNumber", line.getIntValue("clickNumber") + 1);
        double lat = parse(q.get("lat")), lng = parse(q.get("lng"));
        JSONObject data = LineApi.view(st, line, lat, lng);
        String me = q.get("currentUserId");
        data.put("favorite", st.first("favorites", f -> Objects.equals(me, f.getString("userId")) && Objects.equals(line.getString("userId"), f.getString("targetId"))) != null);
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(LineApi.title(line))).append("</title></head><body>")
                .append("<h3>").append(esc(LineApi.title(line))).append("</h3>")
                .append("<p>").append(esc(line.get("startCity"))).append(" → ").append(esc(line.get("endCity"))).append("</p>")
                .append("<p>重货 ").append(esc(line.get("heavyPrice"))).append(" 元/吨　轻货 ").append(esc(line.get("lightPrice"))).append(" 元/方</p>");
        if (data.containsKey("distance")) h.append("<p>距您 ").append(data.get("distance")).append(" km</p>");
        h.append("<p>").append(esc(line.get("address"))).append(" <button onclick=\"line.daohang('").append(esc(line.get("address"))).append("')\">导航</button> <a href=\"https://map.baidu.com/?newmap=1&s=s&wd=")
                .append(esc(java.net.URLEncoder.encode(String.valueOf(line.get("address")), java.nio.charset.StandardCharsets.UTF_8))).append("\">地图</a></p>");
        for (String k : new String[]{"mobilePhone", "servicePhone", "bulkGoodsPhone", "complaintPhone"})
            if (line.getString(k) != null) h.append("<p><a href=\"#\" onclick=\"line.callPhone('").append(esc(line.get(k))).append("')\">").append(esc(line.get(k))).append("</a></p>");
        for (JSONObject c : LineApi.coupons(st, line)) {
            String id = esc(c.get("id"));
            h.append("<div id=\"coupon-").append(id).append("\">优惠券 ").append(esc(c.get("amount"))).append(" 元 ")
                    .append("<button onclick=\"line.claimCoupon('").append(id).append("')\">领取</button> ")
                    .append("<button onclick=\"line.shareCoupon('").append(id).append("')\">分享</button></div>");
        }
        h.append("<p><a href=\"#\" onclick=\"line.moreComment('").append(esc(line.get("companyId"))).append("')\">查看更多评价</a></p>")
                .append("<script>var LINE = ").append(data.toJSONString().replace("</", "<\\/")).append(";\n")
                .append("function getData(){ line.getData(JSON.stringify(LINE)); }\n")
                .append("function refreshCoupon(id, code, amount, obtainedId){ var d = document.getElementById('coupon-' + id); if (d) d.innerHTML = '已领取 ' + amount + ' 元 券码 ' + code + ' <button onclick=\"line.copyCoupon(\\'' + obtainedId + '\\', \\'' + id + '\\')\">分享</button>'; }\n")
                .append("</script></body></html>");
        return h.toString();
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The invite page of a user code: its button hands the share data to line.invite. */
    private static String invitePage(Store st, String code) {
        JSONObject u = st.first("users", o -> code.equals(o.getString("userCode")));
        if (u == null) return "<html><body><p>邀请码无效</p></body></html>";
        JSONObject rule = st.settings.getJSONObject("inviteReward");
        JSONObject share = new JSONObject(true);
        share.put("shareImage", rule.getString("shareImage"));
        share.put("shareTitle", u.getString("name") + "邀请您注册，领取" + rule.get("amount") + "元红包");
        share.put("shareDescription", rule.getString("description"));
        share.put("shareUrl", "/api/web/invite/" + code);
        return "<html><head><meta charset=\"utf-8\"><title>邀请有奖</title></head><body><h3>邀请好友 各得" + esc(rule.get("amount")) + "元红包</h3>"
                + "<p>" + esc(rule.get("description")) + "</p>"
                + "<script>var SHARE = " + share.toJSONString() + ";</script>"
                + "<button onclick=\"line.invite(JSON.stringify(SHARE))\">立即邀请</button></body></html>";
    }
}
