/*
 * Backend stand-in: the calls of the "me" tab's screens (feedback, balance and its changes,
 * recharge, bank cards and their BIN lookup, gifts for points and their history, commission
 * withdrawal, invited members, favourites, messages). Recharge goes through an outside channel
 * (Alipay, WeChat): it answers unpaid and credits nothing.
 */
package com.elmetix.wlb_car.server;

import static com.elmetix.wlb_car.server.WlbServer.page;
import static com.elmetix.wlb_car.server.WlbServer.refuse;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.server.WlbServer.Call;
import com.elmetix.wlb_car.util.constants.AppTypeEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionStatusEnum;
import com.elmetix.wlb_car.util.constants.PayTypeEnum;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class MeTabApi {
    private MeTabApi() {
    }

    static void register(WlbServer s) {
        Map<String, WlbServer.Api> r = s.routes;
        r.put("/api/v1/feedback/create", c -> feedback(s.store, c));
        r.put("/api/pay/account/get", c -> Store.pick(c.user, "amount"));
        r.put("/api/v1/accountChangeFlow/list", c -> page(c, rows(mine(s.store, "accountFlows", c), "memo", "amount", "gmtCreate")));
        r.put("/api/pay/payOrder/rechargePay", c -> recharge(c));
        r.put("/api/v1/bankCard/list", c -> rows(mine(s.store, "bankCards", c), "id", "bankName", "cardNumber", "name"));
        r.put("/api/v1/bankCard/delete", c -> cardDelete(s.store, c));
        r.put("/api/v1/bankCard/queryBankCardBin", c -> Store.pick(bank(s.store, c.obj().getString("cardNumber")), "bankName"));
        r.put("/api/v1/bankCard/create", c -> cardCreate(s.store, c));
        r.put("/api/v1/exchangeGift/list", c -> rows(s.store.table("exchangeGifts"), "id", "name", "points"));
        r.put("/api/v1/accountPointExchange/create", c -> exchange(s.store, c));
        r.put("/api/v1/accountPointExchange/list", c -> page(c, rows(mine(s.store, "pointExchanges", c), "giftName", "points", "gmtCreate")));
        r.put("/api/pay/payOrder/withdrawCommissionPay", c -> withdraw(s.store, c));
        r.put("/api/v1/commission/listUser", c -> members(s.store, c, 1, u -> true));
        r.put("/api/v1/commission/listLevel1Member", c -> members(s.store, c, 1, AccountApi::completed));
        r.put("/api/v1/commission/listLevel2Member", c -> members(s.store, c, 2, AccountApi::completed));
        r.put("/api/v1/myFavorite/listMyFavoriteLine", c -> page(c, favorites(s.store, c, AppTypeEnum.LINE).stream()
                .map(f -> s.store.first("lines", l -> f.getString("targetId").equals(l.getString("userId")))).filter(l -> l != null)
                .map(l -> LineApi.view(s.store, l, 0, 0)).collect(Collectors.toList())));
        r.put("/api/v1/myFavorite/listMyFavoriteCar", c -> page(c, favorites(s.store, c, AppTypeEnum.DRIVER).stream()
                .map(f -> s.store.byId("users", f.getString("targetId"))).filter(u -> u != null).map(u -> car(s.store, u)).collect(Collectors.toList())));
        r.put("/api/v1/message/list", c -> messages(s.store, c));
    }

    /** The caller's records of the table, newest first (the later added first within one second). */
    private static List<JSONObject> mine(Store st, String table, Call c) {
        List<JSONObject> l = st.where(table, o -> c.userId().equals(o.getString("userId")));
        Collections.reverse(l);
        l.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("gmtCreate"))).reversed());
        return l;
    }

    private static List<JSONObject> rows(List<JSONObject> l, String... keys) {
        return l.stream().map(o -> Store.pick(o, keys)).collect(Collectors.toList());
    }

    private static Object feedback(Store st, Call c) {
        String content = c.obj().getString("content");
        if (content == null || content.trim().isEmpty()) refuse("请输入反馈内容");
        JSONObject o = new JSONObject(true);
        o.put("userId", c.userId());
        o.put("content", content.trim());
        st.insert("feedback", o);
        return null;
    }

    /** Alipay and WeChat are outside channels: the payment is never completed here, so nothing is credited. */
    private static Object recharge(Call c) {
        JSONObject q = c.obj();
        BigDecimal amount = q.getBigDecimal("amount");
        if (amount == null || amount.signum() <= 0) refuse("请输入充值金额");
        PayTypeEnum type = PayTypeEnum.byCode(q.getInteger("payType"));
        if (type != PayTypeEnum.Alipay && type != PayTypeEnum.Wechat) refuse("请选择支付方式");
        return refuse(type.getDescription() + "未完成支付，充值¥" + amount.stripTrailingZeros().toPlainString() + "未到账");
    }

    // ---- bank cards ------------------------------------------------------------------------

    /** The bank of the card number, from the seed's BIN table (its first six digits). */
    private static JSONObject bank(Store st, String number) {
        String digits = number == null ? "" : number.replaceAll("\\s", "");
        if (!digits.matches("\\d{6,}")) refuse("请输入正确的银行卡号");
        JSONObject b = st.first("bankBins", o -> digits.startsWith(o.getString("bin")));
        if (b == null) refuse("未能识别该卡号所属银行");
        return b;
    }

    private static Object cardCreate(Store st, Call c) {
        JSONObject q = c.obj();
        String number = String.valueOf(q.getString("cardNumber")).replaceAll("\\s", "");
        JSONObject bank = bank(st, number);
        if (number.length() < 12 || number.length() > 19) refuse("请输入正确的银行卡号");
        String name = q.getString("name");
        if (name == null || name.trim().isEmpty()) refuse("请输入持卡人姓名");
        JSONObject o = new JSONObject(true);
        o.put("userId", c.userId());
        o.put("bankName", bank.getString("bankName"));
        o.put("cardNumber", number.substring(0, 4) + "********" + number.substring(number.length() - 4));
        o.put("name", name.trim());
        st.insert("bankCards", o);
        award(st, c, "BindBankCard", "绑定银行卡");
        return null;
    }

    /** Gives the task's points, as many times as its rule allows (a day, or for good for a one-off task). */
    private static void award(Store st, Call c, String task, String memo) {
        JSONObject rule = st.settings.getJSONObject("pointRules").getJSONObject(task);
        if (AccountApi.done(st, c.userId(), task).size() >= rule.getIntValue("max")) return;
        JSONObject o = new JSONObject(true);
        o.put("userId", c.userId());
        o.put("type", task);
        o.put("points", rule.getIntValue("points"));
        o.put("memo", memo);
        st.insert("points", o);
    }

    private static Object cardDelete(Store st, Call c) {
        String id = c.obj().getString("id");
        CargoApi.mine(st, "bankCards", id, c, "银行卡不存在");
        st.remove("bankCards", id);
        return null;
    }

    // ---- points ----------------------------------------------------------------------------

    private static Object exchange(Store st, Call c) {
        JSONObject gift = st.byId("exchangeGifts", c.obj().getString("giftId"));
        if (gift == null) refuse("礼品不存在");
        int points = gift.getIntValue("points");
        int have = AccountApi.sum(st.where("points", o -> c.userId().equals(o.getString("userId"))), "points").intValue();
        if (have < points) refuse("积分不足，兑换" + gift.getString("name") + "需要" + points + "积分，您现有" + have + "积分");
        JSONObject spent = new JSONObject(true);
        spent.put("userId", c.userId());
        spent.put("type", "Exchange");
        spent.put("points", -points);
        spent.put("memo", "兑换" + gift.getString("name"));
        st.insert("points", spent);
        JSONObject o = new JSONObject(true);
        o.put("userId", c.userId());
        o.put("giftId", gift.getString("id"));
        o.put("giftName", gift.getString("name"));
        o.put("points", points);
        st.insert("pointExchanges", o);
        return null;
    }

    // ---- commissions -----------------------------------------------------------------------

    /**
     * Pays out settled commission not yet withdrawn, oldest first, to one of the caller's cards;
     * a commission paid out in part is split, its rest staying to withdraw.
     */
    private static Object withdraw(Store st, Call c) {
        JSONObject q = c.obj();
        String pwd = c.user.getString("payPwd");
        if (pwd == null) refuse("您未设置支付密码");
        if (!pwd.equalsIgnoreCase(String.valueOf(q.getString("payPwd")))) refuse("支付密码错误");
        CargoApi.mine(st, "bankCards", q.getString("bankCardId"), c, "银行卡不存在");
        BigDecimal amount = q.getBigDecimal("amount");
        if (amount == null || amount.signum() <= 0) refuse("请输入提现金额");
        int settled = CargoOrderCommissionStatusEnum.Settled.getCode();
        List<JSONObject> cash = st.where("commissions", o -> c.userId().equals(o.getString("userId"))
                && o.getIntValue("status") == settled && !o.getBooleanValue("withdrawn"));
        cash.sort(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")));
        if (amount.compareTo(AccountApi.sum(cash, "amount")) > 0) refuse("提现金额不能超过可提现金额");
        BigDecimal left = amount;
        for (JSONObject o : cash) {
            if (left.signum() == 0) break;
            BigDecimal a = o.getBigDecimal("amount");
            if (a.compareTo(left) > 0) {
                JSONObject rest = CargoApi.copy(o);
                rest.put("amount", a.subtract(left));
                st.insert("commissions", rest);
                o.put("amount", a = left);
            }
            o.put("withdrawn", true);
            left = left.subtract(a);
        }
        JSONObject w = Store.pick(q, "amount", "bankCardId");
        w.put("userId", c.userId());
        st.insert("withdrawals", w);
        return null;
    }

    /** The members the caller invited (level 1) or his invitees invited (level 2) that pass the filter. */
    private static Object members(Store st, Call c, int level, Predicate<JSONObject> p) {
        Set<String> inviters = Collections.singleton(c.userId());
        if (level == 2)
            inviters = st.where("users", u -> c.userId().equals(u.getString("inviterId"))).stream().map(u -> u.getString("id")).collect(Collectors.toSet());
        Set<String> by = inviters;
        List<JSONObject> l = st.where("users", u -> by.contains(u.getString("inviterId")) && p.test(u));
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed());
        return page(c, rows(l, "name", "mobilePhone", "avatarThumbnail", "gmtCreate"));
    }

    // ---- favourites and messages -----------------------------------------------------------

    /** The caller's favourites of the kind (LINE: targetId the line's userId; DRIVER: the driver's user id). */
    private static List<JSONObject> favorites(Store st, Call c, AppTypeEnum kind) {
        String category = String.valueOf(kind.getCode());
        return mine(st, "favorites", c).stream().filter(f -> category.equals(f.getString("category"))).collect(Collectors.toList());
    }

    private static JSONObject car(Store st, JSONObject user) {
        JSONObject r = new JSONObject(true);
        r.put("user", Store.pick(user, "id", "name", "avatarThumbnail", "mobilePhone"));
        JSONObject v = st.first("vehicles", o -> user.getString("id").equals(o.getString("userId")));
        r.put("vehicle", v == null ? null : Store.pick(v, "id", "plateNumber", "length", "model"));
        return r;
    }

    /** A page of the caller's messages as they stood; those listed are then read. */
    private static Object messages(Store st, Call c) {
        List<JSONObject> l = mine(st, "messages", c);
        WlbServer.Page p = page(c, rows(l, "id", "title", "read", "gmtCreate"));
        for (Object o : (List<?>) p.data) st.byId("messages", ((JSONObject) o).getString("id")).put("read", true);
        return p;
    }
}
