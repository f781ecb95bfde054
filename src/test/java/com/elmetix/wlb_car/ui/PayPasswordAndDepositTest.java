/*
 * Covers setting the pay password and paying an order deposit from the driver's balance with it.
 * `open` logs in a given user, either the driver or the new driver with no pay password. `pay`
 * types a password into the last shown pay dialog and waits for the server's answer. Checks read
 * the user and order records from the server's store. The `posted` rule records the events the
 * payment screen posts.
 */
package com.elmetix.wlb_car.ui;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.DemandPayEvent;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PayDingjingActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Setting the pay password, and paying a deposit from the balance with it. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordAndDepositTest {
    /**
     * A fresh server per test, so each test starts from the seeded balance and orders.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Read through `posted.last`, it gives the last `DemandPayEvent` the deposit payment posted.
     */
    @Rule
    public final Steps.Posted posted = new Steps.Posted();

    /**
     * Unlike the other screen tests, the login user is a parameter, since setting a password needs
     * a driver who has none.
     */
    private <T extends Activity> T open(Class<T> screen, String user, Intent extras) {
        server.login(user);
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private JSONObject user(String id) {
        return server.server().store().byId("users", id);
    }

    @Test
    public void theNewPayPasswordIsKeptAndTheCachedUserHasOne() {
        // The new driver's record is user "4", which `twoDifferentEntriesAreRefused` shows starts
        // with no pay password.
        SetPassActivity a = open(SetPassActivity.class, StandInServer.NEW_DRIVER, new Intent());
        type(a, R.id.setpass_pass, "135790");
        type(a, R.id.setpass_again, "135790");
        click(a.findViewById(R.id.setpass_sub));
        server.awaitIdle();

        // The server keeps the MD5 hex of the password, not the digits.
        assertEquals(DigestUtils.md5Hex("135790"), user("4").getString("payPwd"));
        // Besides the server record, the user cached in shared preferences must now report a pay
        // password.
        assertTrue(SharedPrefsUtil.getUser(a).getPayPassword());
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoDifferentEntriesAreRefused() {
        SetPassActivity a = open(SetPassActivity.class, StandInServer.NEW_DRIVER, new Intent());
        type(a, R.id.setpass_pass, "135790");
        type(a, R.id.setpass_again, "135791");
        click(a.findViewById(R.id.setpass_sub));

        assertEquals("两次输入的密码不一致", dialog());
        // The mismatch is caught on the screen, so user "4" still has no stored password.
        assertNull(user("4").getString("payPwd"));
    }

    /** Types the password into the pay dialog shown last and waits for the answer. */
    private Dialog pay(String password) {
        // Nothing is tapped after the text is set; the test only waits, so the answer appears on
        // entry.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pay_edit)).setText(password);
        server.awaitIdle();
        return d;
    }

    @Test
    public void theOrdersDepositAndCommissionArePaidLessTheRedPacket() {
        // As the order detail opens it for order 1 (guaranteed cargo 1 of 王老板, deposit 200 set by the order).
        PayDingjingActivity a = open(PayDingjingActivity.class, StandInServer.DRIVER, new Intent().putExtra("uuid", "1").putExtra("memberid", "2")
                .putExtra("ordersum", "200").putExtra("zhidin", true).putExtra("lilv", 0.01).putExtra("vipzhidin", false).putExtra("danbao", true));
        // With freight 5400 and rate 0.01 from the extras, the commission is 54.
        type(a, R.id.dingjing_yunfei, "5400");
        click(a.findViewById(R.id.dingjing_hongbaorela));
        MaterialDialog packets = (MaterialDialog) ShadowDialog.getLatestDialog();
        View root = packets.getWindow().getDecorView();
        // The red-packet dialog's RecyclerView makes no child rows until it is measured and laid
        // out, so `getChildAt(0)` would find none.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        click(packets.getRecyclerView().getChildAt(0));
        // Deposit 200 plus commission 54 less the first red packet's 5 gives 249.
        assertEquals("合计支付：￥249", ((TextView) a.findViewById(R.id.dingjing_money)).getText().toString());
        click(a.findViewById(R.id.dingjing_submit));
        // "123456" is the driver's pay password; the wrong-password test uses another.
        click(pay("123456").findViewById(R.id.pay_succ_btn));

        Store st = server.server().store();
        // The driver's balance of 7500, as the wrong-password test shows, less 249 gives 7251.
        assertEquals(7251.0, user("1").getDoubleValue("amount"), 0.001);
        JSONObject order = st.byId("orders", "1");
        assertEquals(1, order.getIntValue("depositStatus"));
        assertEquals(2, order.getIntValue("depositType"));
        assertEquals(5400.0, order.getDoubleValue("freight"), 0.001);
        assertEquals(54.0, order.getJSONObject("payOrderDeposit").getDoubleValue("commisionAmount"), 0.001);
        assertEquals(5.0, order.getJSONObject("payOrderDeposit").getDoubleValue("freeAmount"), 0.001);
        // The first packet in the list is coupon 3, and paying marks it used.
        assertTrue(st.byId("cashCoupons", "3").getBooleanValue("used"));
        assertEquals(2, posted.last(DemandPayEvent.class).type);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWrongPayPasswordIsShownInThePayDialogAndNothingIsPaid() {
        // As the cargo detail opens it for cargo 6 (not guaranteed).
        PayDingjingActivity a = open(PayDingjingActivity.class, StandInServer.DRIVER, new Intent().putExtra("uuid", "6").putExtra("memberid", "3")
                .putExtra("lilv", 0.01).putExtra("danbao", false));
        // Freight 800, with the deposit chosen by the `dingjing_100` button.
        type(a, R.id.dingjing_yunfei, "800");
        click(a.findViewById(R.id.dingjing_100));
        click(a.findViewById(R.id.dingjing_submit));
        Dialog d = pay("654321");

        // The error stays inside the pay dialog, and the screen is not closed.
        assertEquals("支付密码错误", ((TextView) d.findViewById(R.id.pay_error)).getText().toString());
        assertEquals(7500.0, user("1").getDoubleValue("amount"), 0.001);
        // No order for cargo 6 reached a paid deposit.
        assertTrue(server.server().store().where("orders", o -> "6".equals(o.getString("cargoId")) && o.getIntValue("depositStatus") == 1).isEmpty());
        assertFalse(a.isFinishing());
    }
}
