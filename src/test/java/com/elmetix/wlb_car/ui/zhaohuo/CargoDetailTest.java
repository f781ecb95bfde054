/*
 * Tests ZhaohuoInfoActivity, opened by demandId, and HuoZhuInfoActivity, opened by uuid, against
 * the StandInServer rule. It covers the shown details and the taken or missing cases, and quotes
 * made, changed and deleted through the toolbar menu. It also checks refusals for own cargo and
 * unverified drivers, a call recorded once, the deposit behind the guarantee checkbox, and the
 * distance, shipper and share actions. open keeps the server's Store in store, menu runs a toolbar
 * item only after asserting it is visible, and opened checks the class of the next started intent.
 */
package com.elmetix.wlb_car.ui.zhaohuo;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static com.elmetix.wlb_car.ui.Steps.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.daohang.LichengJisuanActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.SharedPrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The cargo detail: load, quote, delete the quote, call, deposit, rules, calculator, shipper and share, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CargoDetailTest {
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Set by open, or directly by a test that edits records before opening a screen.
     */
    private Store store;

    private <T extends Activity> T open(String phone, Class<T> screen, String extra, String id) {
        store = server.server().store();
        server.login(phone);
        T a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id)).setup().get();
        server.awaitIdle();
        return a;
    }

    private ZhaohuoInfoActivity open(String phone, String id) {
        return open(phone, ZhaohuoInfoActivity.class, "demandId", id);
    }

    /**
     * Asserts the item is visible, performs it as if chosen from the menu, then idles the main
     * looper so the work it posts runs before the test goes on.
     */
    private static void menu(ZhaohuoInfoActivity a, int item) {
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(item).isVisible());
        menu.performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opened(Activity a, Class<?> screen) {
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void theCargoIsShownAndATakenOrMissingOneSaysSo() {
        String shown = texts(open(StandInServer.DRIVER, "1"));
        // Each part ends with a line break or space, so a match proves the field ends there and is
        // not just the start of a longer line.
        for (String part : new String[]{"杭州 → 上海\n", "176.5km\n", "13米 平板\n钢材 30吨 20捆\n一装一卸 整车 ",
                "需发票，现付，需要篷布，定金请优先通过物流宝支付，谨防被骗定金\n", "浙江省-杭州市 萧山区钢材市场\n", "发货信息：王老板　139****0002\n",
                "王老板\n杭州顺达物流有限公司\n发货 3\n", "重货：180元/吨\n总价：5400元\n可随时装车\n", "修改报价\n"}) {
            assertTrue(shown, shown.contains(part));
        }
        // Cargo 3 shows the taken page and its reload button finishes the screen; id 99 has no
        // record and shows the missing page.
        ZhaohuoInfoActivity taken = open(StandInServer.DRIVER, "3");
        assertTrue(texts(taken).contains("对不起，您来晚了，该货源已经成交了\n看看其他货源"));
        click(taken.findViewById(R.id.loadinglayout_reload));
        assertTrue(taken.isFinishing());
        assertTrue(texts(open(StandInServer.DRIVER, "99")).contains("货源不存在"));

        // Removing heavy and setting soft to 6.0 on offer 1 switches the quote line to the soft
        // form, with 6.0 printed as 6.
        store.byId("offers", "1").remove("heavy");
        store.byId("offers", "1").put("soft", 6.0);
        shown = texts(open(StandInServer.DRIVER, "1"));
        assertTrue(shown, shown.contains("泡货：6元/方\n总价：5400元\n"));
    }

    @Test
    public void aQuoteIsMadeChangedAndDeleted() {
        ActivityController.finishAll();
        ZhaohuoInfoActivity a = open(StandInServer.DRIVER, "2");
        // Cargo 2 has no quote yet, so the delete item action_settings is hidden.
        assertFalse(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings).isVisible());
        click(a.findViewById(R.id.zhaohuoinfo_baojias));
        // The first quote fills only baojia_heavy and the second only baojia_amount. The heavy
        // price of 200 is still shown afterwards, so the second quote edits the same offer.
        fill(R.id.baojia_heavy, "200", R.id.baojia_confirm);
        server.awaitIdle();
        assertEquals(200, store.first("offers", o -> "2".equals(o.getString("cargoId"))).getIntValue("heavy"));
        assertTrue(texts(a).contains("重货：200元/吨\n"));

        click(a.findViewById(R.id.zhaohuoinfo_baojias));
        fill(R.id.baojia_amount, "4000", R.id.baojia_confirm);
        server.awaitIdle();
        assertEquals(4000, store.first("offers", o -> "2".equals(o.getString("cargoId"))).getIntValue("amount"));
        String shown = texts(a);
        assertTrue(shown, shown.contains("重货：200元/吨\n总价：4000元\n"));

        // Deleting through action_settings and the confirm dialog removes the offer, and the
        // button returns to 抢货报价.
        menu(a, R.id.action_settings);
        confirm();
        server.awaitIdle();
        assertNull(store.first("offers", o -> "2".equals(o.getString("cargoId"))));
        assertTrue(texts(a).contains("抢货报价"));

        // A PhoneItemActivity is set up before cargo 1 is opened; once offer 1 is deleted, the
        // detail screen is finishing.
        Robolectric.buildActivity(PhoneItemActivity.class).setup();
        a = open(StandInServer.DRIVER, "1");
        menu(a, R.id.action_settings);
        confirm();
        server.awaitIdle();
        assertNull(store.byId("offers", "1"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void ownCargoIsNotQuotedAndAnUnverifiedDriverIsSentToHisAccount() {
        store = server.server().store();
        // Cargo 6 now belongs to user 4, the NEW_DRIVER account, so quoting it is refused as own
        // cargo. On cargo 1 each action is refused for the unverified account: the call adds
        // nothing beyond the two seeded records, and nothing is started.
        store.byId("cargo", "6").put("userId", "4");
        click(open(StandInServer.NEW_DRIVER, "6").findViewById(R.id.zhaohuoinfo_baojias));
        assertEquals("您不能给自己货源报价", dialog());
        ZhaohuoInfoActivity a = open(StandInServer.NEW_DRIVER, "1");
        click(a.findViewById(R.id.zhaohuoinfo_baojias));
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主报价", dialog());
        click(a.findViewById(R.id.zhaohuoinfo_call));
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以拨打货主电话", dialog());
        click(a.findViewById(R.id.zhaohuoinfo_dinjing));
        server.awaitIdle();
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金", dialog());
        menu(a, R.id.action_share);
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才能进行操作", dialog());
        assertEquals(2, store.table("phoneCalls").size());
        assertNull(next(a));
    }

    @Test
    public void theShipperIsCalledAndTheCallRecordedOnce() {
        // Cargo 6 had no call, so calling it records one for user 1 with targetId 6. Cargo 1
        // already has one, so after its call the count is 3: two seeded plus the new one.
        ZhaohuoInfoActivity a = open(StandInServer.DRIVER, "6");
        click(a.findViewById(R.id.zhaohuoinfo_call));
        server.awaitIdle();
        assertEquals("tel:13900000003", next(a).getData().toString());
        assertEquals("1", store.first("phoneCalls", o -> "6".equals(o.getString("targetId"))).getString("userId"));

        a = open(StandInServer.DRIVER, "1");
        click(a.findViewById(R.id.zhaohuoinfo_call));
        server.awaitIdle();
        assertEquals("tel:13900000002", next(a).getData().toString());
        assertEquals(3, store.table("phoneCalls").size());
    }

    @Test
    public void theDepositWaitsForTheGuaranteeTermsAndRechecksTheAccount() {
        ZhaohuoInfoActivity a = open(StandInServer.DRIVER, "1");
        // Cargo 1 shows the checkbox row and keeps zhaohuoinfo_dinjing disabled until
        // checkbox_tips is clicked; checkbox_guize opens the rules page with show false.
        assertEquals(View.VISIBLE, a.findViewById(R.id.checkbox_linear).getVisibility());
        assertFalse(a.findViewById(R.id.zhaohuoinfo_dinjing).isEnabled());
        click(a.findViewById(R.id.checkbox_tips));
        assertTrue(a.findViewById(R.id.zhaohuoinfo_dinjing).isEnabled());
        click(a.findViewById(R.id.checkbox_guize));
        assertFalse(opened(a, WebViewActivity.class).getBooleanExtra("show", true));

        // The cached vehicleStatus is set to 1 before paying, yet the deposit still opens
        // PayDingjingActivity after the server round trip, so the tap checks the account with the
        // server rather than with the cached copy.
        UserResponse stale = SharedPrefsUtil.getUser(a);
        stale.setVehicleStatus(1);
        SharedPrefsUtil.setUser(a, stale);
        click(a.findViewById(R.id.zhaohuoinfo_dinjing));
        server.awaitIdle();
        Intent pay = opened(a, PayDingjingActivity.class);
        assertEquals("1", pay.getStringExtra("uuid"));
        assertEquals("2", pay.getStringExtra("memberid"));
        assertTrue(pay.getBooleanExtra("danbao", false));

        // Cargo 2 has no checkbox row, so its button is enabled at once and payment opens with
        // danbao false.
        a = open(StandInServer.DRIVER, "2");
        assertEquals(View.GONE, a.findViewById(R.id.checkbox_linear).getVisibility());
        assertTrue(a.findViewById(R.id.zhaohuoinfo_dinjing).isEnabled());
        click(a.findViewById(R.id.zhaohuoinfo_dinjing));
        assertFalse(opened(a, PayDingjingActivity.class).getBooleanExtra("danbao", true));
        click(a.findViewById(R.id.zhaohuoinfo_linepaytext));
        assertEquals("平台支付", opened(a, WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void theDistanceShipperAndShareAreOpened() {
        ZhaohuoInfoActivity a = open(StandInServer.DRIVER, "1");
        click(a.findViewById(R.id.zhaohuoinfo_dinweibtn));
        Intent distance = opened(a, LichengJisuanActivity.class);
        // Both extras are built from the cargo's province and city joined by a dash, e.g. cargo 1
        // gives 浙江省-杭州市 and 上海市-上海市.
        assertEquals("浙江省-杭州市 → 上海市-上海市", distance.getStringExtra("startadd") + " → " + distance.getStringExtra("endadd"));
        click(a.findViewById(R.id.zhaohuoinfo_companylinear));
        assertEquals("2", opened(a, HuoZhuInfoActivity.class).getStringExtra("uuid"));

        // Storage permissions are granted, and overrideExecutor(Runnable::run) runs AsyncTask work
        // inline, so the share completes inside menu. With no app to receive it, a toast appears
        // and no dialog is left.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        menu(a, R.id.action_share);
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theShipperPageCallsHimOrSaysHeIsMissing() {
        // Shipper 2 dials 13900000002; uuid 99 has no record and the page says so.
        HuoZhuInfoActivity a = open(StandInServer.DRIVER, HuoZhuInfoActivity.class, "uuid", "2");
        click(a.findViewById(R.id.huozhuinfo_call));
        assertEquals("tel:13900000002", next(a).getData().toString());
        assertTrue(texts(open(StandInServer.DRIVER, HuoZhuInfoActivity.class, "uuid", "99")).contains("货主不存在"));
    }
}
