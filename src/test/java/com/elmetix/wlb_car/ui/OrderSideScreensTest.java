/*
 * Exercises the screens around a driver's order: the received-reviews list, rating a shipper,
 * viewing and filing an appeal, and answering or drafting a transport contract. Each test logs in
 * as the driver through `open`, builds the screen from an intent made by `order`, `contract` or
 * `rate`, and waits for the `StandInServer` before reading the screen. Most tests then check what
 * the screen wrote into the server's `Store`. Tests that need a contract waiting first seed it
 * with `waitingContract`, before the screen opens.
 */
package com.elmetix.wlb_car.ui;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.order.ShensuActivity;
import com.elmetix.wlb_car.ui.order.ShensuInfoActivity;
import com.elmetix.wlb_car.ui.pingjia.ChengyunPingjiaActivity;
import com.elmetix.wlb_car.ui.pingjia.PingjiaItemActivity;
import com.elmetix.wlb_car.ui.xieyi.AddXieyiActivity;
import com.elmetix.wlb_car.ui.xieyi.XieyiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order's side screens: reviews, rating the shipper, appeals and the transport contract. */
@RunWith(RobolectricTestRunner.class)
public class OrderSideScreensTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * store, and seeded or written rows never leak between tests.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /** Order 1 as its detail screen holds it: cargo 1 of 王老板, Hangzhou to Shanghai, deposit 200. */
    private static final String DETAIL_1 = "{cargoOrder:{id:'1',userId:'2',userName:'王老板',userCompany:'杭州顺达物流有限公司',deposit:200},"
            + "cargo:{id:'1',displayStartCity:'杭州',displayEndCity:'上海',name:'钢材'}}";

    /**
     * Login comes before `setup()` so the screen's creation already sees the driver. `setClass`
     * fills in the caller's intent itself, and `awaitIdle` lets requests started while the screen
     * was created finish before any assertion.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        server.login(StandInServer.DRIVER);
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    /**
     * Sets the text directly, with no key events; the screens read the field only when submit is
     * tapped.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Store store() {
        return server.server().store();
    }

    /**
     * The key "cargOrder" must be spelled exactly as the screens read it. The JSON becomes a
     * `CargoOrder` so it can travel as a Serializable extra.
     */
    private static Intent order(String json) {
        Bundle b = new Bundle();
        b.putSerializable("cargOrder", JSON.parseObject(json, CargoOrder.class));
        return new Intent().putExtras(b);
    }

    /**
     * Every contract screen gets the same order 1 detail; only the "uuid" extra, read as the order
     * id, varies.
     */
    private static Intent contract(String orderId) {
        Bundle b = new Bundle();
        b.putSerializable("detailResponse", JSON.parseObject(DETAIL_1, CargoOrderDetailResponse.class));
        return new Intent().putExtras(b).putExtra("uuid", orderId);
    }

    @Test
    public void theReviewsTheDriverReceivedAreListed() {
        // Type 1 with userId "1" lists reviews of the logged-in driver, the same id the rating
        // test finds as `fromUserId`.
        String shown = texts(open(PingjiaItemActivity.class, new Intent().putExtra("type", 1).putExtra("userId", "1")));

        // `texts` writes one line per text view in layout order, so reviewer, labels and content
        // must appear as consecutive lines of one row. The full text is the failure message.
        assertTrue(shown, shown.contains("李经理\n准时  态度好\n准时送达，服务好\n"));
    }

    /**
     * demandId becomes the comment's orderId and shipperId its userId, both "3" as the rating test
     * asserts.
     */
    private Intent rate() {
        return new Intent().putExtra("shippername", "李经理").putExtra("demandId", "3").putExtra("shipperId", "3");
    }

    @Test
    public void theShipperOfTheCompletedOrderIsRated() {
        ChengyunPingjiaActivity a = open(ChengyunPingjiaActivity.class, rate());
        ((RatingBar) a.findViewById(R.id.pingjia_level)).setRating(4);
        // Each child of the label group is cast to `CheckBox`; the one whose text matches is
        // ticked by a tap.
        ViewGroup labels = a.findViewById(R.id.pingjia_labels);
        for (int i = 0; i < labels.getChildCount(); i++) {
            CheckBox box = (CheckBox) labels.getChildAt(i);
            if (box.getText().toString().equals("准时装货")) click(box);
        }
        type(a, R.id.pingjia_content, "装货准时，结算爽快");
        click(a.findViewById(R.id.pingjia_sub));
        // The rating is posted to the server, so the store is read only after it goes idle.
        server.awaitIdle();

        // Matching on both order and author picks out the new comment even if other comments exist
        // for order 3.
        JSONObject c = store().first("comments", o -> "3".equals(o.getString("orderId")) && "1".equals(o.getString("fromUserId")));
        assertEquals("3", c.getString("userId"));
        assertEquals(4.0, c.getDoubleValue("level"), 0.001);
        assertEquals("准时装货", c.getString("label"));
        assertEquals("装货准时，结算爽快", c.getString("content"));
        // The screen closes itself only after a successful submit.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRatingWithoutStarsIsRefused() {
        ChengyunPingjiaActivity a = open(ChengyunPingjiaActivity.class, rate());
        // With zero stars the screen refuses before sending anything, so no wait is needed before
        // the checks.
        click(a.findViewById(R.id.pingjia_sub));

        assertEquals("请为货主打分", dialog());
        assertNull(store().first("comments", o -> "1".equals(o.getString("fromUserId"))));
    }

    @Test
    public void theOrdersAppealShowsItsStateReasonAndReply() {
        // Order 3's appeal is already in the seeded store; the screen loads its state, reason and
        // reply by order id.
        String shown = texts(open(ShensuInfoActivity.class, order("{id:'3',userName:'李经理',userCompany:'宁波港联货运',userPhone:'13900000003'}")));

        assertTrue(shown, shown.contains("申诉状态：申诉完成\n"));
        assertTrue(shown, shown.contains("申诉理由：货已送达，货主未按约定退还定金\n处理结果：经核实，定金已退还\n"));
    }

    @Test
    public void anAppealIsFiledWithItsReason() {
        ShensuActivity a = open(ShensuActivity.class, order("{id:'2',userName:'王老板'}"));
        type(a, R.id.shensu_reason, "货主拒绝按约定支付运费");
        click(a.findViewById(R.id.shensu_sub));
        server.awaitIdle();

        // The appeal is kept inside the order's own record, and a new one starts at status 0.
        JSONObject appeal = store().byId("orders", "2").getJSONObject("cargoOrderAppeal");
        assertEquals(0, appeal.getIntValue("status"));
        assertEquals("货主拒绝按约定支付运费", appeal.getString("reason"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAppealWithoutAReasonIsRefused() {
        ShensuActivity a = open(ShensuActivity.class, order("{id:'2',userName:'王老板'}"));
        click(a.findViewById(R.id.shensu_sub));

        assertEquals("请填写申诉理由", dialog());
        // Order 2 has no appeal before filing, so a null here shows the refusal stored nothing.
        assertNull(store().byId("orders", "2").get("cargoOrderAppeal"));
    }

    /**
     * Inserts a status-1 contract for order 1 authored by `createdBy`, and marks the order's
     * contract status 1 to match. It returns the id the store assigned.
     */
    private String waitingContract(String createdBy) {
        JSONObject c = JSON.parseObject("{orderId:'1',status:1,freight:5400,memo:'两日内送达'}");
        c.put("createUserId", createdBy);
        store().byId("orders", "1").put("cargoContractStatus", 1);
        return store().insert("contracts", c).getString("id");
    }

    @Test
    public void agreeingToTheShippersContractSignsIt() {
        // Authored by "2", the shipper in `DETAIL_1`, so the driver may answer it.
        String id = waitingContract("2");
        XieyiActivity a = open(XieyiActivity.class, contract("1"));
        assertTrue(texts(a).contains("运费：￥5400\n约定条款：两日内送达\n协议状态：待确认\n"));
        click(a.findViewById(R.id.xieyi_agree));
        // Agreeing asks for confirmation first. Only after `confirm()` is the request sent, and
        // both the contract and the order then move from 1 to 2.
        confirm();
        server.awaitIdle();

        assertEquals(2, store().byId("contracts", id).getIntValue("status"));
        assertEquals(2, store().byId("orders", "1").getIntValue("cargoContractStatus"));
        assertTrue(texts(a).contains("协议状态：已签署\n"));
        // Once signed, the agree/refuse buttons are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.xieyi_buttons).getVisibility());
    }

    @Test
    public void theDriversOwnWaitingContractCannotBeAnsweredByHim() {
        // Authored by "1", the driver himself, so the screen shows the waiting state without
        // buttons.
        waitingContract("1");
        XieyiActivity a = open(XieyiActivity.class, contract("1"));

        assertTrue(texts(a).contains("协议状态：待确认\n"));
        assertEquals(View.GONE, a.findViewById(R.id.xieyi_buttons).getVisibility());
    }

    @Test
    public void aNewContractIsSentToTheShipper() {
        // Shipper, carrier and route come from `DETAIL_1` and the logged-in driver.
        AddXieyiActivity a = open(AddXieyiActivity.class, contract("1"));
        assertTrue(texts(a).contains("托运方：王老板 杭州顺达物流有限公司\n承运方：张师傅\n线路：杭州 → 上海\n"));
        type(a, R.id.addxieyi_freight, "5400");
        type(a, R.id.addxieyi_memo, "两日内送达");
        click(a.findViewById(R.id.addxieyi_sub));
        server.awaitIdle();

        // The new contract is status 1 and authored by driver "1", and the order's contract status
        // becomes 1: the same waiting state that `waitingContract` seeds.
        JSONObject c = store().first("contracts", o -> "1".equals(o.getString("orderId")));
        assertEquals(1, c.getIntValue("status"));
        assertEquals("1", c.getString("createUserId"));
        assertEquals(5400.0, c.getDoubleValue("freight"), 0.001);
        assertEquals(1, store().byId("orders", "1").getIntValue("cargoContractStatus"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aContractWithoutFreightIsRefused() {
        AddXieyiActivity a = open(AddXieyiActivity.class, contract("1"));
        // Freight is checked first, so an empty form is refused and no contract row is made for
        // order 1.
        click(a.findViewById(R.id.addxieyi_sub));

        assertEquals("请填写约定运费", dialog());
        assertNull(store().first("contracts", o -> "1".equals(o.getString("orderId"))));
    }
}
