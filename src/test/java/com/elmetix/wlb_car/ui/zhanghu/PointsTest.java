/*
 * Exercises JifenActivity and GetJifenActivity against the StandInServer rule. It covers totals
 * and paged history, sign-in refused, failed and succeeding, the buttons, and where each task row
 * leads. Extra records go straight into the server's points table through point. Every tap goes
 * through tap, which waits for the server and then calls texts. opened turns a tap into either the
 * started screen's short name or the shown dialog text. The Steps.Posted rule lets tests check
 * which events were posted.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.zhanghu.jifen.GetJifenActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.JifenActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My points (totals, history, sign-in) and earning them (the task lists and where each leads). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    /**
     * Holds the intent from the latest opened call, or null when that tap only showed a dialog;
     * tests read its extras right after opened.
     */
    private Intent last;

    /**
     * Logs in as phone before the screen is built, waits for its startup requests and calls texts
     * before returning it.
     */
    private <T extends Activity> T open(Class<T> screen, String phone) {
        server.login(phone);
        T a = Robolectric.setupActivity(screen);
        server.awaitIdle();
        texts(a);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tap(Activity a, View v) {
        click(v);
        server.awaitIdle();
        texts(a);
    }

    /** Taps the view, then 签到 on the sign-in dialog. */
    private void signIn(Activity a, View v) {
        tap(a, v);
        tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_confirm));
    }

    /**
     * Inserts a one-point record for user. The memo is the type plus the day from characters 8 to
     * 10 of when, e.g. "评价" with "2099-01-05 10:00:00" gives "评价05".
     */
    private JSONObject point(String user, String type, String when) {
        return server.server().store().insert("points", new JSONObject().fluentPut("userId", user).fluentPut("type", type)
                .fluentPut("points", 1).fluentPut("memo", type + when.substring(8, 10)).fluentPut("gmtCreate", when));
    }

    /** Now, as the server writes it (the seeded point of today). */
    private String now() {
        // Relies on the seeded record with id 3. Records dated with this value fall on the
        // server's today, which the sign-in checks depend on.
        return server.server().store().byId("points", 3).getString("gmtCreate");
    }

    /**
     * Reads laid-out children of the list, so row is a child index rather than an adapter
     * position.
     */
    private static View go(Activity a, int list, int row) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(row).findViewById(R.id.jifen_go);
    }

    /** The screen the view opens (short name), or else the dialog it shows. */
    private String opened(Activity a, View v) {
        tap(a, v);
        last = next(a);
        // When nothing was started, Screens.dialog() supplies the text instead, which lets the
        // status checks below compare messages and screen names in one string.
        return last == null ? Screens.dialog() : last.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theTotalsTheHistoryPageByPageARefusedSignInAndTheButtons() {
        // Twenty-two 评价 records for user 1, dated 2099-01-01 to 2099-01-22. The first page shows
        // 评价22 but not 评价01, so the rest needs scrolling.
        for (int i = 1; i <= 22; i++) point("1", "评价", String.format("2099-01-%02d 10:00:00", i));
        JifenActivity a = open(JifenActivity.class, StandInServer.DRIVER);

        assertEquals("79 5", text(a, R.id.jifen_sum) + " " + text(a, R.id.jifen_yesterday));
        assertTrue(text(a, R.id.jifen_tips).matches("\\d+个积分将于" + now().substring(0, 4) + "-12-31 23:59:59过期，花掉别浪费"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.jifen_qiandaoframe).getVisibility());
        String first = texts(a);
        assertTrue(first, first.contains("评价22\n2099-01-22 10:00\n+1") && !first.contains("评价01") && !first.contains("完善个人信息"));

        RecyclerView list = a.findViewById(R.id.jifen_recycle);
        // The first scroll runs with an expired token and the second with the server unreachable.
        // Only the third, with login and connection restored, must bring in 评价01 and the older
        // records. Scrolling back up 500 lets each scrollToEnd reach the end again.
        SharedPrefsUtil.setToken(a, "expired");
        Steps.scrollToEnd(list);
        server.awaitIdle();
        server.login(StandInServer.DRIVER);
        server.reachable(false);
        list.scrollBy(0, -500);
        Steps.scrollToEnd(list);
        server.awaitIdle();
        server.reachable(true);
        list.scrollBy(0, -500);
        Steps.scrollToEnd(list);
        server.awaitIdle();
        String all = texts(a);
        assertTrue(all, all.contains("评价01") && all.contains("联系专线") && all.contains("完善个人信息\n"));

        // A SignIn record of user 1 dated now marks today's sign-in as done, so the dialog is
        // answered with a refusal.
        point("1", "SignIn", now());
        signIn(a, a.findViewById(R.id.jifen_qiandao));
        assertEquals("今天已经签到过了", Screens.dialog());
        // jifen_close hides the sign-in frame without signing in.
        tap(a, a.findViewById(R.id.jifen_close));
        assertEquals(View.GONE, a.findViewById(R.id.jifen_qiandaoframe).getVisibility());

        String seen = "";
        // Tapped in this order, so last ends up holding the WebViewActivity intent from
        // jifen_guize, whose url is checked next.
        for (int id : new int[]{R.id.toolbar_bianji, R.id.jifen_get, R.id.jifen_duihuan, R.id.jifen_guize}) seen += opened(a, a.findViewById(id)) + " ";
        assertEquals("DuihuanHistoryActivity GetJifenActivity DuihuanActivity WebViewActivity ", seen);
        assertEquals("https://www.points-app.example/rule/rule_jifen.html", last.getStringExtra("url"));
    }

    @Test
    public void signingInFromTheBannerAfterANetworkError() {
        JifenActivity a = open(JifenActivity.class, StandInServer.NEW_DRIVER);
        assertTrue(texts(a).contains("暂无积分记录"));
        // While the server is unreachable, confirming sign-in still closes the dialog and a
        // non-empty toast is shown instead of the success dialog.
        server.reachable(false);
        signIn(a, a.findViewById(R.id.jifen_qiandao));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());

        server.reachable(true);
        // The retry succeeds from a zero balance, so the sum becomes exactly 5.
        signIn(a, a.findViewById(R.id.jifen_qiandao));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_succ_ok));
        assertEquals("5", text(a, R.id.jifen_sum));
        assertEquals(View.GONE, a.findViewById(R.id.jifen_qiandaoframe).getVisibility());
        assertTrue(texts(a).contains("每日签到"));
        assertNotNull(posted.last(GerenEvent.class));
    }

    @Test
    public void eachTaskLeadsToWhereItIsDone() {
        GetJifenActivity a = open(GetJifenActivity.class, StandInServer.NEW_DRIVER);
        String shown = texts(a);
        assertEquals("0", text(a, R.id.today_jifen));
        assertTrue(shown, shown.contains("完善个人信息\n+50 积分\n已完成\n去完善") && shown.contains("签到送积分 +5\n积分天天有，记得来领\n\n签到"));

        UserResponse user = SharedPrefsUtil.getUser(a);
        String seen = "";
        // Each triple is {row, status, vehicleStatus} written into the cached user before tapping
        // that row's jifen_go. Row 0 routes on status and row 1 on vehicleStatus; e.g. {0, 1, 0}
        // gives the under-review message while {1, 0, 3} opens AccountInfoActivity.
        for (int[] c : new int[][]{{0, 0, 0}, {0, 1, 0}, {0, 2, 0}, {1, 0, 3}, {1, 0, 1}, {1, 0, 2}}) {
            user.setStatus(c[1]);
            user.setVehicleStatus(c[2]);
            // Only the cached copy changes and the server record stays as it was, so the routing
            // is decided from SharedPrefsUtil.
            SharedPrefsUtil.setUser(a, user);
            seen += opened(a, go(a, R.id.xianshi_recycle, c[0])) + " ";
        }
        assertEquals("AccountInfoActivity 您的账户正在审核中 您的账户已完善 AccountInfoActivity 您的车辆信息正在审核中 您的车辆信息已完善 ", seen);
        // Row 2 opens AddCardOne_Activity with usertype "2"; row 3 opens ChongzhiMoneyActivity.
        assertEquals("AddCardOne_Activity", opened(a, go(a, R.id.xianshi_recycle, 2)));
        assertEquals("2", last.getStringExtra("usertype"));
        assertEquals("ChongzhiMoneyActivity DuihuanActivity WebViewActivity", opened(a, go(a, R.id.xianshi_recycle, 3)) + " "
                + opened(a, a.findViewById(R.id.toolbar_bianji)) + " " + opened(a, a.findViewById(R.id.today_guize)));
        assertEquals("https://www.app-host.example/rule/rule_get.html", last.getStringExtra("url"));

        // Today's row 3 goes back to MainActivity with count 2 and FLAG_ACTIVITY_CLEAR_TOP, and
        // this screen finishes.
        assertEquals("MainActivity", opened(a, go(a, R.id.today_recycle, 3)));
        assertTrue(last.getIntExtra("count", 0) == 2 && (last.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && a.isFinishing());
    }

    @Test
    public void oneOffTasksDoneLongAgoStayDoneAndDailyOnesCountToday() {
        // A BindBankCard record dated well before now still counts as done, so row 2's button is
        // hidden. The daily row 0 stays visible because DRIVER has no SignIn dated today.
        point("1", "BindBankCard", "2024-01-01 10:00:00");
        GetJifenActivity a = open(GetJifenActivity.class, StandInServer.DRIVER);
        assertEquals(View.GONE, go(a, R.id.xianshi_recycle, 0).getVisibility());
        assertEquals(View.GONE, go(a, R.id.xianshi_recycle, 2).getVisibility());
        assertEquals(View.VISIBLE, go(a, R.id.today_recycle, 0).getVisibility());
    }

    @Test
    public void signingInFromTheTaskList() {
        GetJifenActivity a = open(GetJifenActivity.class, StandInServer.NEW_DRIVER);
        // User 4 is the NEW_DRIVER account signing in, so a SignIn of today makes the first
        // attempt refused. The record is kept so its id can be removed later.
        JSONObject elsewhere = point("4", "SignIn", now());
        signIn(a, go(a, R.id.today_recycle, 0));
        assertEquals("今天已经签到过了", Screens.dialog());

        server.server().store().remove("points", elsewhere.getString("id"));
        signIn(a, go(a, R.id.today_recycle, 0));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_succ_ok));
        assertEquals("5", text(a, R.id.today_jifen));
        assertEquals(View.GONE, go(a, R.id.today_recycle, 0).getVisibility());
        assertNotNull(posted.last(JifenEvent.class));
        // After the removal, exactly one points record of user 4 remains: the one the successful
        // sign-in wrote.
        assertEquals(1, server.server().store().where("points", o -> "4".equals(o.getString("userId"))).size());
    }
}
