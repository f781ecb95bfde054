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

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.card.AddCardOne_Activity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.DuihuanActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.DuihuanHistoryActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.GetJifenActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.JifenActivity;
import com.elmetix.wlb_car.util.HttpUtils;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My points (totals, history, sign-in) and earning them (the task lists and where each leads). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();

    private <T extends Activity> T open(Class<T> screen, String phone) {
        server.login(phone);
        T a = Robolectric.setupActivity(screen);
        server.awaitIdle();
        texts(a);
        return a;
    }

    private Store store() {
        return server.server().store();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tap(Activity a, View v) {
        click(v);
        server.awaitIdle();
        texts(a);
    }

    /** Confirms the sign-in dialog shown last. */
    private void signIn(Activity a) {
        tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_confirm));
    }

    private JSONObject point(String user, String type, String memo, String when) {
        return store().insert("points", new JSONObject().fluentPut("userId", user).fluentPut("type", type).fluentPut("points", 1)
                .fluentPut("memo", memo).fluentPut("gmtCreate", when));
    }

    /** Now, as the server writes it (the seeded point of today). */
    private String today() {
        return store().byId("points", 3).getString("gmtCreate");
    }

    /** The go button of the task row at the position of the list. */
    private static View go(Activity a, int list, int row) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(row).findViewById(R.id.jifen_go);
    }

    private String opened(Activity a, View v) {
        tap(a, v);
        Intent started = next(a);
        return started == null ? Screens.dialog() : started.getComponent().getClassName();
    }

    @Test
    public void theTotalsAndTheHistoryPageByPage() {
        for (int i = 1; i <= 22; i++) point("1", "Comment", "评价" + i, String.format("2099-01-%02d 10:00:00", i));
        JifenActivity a = open(JifenActivity.class, StandInServer.DRIVER);
        String year = today().substring(0, 4);

        assertEquals("79 5", text(a, R.id.jifen_sum) + " " + text(a, R.id.jifen_yesterday));
        assertTrue(text(a, R.id.jifen_tips), text(a, R.id.jifen_tips).matches("\\d+个积分将于" + year + "-12-31 23:59:59过期，花掉别浪费"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.jifen_qiandaoframe).getVisibility());
        String first = texts(a);
        assertTrue(first, first.contains("评价22\n2099") && first.contains("+1"));
        assertFalse(first, first.contains("完善个人信息"));

        Steps.scrollToEnd(a.findViewById(R.id.jifen_recycle));
        server.awaitIdle();
        String all = texts(a);
        assertTrue(all, all.contains("评价1\n") && all.contains("完善个人信息") && all.contains("联系专线"));
    }

    @Test
    public void signingInFromTheBannerAfterANetworkError() {
        JifenActivity a = open(JifenActivity.class, StandInServer.NEW_DRIVER);
        assertTrue(texts(a).contains("暂无积分记录"));

        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:1");
        OkGo.getInstance().setOkHttpClient(HttpUtils.buildClient());
        tap(a, a.findViewById(R.id.jifen_qiandao));
        signIn(a);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.server().url());
        OkGo.getInstance().setOkHttpClient(HttpUtils.buildClient());

        tap(a, a.findViewById(R.id.jifen_qiandao));
        signIn(a);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_succ_ok));
        assertEquals("SignIn", store().first("points", o -> "4".equals(o.getString("userId"))).getString("type"));
        assertEquals("5", text(a, R.id.jifen_sum));
        assertEquals(View.GONE, a.findViewById(R.id.jifen_qiandaoframe).getVisibility());
        assertTrue(texts(a).contains("每日签到"));
        assertNotNull(posted.last(GerenEvent.class));
    }

    @Test
    public void aSecondSignInIsRefusedAndTheButtonsLeadOn() {
        JifenActivity a = open(JifenActivity.class, StandInServer.DRIVER);
        point("1", "SignIn", "每日签到", today());
        tap(a, a.findViewById(R.id.jifen_qiandao));
        signIn(a);
        assertEquals("今天已经签到过了", Screens.dialog());
        tap(a, a.findViewById(R.id.jifen_close));
        assertEquals(View.GONE, a.findViewById(R.id.jifen_qiandaoframe).getVisibility());

        assertEquals(DuihuanHistoryActivity.class.getName(), opened(a, a.findViewById(R.id.toolbar_bianji)));
        assertEquals(GetJifenActivity.class.getName(), opened(a, a.findViewById(R.id.jifen_get)));
        assertEquals(DuihuanActivity.class.getName(), opened(a, a.findViewById(R.id.jifen_duihuan)));
        tap(a, a.findViewById(R.id.jifen_guize));
        Intent rules = next(a);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://www.points-app.example/rule/rule_jifen.html", rules.getStringExtra("url"));
    }

    @Test
    public void eachTaskLeadsToWhereItIsDone() {
        GetJifenActivity a = open(GetJifenActivity.class, StandInServer.NEW_DRIVER);
        String shown = texts(a);
        assertEquals("0", text(a, R.id.today_jifen));
        assertTrue(shown, shown.contains("完善个人信息\n+50 积分\n已完成\n去完善"));
        assertTrue(shown, shown.contains("签到送积分 +5\n积分天天有，记得来领\n\n签到"));

        UserResponse user = SharedPrefsUtil.getUser(a);
        int[][] cases = {{0, 0, 0}, {0, 1, 0}, {0, 2, 0}, {1, 0, 3}, {1, 0, 1}, {1, 0, 2}};
        String[] expected = {AccountInfoActivity.class.getName(), "您的账户正在审核中", "您的账户已完善", AccountInfoActivity.class.getName(),
                "您的车辆信息正在审核中", "您的车辆信息已完善"};
        for (int i = 0; i < cases.length; i++) {
            user.setStatus(cases[i][1]);
            user.setVehicleStatus(cases[i][2]);
            SharedPrefsUtil.setUser(a, user);
            assertEquals(expected[i], opened(a, go(a, R.id.xianshi_recycle, cases[i][0])));
        }
        tap(a, go(a, R.id.xianshi_recycle, 2));
        Intent card = next(a);
        assertEquals(AddCardOne_Activity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("usertype"));
        assertEquals(ChongzhiMoneyActivity.class.getName(), opened(a, go(a, R.id.xianshi_recycle, 3)));
        assertEquals(DuihuanActivity.class.getName(), opened(a, a.findViewById(R.id.toolbar_bianji)));
        tap(a, a.findViewById(R.id.today_guize));
        assertEquals("https://www.app-host.example/rule/rule_get.html", next(a).getStringExtra("url"));

        tap(a, go(a, R.id.today_recycle, 3));
        Intent lines = next(a);
        assertEquals(MainActivity.class.getName(), lines.getComponent().getClassName());
        assertEquals(2, lines.getIntExtra("count", 0));
        assertTrue((lines.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void signingInFromTheTaskList() {
        GetJifenActivity a = open(GetJifenActivity.class, StandInServer.NEW_DRIVER);
        JSONObject elsewhere = point("4", "SignIn", "每日签到", today());
        tap(a, go(a, R.id.today_recycle, 0));
        signIn(a);
        assertEquals("今天已经签到过了", Screens.dialog());

        store().remove("points", elsewhere.getString("id"));
        tap(a, go(a, R.id.today_recycle, 0));
        signIn(a);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_succ_ok));
        assertEquals("5", text(a, R.id.today_jifen));
        assertEquals(View.GONE, go(a, R.id.today_recycle, 0).getVisibility());
        assertNotNull(posted.last(JifenEvent.class));
        assertNotNull(posted.last(GerenEvent.class));
        assertEquals(1, store().where("points", o -> "4".equals(o.getString("userId"))).size());
    }
}
