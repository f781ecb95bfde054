/*
 * Backend stand-in: the account calls (detail, verification changes and their images, push
 * settings, removal, login history, points, cash coupons, invited friends, commissions, scroll
 * messages). There is no OCR here: the ID image is "read" from its file name, "<name>_<number>.jpg".
 */
package com.elmetix.wlb_car.server;

import static com.elmetix.wlb_car.server.WlbServer.page;
import static com.elmetix.wlb_car.server.WlbServer.refuse;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.moudle.newmoudle.response.ChangeStatusEnum;
import com.elmetix.wlb_car.server.WlbServer.Call;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionPeriodCategoryEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionStatusEnum;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class AccountApi {
    private AccountApi() {
    }

    /** The point tasks, as AccountTodayPointBO names them. */
    static final String[] TASKS = {"PerfectAccount", "PerfectVehicle", "BindBankCard", "Recharge", "SignIn", "OnlineTransaction", "Comment", "ContactLine"};
    /** The tasks done once for good; the others count per day. */
    static final List<String> ONE_OFF = List.of("PerfectAccount", "PerfectVehicle", "BindBankCard");

    static void register(WlbServer s) {
        Map<String, WlbServer.Api> r = s.routes;
        r.put("/api/v1/account/detail", c -> detail(s.store, c.user));
        r.put("/api/v1/account/changeData", c -> changeData(s, c));
        r.put("/api/v1/account/remove", c -> remove(c));
        r.put("/api/v1/account/pushType/list", c -> pushTypes(s.store, c));
        r.put("/api/v1/account/pushType/toggle", c -> pushToggle(s.store, c));
        r.put("/api/v1/loginHistory/create", c -> loginHistory(s.store, c));
        r.put("/api/v1/uploadImage/getIdImgTxt", c -> idImage(s.store, c));
        r.put("/api/v1/uploadImage/upload", c -> image(s.store, c, "user"));
        r.put("/api/v1/vehicleImage/upload", c -> image(s.store, c, "vehicle"));
        r.put("/api/v1/account/createUserChange", c -> userChange(s.store, c));
        r.put("/api/v1/vehicle/create", c -> vehicleChange(s.store, c));
        r.put("/api/v1/accountPoint/task", c -> pointTask(s.store, c));
        r.put("/api/v1/accountPoint/signIn", c -> signIn(s.store, c));
        r.put("/api/v1/accountPoint/detail", c -> pointDetail(s.store, c));
        r.put("/api/v1/accountCashCoupon/claimNewUserCoupon", c -> claimNewUserCoupon(s.store, c));
        r.put("/api/v1/accountCashCoupon/list", c -> cashCoupons(s.store, c));
        r.put("/api/v1/accountCashCoupon/listInvited", c -> invited(s.store, c));
        r.put("/api/v1/commission/detail", c -> commissionDetail(s.store, c));
        r.put("/api/v1/commission/listCompleteUser", c -> page(c, invitees(s.store, c, u -> completed(u))));
        r.put("/api/v1/commission/listOrder", c -> commissions(s.store, c, "order"));
        r.put("/api/v1/commission/listInsuranceOrder", c -> commissions(s.store, c, "insurance"));
        r.put("/api/v1/scrollMessage/list", c -> page(c, s.store.table("scrollMessages")));
    }

    /** The user as login stores it (UserResponse): the record without its secrets, with payPassword telling whether one is set. */
    public static JSONObject userView(JSONObject u) {
        JSONObject r = CargoApi.copy(u);
        r.remove("token");
        r.remove("payPwd");
        r.remove("password");
        r.put("payPassword", u.getString("payPwd") != null);
        r.put("accountStatus", u.get("status"));
        // What is still to fill in: 0 nothing, 1 the account or the vehicle was never submitted.
        r.put("accountRequirementType", u.getIntValue("status") == 0 || u.getIntValue("vehicleStatus") == 0 ? 1 : 0);
        return r;
    }

    static boolean today(Object time) {
        return String.valueOf(time).startsWith(Store.now().substring(0, 10));
    }

    static BigDecimal sum(List<JSONObject> rows, String key) {
        return rows.stream().map(o -> o.getBigDecimal(key)).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static List<JSONObject> usableCashCoupons(Store st, String me) {
        return st.where("cashCoupons", o -> me.equals(o.getString("userId")) && !o.getBooleanValue("used") && Store.now().compareTo(o.getString("to")) <= 0);
    }

    private static Object detail(Store st, JSONObject u) {
        JSONObject r = userView(u);
        String me = u.getString("id");
        r.put("bankCardNumber", st.where("bankCards", o -> me.equals(o.getString("userId"))).size());
        r.put("couponNumber", usableCashCoupons(st, me).size() + st.where("accountCoupons", o -> me.equals(o.getString("userId")) && !o.getBooleanValue("used")).size());
        r.put("messageNumber", st.where("messages", o -> me.equals(o.getString("userId")) && !o.getBooleanValue("read")).size());
        r.put("point", sum(st.where("points", o -> me.equals(o.getString("userId"))), "points").intValue());
        return r;
    }

    private static JSONObject latest(Store st, String table, String me) {
        List<JSONObject> l = st.where(table, o -> me.equals(o.getString("userId")));
        return l.isEmpty() ? new JSONObject() : l.get(l.size() - 1);
    }

    private static Object changeData(WlbServer s, Call c) {
        JSONObject r = new JSONObject(true);
        r.put("userChange", whole(s, latest(s.store, "userChanges", c.userId()), "avatar", "idCardImage", "idCardBackImage"));
        r.put("vehicleChange", whole(s, latest(s.store, "vehicleChanges", c.userId()), "driverLicenseImage", "vehicleLicenseImage", "vehicleImage"));
        return r;
    }

    /**
     * A copy of the change whose kept images are whole web addresses, as the screens take them (an
     * "http" one is not sent again), and "" for an image not sent yet (the account screen lists all).
     */
    private static JSONObject whole(WlbServer s, JSONObject change, String... images) {
        JSONObject r = CargoApi.copy(change);
        for (String k : images) r.putIfAbsent(k, "");
        r.replaceAll((k, v) -> v instanceof String && ((String) v).startsWith("/files/") ? s.url() + v : v);
        return r;
    }

    private static Object remove(Call c) {
        c.user.put("removed", true);
        c.user.remove("token");
        return null;
    }

    private static List<JSONObject> myPushTypes(Store st, String me) {
        List<JSONObject> l = st.where("pushTypes", o -> me.equals(o.getString("userId")));
        if (l.isEmpty()) {
            for (JSONObject d : st.table("defaultPushTypes")) {
                JSONObject o = CargoApi.copy(d);
                o.put("userId", me);
                l.add(st.insert("pushTypes", o));
            }
        }
        return l;
    }

    private static Object pushTypes(Store st, Call c) {
        return myPushTypes(st, c.userId()).stream().map(o -> Store.pick(o, "type", "name", "memo", "enabled")).collect(Collectors.toList());
    }

    private static Object pushToggle(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject t = myPushTypes(st, c.userId()).stream().filter(o -> Objects.equals(o.getString("type"), q.getString("type"))).findFirst().orElse(null);
        if (t == null) refuse("没有该推送类型");
        t.put("enabled", q.getBooleanValue("enabled"));
        return null;
    }

    private static Object loginHistory(Store st, Call c) {
        JSONObject o = CargoApi.copy(c.obj());
        o.put("userId", c.userId());
        st.insert("loginHistory", o);
        return null;
    }

    // ---- verification ---------------------------------------------------------------------

    /** Keeps the uploaded image under the change it belongs to (category: avatar 1, ID front 2, ID back 4; licences and car 1–3). */
    private static Object image(Store st, Call c, String kind) {
        JSONObject q = c.obj();
        if (q.getString("changeId") == null) refuse("缺少changeId");
        JSONObject meta = Store.pick(q, "category");
        meta.put("type", kind);
        meta.put("belongTo", q.getString("changeId"));
        return CargoApi.keepFiles(st, c, meta).get(0).getString("url");
    }

    private static Object idImage(Store st, Call c) {
        image(st, c, "user");
        String name = c.files.get(0).fileName.replaceAll("\\.[^.]*$", "");
        Matcher m = Pattern.compile("(.+?)[_-](\\d{17}[\\dXx])").matcher(name);
        if (!m.matches()) refuse("未能识别身份证信息，请手动填写");
        JSONObject r = new JSONObject(true);
        r.put("userName", m.group(1));
        r.put("userIdNumber", m.group(2).toUpperCase());
        return r;
    }

    private static String imageOf(Store st, String kind, String changeId, int category) {
        List<JSONObject> l = st.where("files", o -> kind.equals(o.getString("type")) && Objects.equals(changeId, o.getString("belongTo")) && o.getIntValue("category") == category);
        return l.isEmpty() ? null : l.get(l.size() - 1).getString("url");
    }

    private static Object userChange(Store st, Call c) {
        JSONObject q = c.obj();
        if (c.user.getIntValue("status") == ChangeStatusEnum.Approving.getCode()) refuse("资料审核中，请耐心等待");
        String id = q.getString("changeId");
        JSONObject o = Store.pick(q, "name", "idCardNumber", "changeId");
        o.put("userId", c.userId());
        o.put("mobilePhone", c.user.getString("mobilePhone"));
        o.put("avatar", imageOf(st, "user", id, 1));
        o.put("idCardImage", imageOf(st, "user", id, 2));
        o.put("idCardBackImage", imageOf(st, "user", id, 4));
        o.put("status", ChangeStatusEnum.Approving.getCode());
        st.insert("userChanges", o);
        c.user.put("status", ChangeStatusEnum.Approving.getCode());
        return null;
    }

    private static Object vehicleChange(Store st, Call c) {
        JSONObject q = c.obj();
        if (c.user.getIntValue("vehicleStatus") == ChangeStatusEnum.Approving.getCode()) refuse("车辆审核中，请耐心等待");
        String id = q.getString("changeId");
        JSONObject o = Store.pick(q, "changeId", "plateColor", "plateNumber", "model", "length", "capacity");
        o.put("userId", c.userId());
        // An image not uploaded again (a resubmitted change) stays the one of the change before.
        JSONObject before = latest(st, "vehicleChanges", c.userId());
        String[] keys = {"driverLicenseImage", "vehicleLicenseImage", "vehicleImage"};
        for (int i = 0; i < 3; i++) {
            String url = imageOf(st, "vehicle", id, i + 1);
            o.put(keys[i], url != null ? url : before.getString(keys[i]));
        }
        o.put("status", ChangeStatusEnum.Approving.getCode());
        st.insert("vehicleChanges", o);
        c.user.put("vehicleStatus", ChangeStatusEnum.Approving.getCode());
        return null;
    }

    // ---- points ----------------------------------------------------------------------------

    private static List<JSONObject> points(Store st, String me, Predicate<JSONObject> p) {
        return st.where("points", o -> me.equals(o.getString("userId")) && p.test(o));
    }

    /** The driver's records of the task that count against its max: all of a one-off task's, today's of a daily one's. */
    static List<JSONObject> done(Store st, String me, String task) {
        return points(st, me, o -> task.equals(o.getString("type")) && (ONE_OFF.contains(task) || today(o.get("gmtCreate"))));
    }

    private static Object pointTask(Store st, Call c) {
        JSONObject rules = st.settings.getJSONObject("pointRules"), r = new JSONObject(true);
        List<JSONObject> today = points(st, c.userId(), o -> today(o.get("gmtCreate")));
        r.put("points", sum(today, "points").intValue());
        for (String t : TASKS) {
            JSONObject rule = rules.getJSONObject(t);
            r.put(Character.toLowerCase(t.charAt(0)) + t.substring(1) + "Points", rule.get("points"));
            r.put(Character.toLowerCase(t.charAt(0)) + t.substring(1) + "Times", done(st, c.userId(), t).size());
            r.put("max" + t + "Times", rule.get("max"));
        }
        return r;
    }

    private static Object signIn(Store st, Call c) {
        if (!points(st, c.userId(), o -> "SignIn".equals(o.getString("type")) && today(o.get("gmtCreate"))).isEmpty()) refuse("今天已经签到过了");
        JSONObject o = new JSONObject(true);
        o.put("userId", c.userId());
        o.put("type", "SignIn");
        o.put("points", st.settings.getJSONObject("pointRules").getJSONObject("SignIn").getIntValue("points"));
        o.put("memo", "每日签到");
        st.insert("points", o);
        return o.get("points");
    }

    /** Points earned before this year expire at its end. */
    private static Object pointDetail(Store st, Call c) {
        String me = c.userId();
        List<JSONObject> all = points(st, me, o -> true);
        all.sort(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed());
        String year = Store.now().substring(0, 4);
        String yesterday = Store.time("@-1d").substring(0, 10);
        return page(c, all, l -> {
            JSONObject r = new JSONObject(true);
            r.put("totalPoints", sum(all, "points").intValue());
            r.put("yesterdayPoints", sum(all.stream().filter(o -> o.getString("gmtCreate").startsWith(yesterday)).collect(Collectors.toList()), "points").intValue());
            r.put("expirePoints", sum(all.stream().filter(o -> o.getString("gmtCreate").compareTo(year) < 0).collect(Collectors.toList()), "points").intValue());
            r.put("expireDate", year + "-12-31 23:59:59");
            r.put("signIn", all.stream().anyMatch(o -> "SignIn".equals(o.getString("type")) && today(o.get("gmtCreate"))));
            r.put("pointList", l);
            return r;
        });
    }

    // ---- cash coupons and invited friends -------------------------------------------------

    private static Object claimNewUserCoupon(Store st, Call c) {
        if (!c.user.getBooleanValue("newUserCoupon")) refuse("您已领取过新人红包");
        JSONObject rule = st.settings.getJSONObject("newUserCoupon");
        JSONObject o = Store.pick(rule, "name", "amount", "spendAmount");
        o.put("userId", c.userId());
        o.put("from", Store.now());
        o.put("to", Store.time("@+" + rule.getIntValue("days") + "d"));
        o.put("used", false);
        st.insert("cashCoupons", o);
        c.user.put("newUserCoupon", false);
        return o;
    }

    private static Object cashCoupons(Store st, Call c) {
        boolean history = c.obj().getBooleanValue("history");
        List<JSONObject> usable = usableCashCoupons(st, c.userId());
        List<JSONObject> rows = st.where("cashCoupons", o -> c.userId().equals(o.getString("userId")) && usable.contains(o) != history);
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed());
        return page(c, rows);
    }

    static boolean completed(JSONObject u) {
        return u.getIntValue("status") == 2 && u.getIntValue("vehicleStatus") == 2;
    }

    /** The users the caller invited, as the invite lists show them. */
    private static List<JSONObject> invitees(Store st, Call c, Predicate<JSONObject> p) {
        return st.where("users", u -> c.userId().equals(u.getString("inviterId")) && p.test(u)).stream().map(u -> {
            JSONObject r = Store.pick(u, "id", "name", "mobilePhone", "avatarThumbnail", "gmtCreate", "status", "vehicleStatus");
            r.put("userName", u.getString("name"));
            r.put("acquired", completed(u));
            r.put("amount", st.settings.getJSONObject("inviteReward").get("amount"));
            return r;
        }).collect(Collectors.toList());
    }

    private static Object invited(Store st, Call c) {
        boolean acquired = c.obj().getBooleanValue("acquired");
        return page(c, invitees(st, c, u -> completed(u) == acquired));
    }

    // ---- commissions ---------------------------------------------------------------------

    private static List<JSONObject> myCommissions(Store st, String me, String category) {
        return st.where("commissions", o -> me.equals(o.getString("userId")) && (category == null || category.equals(o.getString("category"))));
    }

    private static Object commissionDetail(Store st, Call c) {
        String me = c.userId();
        List<JSONObject> all = myCommissions(st, me, null), today = all.stream().filter(o -> today(o.get("gmtCreate"))).collect(Collectors.toList());
        List<JSONObject> invited = st.where("users", u -> me.equals(u.getString("inviterId")));
        JSONObject inviter = st.byId("users", c.user.getString("inviterId"));
        JSONObject r = new JSONObject(true);
        r.put("userName", c.user.getString("name"));
        r.put("avatarThumbnail", c.user.getString("avatarThumbnail"));
        r.put("inviteUserName", inviter == null ? null : inviter.getString("name"));
        r.put("amount", sum(all, "amount"));
        r.put("todayAmount", sum(today, "amount"));
        r.put("insuranceAmount", sum(myCommissions(st, me, "insurance"), "amount"));
        r.put("inviteAmount", sum(myCommissions(st, me, "invite"), "amount"));
        r.put("cashAmount", sum(all.stream().filter(o -> o.getIntValue("status") == CargoOrderCommissionStatusEnum.Settled.getCode() && !o.getBooleanValue("withdrawn")).collect(Collectors.toList()), "amount"));
        r.put("userCount", invited.size());
        r.put("memberCount", invited.stream().filter(AccountApi::completed).count());
        r.put("orderMemberCount", (int) all.stream().filter(o -> o.getString("fromUserId") != null).map(o -> o.getString("fromUserId")).distinct().count());
        r.put("todayOrderCount", today.size());
        return r;
    }

    /** The period's commissions: today, this week (from Monday), this month, or all. */
    private static Object commissions(Store st, Call c, String category) {
        JSONObject q = c.obj();
        int period = q.getIntValue("periodCategory");
        Integer status = q.getInteger("status");
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        if (period == CargoOrderCommissionPeriodCategoryEnum.Week.getCode()) {
            from.setFirstDayOfWeek(Calendar.MONDAY);
            from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (period == CargoOrderCommissionPeriodCategoryEnum.Month.getCode()) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period != CargoOrderCommissionPeriodCategoryEnum.Today.getCode()) {
            from.setTimeInMillis(0);
        }
        String since = Store.now(from.getTimeInMillis());
        List<JSONObject> inPeriod = myCommissions(st, c.userId(), category).stream().filter(o -> o.getString("gmtCreate").compareTo(since) >= 0).collect(Collectors.toList());
        List<JSONObject> rows = inPeriod.stream().filter(o -> status == null || status == CargoOrderCommissionStatusEnum.Unknown.getCode() || status == o.getIntValue("status"))
                .sorted(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed()).collect(Collectors.toList());
        return page(c, rows, l -> {
            JSONObject r = new JSONObject(true);
            r.put("from", from.getTimeInMillis() == 0 ? null : since); // the all-time list has no start
            r.put("to", Store.now());
            r.put("amount", sum(inPeriod, "amount"));
            r.put("list", l);
            return r;
        });
    }
}
