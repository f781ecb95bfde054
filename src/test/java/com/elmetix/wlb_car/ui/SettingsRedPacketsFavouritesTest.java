package com.elmetix.wlb_car.ui;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.ui.car.ZhaocarInfoActivity;
import com.elmetix.wlb_car.ui.hongbao.HongbaoActivity;
import com.elmetix.wlb_car.ui.hongbao.HongbaoHistoryActivity;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.ui.shoucang.ShoucangActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountLoginOutActivity;
import com.elmetix.wlb_car.ui.zhanghu.MessageSettingActivity;
import com.elmetix.wlb_car.ui.zhanghu.SettingActivity;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.ui.zhuanxian.LineInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab's screens that open the main screens: settings, red packets, favourites. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRedPacketsFavouritesTest {
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Login has to come before setupActivity so that the screen's first request already runs as
     * the driver. awaitIdle then lets that request answer before anything is read.
     */
    private <T extends Activity> T open(Class<T> screen) {
        server.login(StandInServer.DRIVER);
        T a = Robolectric.setupActivity(screen);
        server.awaitIdle();
        texts(a);
        return a;
    }

    /**
     * The class name of the screen that next reports as started from a.
     */
    private static String opened(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /** Taps the shown text view whose text starts so (a list row or a tab), or its clickable parent. */
    private void tap(Activity a, String start) {
        // Searches the whole window, so rows inside lists and tabs in the toolbar are found alike.
        View v = find(a.getWindow().getDecorView(), start);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
        // Waits for any request the tap started, so that the next texts call sees the new page.
        server.awaitIdle();
        texts(a);
    }

    /**
     * Depth-first, in child order, returning the first text view whose text starts with the
     * prefix; returns null when nothing under v matches.
     */
    private static View find(View v, String start) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), start);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void theSettingsLeadToTheirScreens() {
        // The pay-password row's label is checked first, so that the click on setting_pass below
        // is known to hit that row.
        SettingActivity a = open(SettingActivity.class);

        assertEquals("修改支付密码", ((TextView) a.findViewById(R.id.setting_pass)).getText().toString());
        click(a.findViewById(R.id.setting_message));
        assertEquals(MessageSettingActivity.class.getName(), opened(a));
        click(a.findViewById(R.id.setting_pass));
        assertEquals(SetPassActivity.class.getName(), opened(a));
        click(a.findViewById(R.id.setting_loginout));
        assertEquals(AccountLoginOutActivity.class.getName(), opened(a));
    }

    @Test
    public void loggingOutClearsTheLoginAndOpensTheLoginScreen() {
        SettingActivity a = open(SettingActivity.class);
        click(a.findViewById(R.id.setting_logout));
        // Logging out asks for confirmation, so nothing happens until the dialog's positive button
        // is pressed.
        Steps.confirm();

        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The bit test passes whenever CLEAR_TASK is among the flags, whatever other flags are
        // set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPrefsUtil.isLogin(RuntimeEnvironment.getApplication()));
        assertTrue(a.isFinishing());
    }

    /**
     * The current list is expected to show only platform packets; the invite and freight packets
     * belong to the history screen, which the toolbar button opens.
     */
    @Test
    public void theCurrentRedPacketsAreListedAndThePastOnesAreAStepAway() {
        HongbaoActivity a = open(HongbaoActivity.class);
        String shown = texts(a);

        assertTrue(shown, shown.contains("平台红包"));
        assertFalse(shown, shown.contains("邀请红包"));
        assertFalse(shown, shown.contains("运费红包"));
        click(a.findViewById(R.id.toolbar_bianji));
        assertEquals(HongbaoHistoryActivity.class.getName(), opened(a));
    }

    @Test
    public void favouriteLinesAndVehiclesOpenTheirPages() {
        ShoucangActivity a = open(ShoucangActivity.class);
        // The row text is the line name and its route joined by a newline, which is how texts
        // reports the two text views.
        assertTrue(texts(a), texts(a).contains("京杭快线\n浙江省-杭州市 → 北京市-北京市"));
        tap(a, "京杭快线");
        Intent line = next(a);
        assertEquals(LineInfoActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("102", line.getStringExtra("uuid"));

        // Switches to the vehicles tab, which loads its own list before the next texts call.
        tap(a, "车辆");
        // The expected text contains a wide space between the name and the plate and has to match
        // exactly.
        assertTrue(texts(a), texts(a).contains("陈师傅　浙A67890\n4.2米 厢式"));
        tap(a, "陈师傅");
        Intent car = next(a);
        assertEquals(ZhaocarInfoActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("5", car.getStringExtra("carUserId"));
    }
}
