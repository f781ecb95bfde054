/*
 * Robolectric tests of the screens that answer or file price changes on an order and upload its
 * receipt. They cover OrderAlignMoneyActivity for a freight change, OrderAlignJiajiaMoneyActivity
 * for viewing or agreeing to a surcharge, OrderJiajiaMoneyActivity for applying for one, and
 * HuidanActivity for the receipt. Each test logs the driver in through open and builds the screen
 * from an intent carrying an order as the order list passes it. Some tests seed an adjustment or
 * feed images back through onActivityResult. The test then taps submit and confirm, waits on the
 * server, and checks the adjustments, orders and files tables and whether the screen finished.
 */
package com.elmetix.wlb_car.ui.order;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.server.Store;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The freight change and surcharge screens of an order, and the receipt upload, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdjustmentAndReceiptScreensTest {
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Holds the image files that picked creates; JUnit deletes the folder after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Order 2 as the order list gives it: the seeded driver carries it for 王老板, Hangzhou to Beijing. */
    private static final String ORDER_2 = "{id:'2',freight:6000,userName:'王老板',shipperPhone:'13900000002',displayStartCity:'杭州',displayEndCity:'北京',adjustStatus:1}";

    /**
     * setClass sets the component on the caller's intent and returns it, so the extras built by
     * adjustment and applyFor reach the screen. Login comes first so the screen's first request
     * runs as the driver.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        server.login(StandInServer.DRIVER);
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    /**
     * fastjson reads ORDER_2's unquoted keys and single quotes. showButton decides whether the
     * screen offers its agree and reject buttons; the order-list case passes false.
     */
    private Intent adjustment(String id, boolean showButton) {
        return new Intent().putExtra("cargoOder", JSON.parseObject(ORDER_2, CargoOrderResponse.class))
                .putExtra("id", id).putExtra("add", true).putExtra("showButton", showButton);
    }

    private JSONObject store(String table, String id) {
        return server.server().store().byId(table, id);
    }

    /** A surcharge on order 2, waiting for an answer, asked by the given user. */
    private String surcharge(String askedBy) {
        // Category 2 and status 1 match what applying for a surcharge files and what agreeing
        // changes to 2, as the tests below check. An initialAmount of 6000 is order 2's freight.
        JSONObject a = JSON.parseObject("{orderId:'2',category:2,initialAmount:6000,amount:300,reason:'等待装货超过六个小时',status:1,urlList:[]}");
        a.put("userId", askedBy);
        // The store assigns the id on insert; callers pass it on as the "id" extra.
        return server.server().store().insert("adjustments", a).getString("id");
    }

    /** What the picker hands back: the images as chosen, each with its compressed copy. */
    private Intent picked(int count) throws IOException {
        // Each image is an empty file in the temporary folder, given as both path and compressed
        // path. putIntentResult packs the list in the form the picker returns.
        List<LocalMedia> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = folder.newFile("receipt" + i + ".jpg");
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            images.add(m);
        }
        return PictureSelector.putIntentResult(images);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theFreightChangeShowsTheShippersNewAndOldFreight() {
        // Adjustment 1 is seeded on order 2 with new freight 6500 and a memo, shown next to the
        // 6000 taken from ORDER_2.
        String shown = texts(open(OrderAlignMoneyActivity.class, adjustment("1", true)));

        assertTrue(shown, shown.contains("修改运费申请\n"));
        assertTrue(shown, shown.contains("杭州一北京\n发货人：王老板\n"));
        assertTrue(shown, shown.contains("原运费\n6000\n新运费\n6500\n修改运价说明：增加一个卸货点\n"));
    }

    @Test
    public void agreeingToTheFreightChangeMakesItTheOrdersFreight() {
        OrderAlignMoneyActivity a = open(OrderAlignMoneyActivity.class, adjustment("1", true));
        click(a.findViewById(R.id.addmoneyAlign));
        confirm();
        server.awaitIdle();

        // Agreeing sets the adjustment's status to 2 and copies its 6500 onto order 2's freight.
        assertEquals(2, store("adjustments", "1").getIntValue("status"));
        assertEquals(6500.0, store("orders", "2").getDoubleValue("freight"), 0.001);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rejectingAnAnsweredChangeShowsTheServersReason() {
        // With status 2 set before open, the rejection is refused by the server; its reason shows
        // and the screen stays open.
        store("adjustments", "1").put("status", 2);
        OrderAlignMoneyActivity a = open(OrderAlignMoneyActivity.class, adjustment("1", true));
        click(a.findViewById(R.id.addmoneyBohui));
        confirm();
        server.awaitIdle();

        assertEquals("该申请已处理", dialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theSurchargeIsShownWithoutButtonsFromTheOrderList() {
        // Asked by user 1, the logged-in driver, and opened with showButton false, so no agree
        // button appears.
        String shown = texts(open(OrderAlignJiajiaMoneyActivity.class, adjustment(surcharge("1"), false)));

        assertTrue(shown, shown.contains("查看附加费\n"));
        assertTrue(shown, shown.contains("300\n等待装货超过六个小时\n"));
        assertFalse(shown, shown.contains("同意"));
    }

    @Test
    public void aSurchargeAwaitingAnAnswerCanBeAgreedTo() {
        // Asked by user 2 this time, and opened with buttons, so agreeing is offered and moves
        // status 1 to 2.
        String id = surcharge("2");
        OrderAlignJiajiaMoneyActivity a = open(OrderAlignJiajiaMoneyActivity.class, adjustment(id, true));
        click(a.findViewById(R.id.addmoneySubmit));
        confirm();
        server.awaitIdle();

        assertEquals(2, store("adjustments", id).getIntValue("status"));
        assertTrue(a.isFinishing());
    }

    private Intent applyFor(String orderJson) {
        return new Intent().putExtra("cargoOder", JSON.parseObject(orderJson, CargoOrder.class))
                .putExtra("cargo", JSON.parseObject("{displayStartCity:'杭州',displayEndCity:'上海'}", CargoResponse.class));
    }

    @Test
    public void applyingForASurchargeUploadsTheImagesAndFilesTheRequest() throws IOException {
        OrderJiajiaMoneyActivity a = open(OrderJiajiaMoneyActivity.class, applyFor("{id:'1',freight:5400,userName:'王老板'}"));
        // Request code 100 is where this screen takes picker results; both images end up in
        // urlList.
        a.onActivityResult(100, Activity.RESULT_OK, picked(2));
        type(a, R.id.addmoney_money, "200");
        type(a, R.id.addmoneyMemo, "等待装货超过六个小时");
        click(a.findViewById(R.id.addmoneySubmit));
        confirm();
        server.awaitIdle();

        JSONObject filed = server.server().store().first("adjustments", o -> "1".equals(o.getString("orderId")));
        assertEquals(2, filed.getIntValue("category"));
        assertEquals(200.0, filed.getDoubleValue("amount"), 0.001);
        assertEquals(5400.0, filed.getDoubleValue("initialAmount"), 0.001);
        assertEquals("等待装货超过六个小时", filed.getString("reason"));
        assertEquals(2, filed.getJSONArray("urlList").size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSurchargeMemoUnderEightCharactersIsRefused() {
        OrderJiajiaMoneyActivity a = open(OrderJiajiaMoneyActivity.class, applyFor("{id:'1',freight:5400,userName:'王老板'}"));
        // "." gives no number, so the amount counts as zero and that check fires first. A
        // three-character memo then fails the eight-character minimum, and no adjustment is filed
        // for order 1.
        type(a, R.id.addmoney_money, ".");
        click(a.findViewById(R.id.addmoneySubmit));
        assertEquals("附加费不能为0", dialog());
        type(a, R.id.addmoney_money, "200");
        type(a, R.id.addmoneyMemo, "等太久");
        click(a.findViewById(R.id.addmoneySubmit));

        assertEquals("说明至少8个字", dialog());
        assertTrue(server.server().store().where("adjustments", o -> "1".equals(o.getString("orderId"))).isEmpty());
    }

    @Test
    public void theStoredSurchargeOfTheOrderIsShownReadOnly() {
        // With add false and ORDER_2, the screen shows order 2's stored adjustment instead of
        // taking input: fields filled, memo disabled, no submit text.
        OrderJiajiaMoneyActivity a = open(OrderJiajiaMoneyActivity.class, applyFor(ORDER_2).putExtra("add", false));

        assertEquals("6500", ((EditText) a.findViewById(R.id.addmoney_money)).getText().toString());
        assertEquals("增加一个卸货点", ((EditText) a.findViewById(R.id.addmoneyMemo)).getText().toString());
        assertFalse(a.findViewById(R.id.addmoneyMemo).isEnabled());
        assertFalse(texts(a).contains("提交"));
    }

    @Test
    public void theReceiptImagesAndMemoAreFiledUnderTheOrder() throws IOException {
        HuidanActivity a = open(HuidanActivity.class, new Intent().putExtra("cargOrderId", "2"));
        // Two picked images plus the memo set order 2's receipted flag and receiptMemo, and file
        // two images with belongTo 2.
        a.onActivityResult(HuidanActivity.REQUEST_CODE_SELECT, Activity.RESULT_OK, picked(2));
        type(a, R.id.huidan_beizhu, "回单已由收货人签字");
        click(a.findViewById(R.id.huidan_submit));
        confirm();
        server.awaitIdle();

        assertTrue(store("orders", "2").getBooleanValue("receipted"));
        assertEquals("回单已由收货人签字", store("orders", "2").getString("receiptMemo"));
        assertEquals(2, server.server().store().where("files", f -> "2".equals(f.getString("belongTo"))).size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReceiptWithoutImagesIsRefused() {
        HuidanActivity a = open(HuidanActivity.class, new Intent().putExtra("cargOrderId", "2"));
        // Submitting with no image picked only shows the prompt, and order 2 stays unreceipted.
        click(a.findViewById(R.id.huidan_submit));

        assertEquals("请上传回单图片", dialog());
        assertFalse(store("orders", "2").getBooleanValue("receipted"));
    }
}
