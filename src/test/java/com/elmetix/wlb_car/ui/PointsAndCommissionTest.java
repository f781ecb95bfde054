/*
 * Covers trading points for gifts and the exchange history's paging, commission pages per period,
 * withdrawing commission, and invited members by level. `open` logs in as the driver and lays the
 * window out once. `tapRow` finds a shown text with `find`, taps its nearest clickable ancestor
 * and waits for the server. The driver's points are summed from the store's "points" rows by
 * `points`. Other checks read the commission, exchange and withdrawal tables.
 */
package com.elmetix.wlb_car.ui;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.yongjin.YongjinOrderActivity;
import com.elmetix.wlb_car.ui.yongjin.YongjinTixianActivity;
import com.elmetix.wlb_car.ui.yongjin.YongjinYaoqingActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.DuihuanActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.DuihuanHistoryActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

/** Gifts for points and their history, a commission period's page, withdrawing commission, invited members. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndCommissionTest {
    /**
     * A fresh server per test, so each starts from 57 points and the seeded commissions.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        server.login(StandInServer.DRIVER);
        // A null intent opens the screen bare. Otherwise the intent must already name the screen
        // class, as the tests' intents do, since nothing sets it here.
        T a = intent == null ? Robolectric.setupActivity(screen) : Robolectric.buildActivity(screen, intent).setup().get();
        server.awaitIdle();
        // A first layout gives lists and tabs their child views, so `tapRow` can find them.
        texts(a);
        return a;
    }

    private Store store() {
        return server.server().store();
    }

    private int points() {
        // The balance is the sum of every points row of user "1", so an exchange shows only as a
        // lower sum, e.g. 57 − 50 = 7.
        return store().where("points", o -> "1".equals(o.getString("userId"))).stream().mapToInt(o -> o.getIntValue("points")).sum();
    }

    /** Taps the shown text view whose text starts so (a list row or a tab). */
    private void tapRow(Activity a, String start) {
        // The text view itself may not take taps, so the search climbs to its first clickable
        // parent. That is the row or tab that holds the click listener.
        View v = find(a.getWindow().getDecorView(), start);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
        server.awaitIdle();
        // Lays the window out again, so rows loaded by the tap exist for the next search.
        texts(a);
    }

    private static View find(View v, String start) {
        // Depth-first in child order, and visibility is not checked, so a hidden view can match.
        // Texts are trimmed before comparing starts.
        if (v instanceof TextView && ((TextView) v).getText().toString().strip().startsWith(start)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), start);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void aGiftIsExchangedForPoints() {
        DuihuanActivity a = open(DuihuanActivity.class, null);
        // Gift name and cost sit in one text view, split by a newline.
        tapRow(a, "洗车券\n50积分");
        // Choosing a gift asks for confirmation; the exchange is sent only after `confirm()`.
        Steps.confirm();
        server.awaitIdle();

        assertEquals(7, points());
        assertEquals("洗车券", store().first("pointExchanges", o -> "1".equals(o.getString("userId"))).getString("giftName"));
    }

    @Test
    public void aGiftBeyondThePointsIsRefused() {
        DuihuanActivity a = open(DuihuanActivity.class, null);
        tapRow(a, "50元加油卡\n500积分");
        Steps.confirm();
        server.awaitIdle();

        // 500 needed against 57 held, so it is refused: points stay 57 and no exchange row is
        // written.
        assertEquals("积分不足，兑换50元加油卡需要500积分，您现有57积分", Screens.dialog());
        assertEquals(57, points());
        assertTrue(store().table("pointExchanges").isEmpty());
    }

    @Test
    public void theHistoryListsTheExchangesAndLoadsMoreAtTheEnd() {
        // 21 exchanges, gift i costing i points on day i, so gift 21 is the newest.
        for (int i = 1; i <= 21; i++) {
            JSONObject o = new JSONObject();
            o.put("userId", "1");
            o.put("giftName", "礼品" + i);
            o.put("points", i);
            o.put("gmtCreate", String.format("2024-01-%02d 10:00:00", i));
            store().insert("pointExchanges", o);
        }
        DuihuanHistoryActivity a = open(DuihuanHistoryActivity.class, null);
        server.awaitIdle();
        String shown = texts(a);

        // Newest first, and the first page stops before the oldest exchange, gift 1.
        assertTrue(shown, shown.contains("礼品21　-21积分\n2024-01-21 10:00"));
        assertFalse(shown, shown.contains("礼品1　-1积分"));

        // On a short screen the user flings to the end of the list.
        View root = a.getWindow().getDecorView();
        // A 600-pixel window is short enough that the list has an end to reach.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 600);
        ((RecyclerView) a.findViewById(R.id.xiaoxi_recycle)).smoothScrollBy(0, 100_000);
        // The smooth scroll runs on the main looper's clock, so time must pass for it to reach the
        // end and ask for the next page. `awaitIdle` then lets that page arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        server.awaitIdle();
        shown = texts(a);
        assertTrue(shown, shown.contains("礼品1　-1积分"));
    }

    @Test
    public void eachPeriodPageSumsItsCommissionsAndSplitsThemByStatus() {
        // Item 0 opens the today page, the first fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YongjinOrderActivity.class).putExtra("currentItem", 0);
        YongjinOrderActivity a = open(YongjinOrderActivity.class, intent);
        String today = Screens.texts(a.getSupportFragmentManager().getFragments().get(0).getView());
        String day = DatetimeUtil.formatDate(new Date(), "yyyy.MM.dd");
        // Today's range runs from today to today, with 12.5 in commissions, above the
        // all/waiting/settled tabs.
        assertTrue(today, today.contains(day + " - " + day + "\n佣金：¥12.5\n全部\n待结算\n已结算"));

        tapRow(a, "累计");
        // The all-time page is the fourth fragment. Its inner tab 1 is the waiting list, held in
        // child fragment 1.
        Fragment allTime = a.getSupportFragmentManager().getFragments().get(3);
        ((TabLayout) allTime.getView().findViewById(R.id.yongjinorder_tab)).getTabAt(1).select();
        server.awaitIdle();
        texts(a);
        String waiting = Screens.texts(allTime.getChildFragmentManager().getFragments().get(1).getView());
        assertTrue(waiting, waiting.contains("CO2024100002"));
        assertFalse(waiting, waiting.contains("CO2024100001"));
    }

    @Test
    public void commissionIsWithdrawnToACardWithThePayPassword() {
        // "sum" is the withdrawable amount, 29.1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YongjinTixianActivity.class).putExtra("sum", 29.1);
        YongjinTixianActivity a = open(YongjinTixianActivity.class, intent);
        ((EditText) a.findViewById(R.id.tixian_money)).setText("15");
        click(a.findViewById(R.id.tixian_sub));
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.pay_edit)).setText("123456");
        server.awaitIdle();

        double cash = store().where("commissions", o -> o.getIntValue("status") == 2 && !o.getBooleanValue("withdrawn"))
                .stream().mapToDouble(o -> o.getDoubleValue("amount")).sum();
        // Withdrawing 15 of 29.1 leaves 14.1 in settled commissions not yet withdrawn.
        assertEquals(14.1, cash, 0.001);
        assertEquals("1", store().first("withdrawals", o -> true).getString("bankCardId"));
        click(pay.findViewById(R.id.pay_succ_btn));
        // The screen closes only when the success button in the pay dialog is tapped.
        assertTrue(a.isFinishing());
    }

    @Test
    public void withdrawingMoreThanTheCashOrWithAWrongPasswordIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YongjinTixianActivity.class).putExtra("sum", 29.1);
        YongjinTixianActivity a = open(YongjinTixianActivity.class, intent);
        ((EditText) a.findViewById(R.id.tixian_money)).setText("30");
        click(a.findViewById(R.id.tixian_sub));
        // 30 exceeds 29.1, so it is refused before any pay dialog opens.
        assertEquals("提现金额不能超过可提现金额", Screens.dialog());

        ((EditText) a.findViewById(R.id.tixian_money)).setText("10");
        click(a.findViewById(R.id.tixian_sub));
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.pay_edit)).setText("654321");
        server.awaitIdle();
        // A wrong password is shown inside the pay dialog, and no withdrawal is recorded.
        assertEquals("支付密码错误", ((TextView) pay.findViewById(R.id.pay_error)).getText().toString());
        assertTrue(store().table("withdrawals").isEmpty());
    }

    @Test
    public void theInvitedAreListedByLevel() {
        // Item 1 opens on the first-level list; the second level is reached through its tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YongjinYaoqingActivity.class).putExtra("currentItem", 1);
        YongjinYaoqingActivity a = open(YongjinYaoqingActivity.class, intent);
        String first = texts(a);
        // Phone numbers are shown masked in the middle.
        assertTrue(first, first.contains("陈师傅\n138****0005"));
        assertFalse(first, first.contains("刘师傅"));

        tapRow(a, "二级好友");
        String second = texts(a);
        assertTrue(second, second.contains("孙师傅\n138****0007"));
        assertFalse(second, second.contains("陈师傅"));
    }
}
