/*
 * Backend stand-in: the calls around a deal on cargo (shipper card, my quotes, payable red packets,
 * deposit payment, reviews, appeals, transport contracts), and the QR business card and pay password.
 */
package com.elmetix.wlb_car.server;

import static com.elmetix.wlb_car.server.WlbServer.page;
import static com.elmetix.wlb_car.server.WlbServer.refuse;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.server.WlbServer.Call;
import com.elmetix.wlb_car.util.constants.AppealStatusEnum;
import com.elmetix.wlb_car.util.constants.CargoContractStatusEnum;
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum;
import com.elmetix.wlb_car.util.constants.PayOrderTypeEnum;
import com.elmetix.wlb_car.util.constants.PayTypeEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

final class DealApi {
    private DealApi() {
    }

    static void register(WlbServer s) {
        Map<String, WlbServer.Api> r = s.routes;
        r.put("/api/v1/account/qrCode", c -> qrCode(s.store, c));
        r.put("/api/pay/account/password/set", c -> setPayPassword(c));
        r.put("/api/v1/cargo/shipperInfo", c -> shipperInfo(s.store, c));
        r.put("/api/v1/cargoOffer/list", c -> myOffers(s.store, c));
        r.put("/api/v1/accountCashCoupon/listPayable", c -> payableCoupons(s.store, c.userId()));
        r.put("/api/pay/payOrder/cargoDepositPay", c -> depositPay(s.store, c, false));
        r.put("/api/pay/payOrder/depositAndCommissionPay", c -> depositPay(s.store, c, true));
        r.put("/api/v1/cargoOrderComment/list", c -> comments(s.store, c));
        r.put("/api/v1/cargoOrderComment/create", c -> commentCreate(s.store, c));
        r.put("/api/v1/cargoOrderAppeal/get", c -> appealGet(s.store, c));
        r.put("/api/v1/cargoOrderAppeal/create", c -> appealCreate(s.store, c));
        r.put("/api/v1/cargoContract/get", c -> contractGet(s.store, c));
        r.put("/api/v1/cargoContract/create", c -> contractCreate(s.store, c));
        r.put("/api/v1/cargoContract/agree", c -> contractAnswer(s.store, c, true));
        r.put("/api/v1/cargoContract/reject", c -> contractAnswer(s.store, c, false));
    }

    static Comparator<JSONObject> newest(String key) {
        return Comparator.comparing((JSONObject o) -> String.valueOf(o.getString(key))).reversed();
    }

    /** "浙江省-杭州市" → "杭州市". */
    static String city(String name) {
        return name == null ? "" : name.substring(name.lastIndexOf('-') + 1);
    }

    // ---- account -------------------------------------------------------------------------

    /** The driver's card: the QR code holds the link of his shared vehicle page. */
    private static Object qrCode(Store st, Call c) {
        String me = c.userId();
        JSONObject vehicle = st.first("vehicles", v -> me.equals(v.getString("userId")));
        JSONObject r = new JSONObject(true);
        r.put("content", "https://share.example/api/web/share/vehicle/" + c.user.getString("userCode"));
        r.put("name", c.user.getString("name"));
        r.put("avatarThumbnail", c.user.getString("avatarThumbnail"));
        r.put("plateNumber", vehicle == null ? null : vehicle.getString("plateNumber"));
        r.put("lineList", st.where("vehicleLines", o -> me.equals(o.getString("userId"))).stream()
                .map(o -> city(o.getString("startCity")) + "—" + city(o.getString("endCity"))).collect(Collectors.toList()));
        return r;
    }

    /** Sets (or replaces) the pay password, sent as the MD5 hex of the digits. */
    private static Object setPayPassword(Call c) {
        String pwd = c.obj().getString("payPwd");
        if (pwd == null || !pwd.matches("[0-9a-fA-F]{32}")) refuse("支付密码格式不正确");
        c.user.put("payPwd", pwd.toLowerCase());
        return null;
    }

    private static List<JSONObject> payable(Store st, String me) {
        return st.where("cashCoupons", o -> me.equals(o.getString("userId")) && !o.getBooleanValue("used")
                && Store.now().compareTo(o.getString("to")) <= 0);
    }

    private static Object payableCoupons(Store st, String me) {
        return payable(st, me).stream().map(o -> Store.pick(o, "id", "name", "amount", "spendAmount", "from", "to")).collect(Collectors.toList());
    }

    // ---- cargo ---------------------------------------------------------------------------

    /** The shipper (user id as data) with the cargo still open. */
    private static Object shipperInfo(Store st, Call c) {
        JSONObject u = st.byId("users", c.str());
        if (u == null) refuse("货主不存在");
        JSONObject r = new JSONObject(true);
        r.put("userName", u.getString("name"));
        r.put("avatarThumbnail", u.getString("avatarThumbnail"));
        r.put("comName", u.getString("comName"));
        r.put("mobilePhone", u.getString("mobilePhone"));
        r.put("cargoList", st.where("cargo", o -> u.getString("id").equals(o.getString("userId")) && !o.getBooleanValue("deleted")
                        && !o.getBooleanValue("reserved")).stream().sorted(newest("gmtModified"))
                .map(o -> Store.pick(o, "id", "displayStartCity", "displayEndCity", "name", "weight", "volume", "length", "model", "gmtModified"))
                .collect(Collectors.toList()));
        return r;
    }

    /** The cargo the caller quoted on, newest quote first, each with the caller's quote. */
    private static Object myOffers(Store st, Call c) {
        String me = c.userId();
        List<JSONObject> rows = st.where("offers", o -> me.equals(o.getString("userId"))).stream().sorted(newest("gmtCreate"))
                .map(o -> st.byId("cargo", o.getString("cargoId"))).filter(Objects::nonNull)
                .map(cargo -> CargoApi.cargoView(st, cargo, me)).collect(Collectors.toList());
        return page(c, rows);
    }

    // ---- deposit -------------------------------------------------------------------------

    static BigDecimal orZero(BigDecimal v) {
        return v == null ? BigDecimal.ZERO : v;
    }

    /**
     * Pays the deposit on the cargo from the balance, with the commission (freight × the cargo's
     * rate) on the second path. A red packet comes off the commission there, off the deposit on
     * the first. The driver's open order on the cargo takes the payment, or a new one is made.
     */
    private static Object depositPay(Store st, Call c, boolean commission) {
        JSONObject q = c.obj();
        String me = c.userId();
        JSONObject cargo = st.byId("cargo", q.getString("cargoId"));
        if (cargo == null || cargo.getBooleanValue("deleted")) refuse("货源不存在");
        BigDecimal freight = orZero(q.getBigDecimal("freight")), deposit = orZero(q.getBigDecimal("deposit"));
        if (deposit.signum() <= 0) refuse("请输入定金金额");
        String pwd = c.user.getString("payPwd");
        if (pwd == null) refuse("您未设置支付密码");
        if (!pwd.equalsIgnoreCase(String.valueOf(q.getString("payPwd")))) refuse("支付密码错误");
        int open = CargoOrderStatusEnum.CargoOrder.getCode();
        JSONObject order = st.first("orders", o -> cargo.getString("id").equals(o.getString("cargoId")) && me.equals(o.getString("driverId"))
                && o.getIntValue("status") == open);
        if (order != null && order.getIntValue("depositStatus") != 0) refuse("定金已支付");
        BigDecimal fee = commission ? freight.multiply(orZero(cargo.getBigDecimal("commissionRate"))).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        BigDecimal base = commission ? fee : deposit, free = BigDecimal.ZERO;
        JSONObject coupon = null;
        if (q.getString("cashCouponId") != null) {
            coupon = st.byId("cashCoupons", q.getString("cashCouponId"));
            if (coupon == null || !payable(st, me).contains(coupon) || base.signum() <= 0
                    || orZero(coupon.getBigDecimal("spendAmount")).compareTo(base) > 0) refuse("该红包不可用");
            free = coupon.getBigDecimal("amount").min(base);
        }
        CargoApi.debit(st, c, deposit.add(fee).subtract(free), "支付定金 " + cargo.getString("name"));
        if (coupon != null) coupon.put("used", true);
        if (order == null) {
            order = new JSONObject(true);
            order.put("cargoId", cargo.getString("id"));
            order.put("userId", cargo.getString("userId"));
            order.put("driverId", me);
            order.put("status", open);
            order.put("source", 1);
            for (String k : new String[]{"agreeFreight", "freightStatus", "adjustCategory", "cargoContractStatus"}) order.put(k, 0);
            order.put("share", false);
            order.put("receipted", false);
            order.put("read", true);
            st.insert("orders", order);
            order.put("orderNumber", "CO" + Store.now().substring(0, 4) + String.format("%06d", Long.parseLong(order.getString("id"))));
            order.put("displayTime", order.getString("gmtCreate"));
        }
        order.put("deposit", deposit);
        order.put("freight", freight);
        order.put("depositStatus", 1);
        order.put("depositType", (commission ? PayOrderTypeEnum.Deposit_Commission : PayOrderTypeEnum.Cargo_Deposit).getCode());
        JSONObject pay = new JSONObject(true);
        // The deposit-only pay order keeps what was paid, the deposit less the red packet.
        pay.put("depositAmount", commission ? deposit : deposit.subtract(free));
        pay.put("commisionAmount", fee);
        pay.put("freeAmount", free);
        pay.put("payType", PayTypeEnum.Balance.getCode());
        order.put("payOrderDeposit", pay);
        return Store.pick(order, "id");
    }

    // ---- reviews -------------------------------------------------------------------------

    /**
     * The reviews a user (userId: as the reviewed driver or shipper) or a line company (companyId)
     * received, newest first; type 1, reviews received, is the only kind the screens ask for.
     */
    private static Object comments(Store st, Call c) {
        JSONObject q = c.obj();
        String user = q.getString("userId"), company = q.getString("companyId");
        List<JSONObject> rows = st.where("comments", o -> company != null ? company.equals(o.getString("companyId"))
                        : user != null && (user.equals(o.getString("driverId")) || user.equals(o.getString("userId"))))
                .stream().sorted(newest("gmtCreate"))
                .map(o -> Store.pick(o, "userName", "avatarThumbnail", "level", "content", "label", "gmtCreate")).collect(Collectors.toList());
        return page(c, rows);
    }

    private static JSONObject myOrder(Store st, Call c, String id) {
        JSONObject order = st.byId("orders", id);
        if (order == null || !c.userId().equals(order.getString("driverId"))) refuse("订单不存在");
        return order;
    }

    /** The driver rates the shipper of his completed order, once. */
    private static Object commentCreate(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject order = myOrder(st, c, q.getString("orderId"));
        if (order.getIntValue("status") != CargoOrderStatusEnum.Complete.getCode()) refuse("订单完成后才能评价");
        if (st.first("comments", o -> order.getString("id").equals(o.getString("orderId")) && c.userId().equals(o.getString("fromUserId"))) != null)
            refuse("您已评价过该订单");
        JSONObject o = Store.pick(q, "level", "label", "content");
        o.put("orderId", order.getString("id"));
        o.put("userId", order.getString("userId"));
        o.put("fromUserId", c.userId());
        o.put("userName", c.user.getString("name"));
        o.put("avatarThumbnail", c.user.getString("avatarThumbnail"));
        st.insert("comments", o);
        return null;
    }

    // ---- appeals -------------------------------------------------------------------------

    private static Object appealGet(Store st, Call c) {
        JSONObject appeal = myOrder(st, c, c.str()).getJSONObject("cargoOrderAppeal");
        if (appeal == null) refuse("该订单没有申诉");
        return appeal;
    }

    private static Object appealCreate(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject order = myOrder(st, c, q.getString("orderId"));
        if (order.get("cargoOrderAppeal") != null) refuse("该订单已申诉");
        JSONObject appeal = new JSONObject(true);
        appeal.put("status", AppealStatusEnum.Wait.getCode());
        appeal.put("reason", q.getString("reason"));
        appeal.put("gmtCreate", Store.now());
        order.put("cargoOrderAppeal", appeal);
        return null;
    }

    // ---- contracts -----------------------------------------------------------------------

    private static JSONObject latestContract(Store st, JSONObject order) {
        List<JSONObject> l = st.where("contracts", o -> order.getString("id").equals(o.getString("orderId")));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The order's latest contract; status 0 (Unknown) when there is none. */
    private static Object contractGet(Store st, Call c) {
        JSONObject contract = latestContract(st, myOrder(st, c, c.str()));
        JSONObject none = new JSONObject(true);
        none.put("status", CargoContractStatusEnum.Unknown.getCode());
        return contract == null ? none : Store.pick(contract, "id", "status", "freight", "memo", "createUserId", "gmtCreate");
    }

    private static Object contractCreate(Store st, Call c) {
        JSONObject q = c.obj();
        JSONObject order = myOrder(st, c, q.getString("orderId"));
        JSONObject last = latestContract(st, order);
        int wait = CargoContractStatusEnum.Wait.getCode();
        if (last != null && last.getIntValue("status") == wait) refuse("已有待确认的协议");
        if (last != null && last.getIntValue("status") == CargoContractStatusEnum.Agree.getCode()) refuse("该订单的协议已签署");
        JSONObject o = Store.pick(q, "freight", "memo");
        o.put("orderId", order.getString("id"));
        o.put("status", wait);
        o.put("createUserId", c.userId());
        st.insert("contracts", o);
        order.put("cargoContractStatus", wait);
        return null;
    }

    /** Only a waiting contract the other side sent can be answered; the order's contract status follows. */
    private static Object contractAnswer(Store st, Call c, boolean agree) {
        JSONObject contract = st.byId("contracts", c.str());
        JSONObject order = contract == null ? null : st.byId("orders", contract.getString("orderId"));
        if (order == null || !c.userId().equals(order.getString("driverId"))) refuse("协议不存在");
        if (contract.getIntValue("status") != CargoContractStatusEnum.Wait.getCode()) refuse("该协议已处理");
        if (c.userId().equals(contract.getString("createUserId"))) refuse("不能处理自己发起的协议");
        int status = (agree ? CargoContractStatusEnum.Agree : CargoContractStatusEnum.Reject).getCode();
        contract.put("status", status);
        order.put("cargoContractStatus", status);
        return null;
    }
}
