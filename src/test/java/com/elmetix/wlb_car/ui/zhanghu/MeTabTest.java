/*
 * Drives MainActivity under Robolectric against the StandInServer rule and checks the fourth
 * bottom-bar tab. It covers the header counts after a refused and then an accepted refresh, the
 * banner and its reaction to a GerenEvent, the screen each tile and shortcut starts, and the
 * callbacks of XieyiDialog and PermissionDialog. The helpers share the activity in main and
 * collect started intents in started, so open must run before tab, text, tips, counts or opened.
 * Each tap is followed by server.awaitIdle, so the requests it causes have finished before views
 * are read.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.view.PermissionDialog;
import com.elmetix.wlb_car.util.view.XieyiDialog;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The "me" tab (header, counts, banner, tiles, shortcuts) and the consent and permission dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own rule and
     * an empty started list.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    private MainActivity main;
    /**
     * Every intent captured by opened, in tap order; tests read extras by position, e.g.
     * started.get(4) is the fifth tile tapped.
     */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Builds and sets up MainActivity and waits for its startup requests. With me true it then
     * switches to bottom-bar index 3.
     */
    private void open(boolean me) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.awaitIdle();
        while (next(main) != null) ;
        if (me) tab(3);
    }

    /**
     * Clicks item i of the BottomBar, waits for the requests the switch sends, then calls
     * texts(main) before the caller reads the tab.
     */
    private void tab(int i) {
        click(((BottomBar) main.findViewById(R.id.main_bottombar)).getItem(i));
        server.awaitIdle();
        texts(main);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Yields the banner text only while wode_tipsrela is VISIBLE, else the empty string, so
     * expecting "" means the banner is hidden.
     */
    private String tips() {
        return main.findViewById(R.id.wode_tipsrela).getVisibility() == View.VISIBLE ? text(R.id.wode_tips) : "";
    }

    /**
     * Joins the six TextViews from wode_name to wode_hongbaocount in that order, each followed by
     * one space, which is why the expected strings end with a space.
     */
    private String counts() {
        String out = "";
        for (int id : new int[]{R.id.wode_name, R.id.wode_phone, R.id.wode_yue, R.id.wode_jifen, R.id.wode_cardcount, R.id.wode_hongbaocount})
            out += text(id) + " ";
        return out;
    }

    /** Taps the view; the short name of the screen it opens. */
    private String opened(View v) {
        click(v);
        // If the tap starts nothing, null is added and the getComponent call on the next line
        // throws, failing the test.
        started.add(next(main));
        // The regex drops everything up to the last dot, e.g. ".ui.zhanghu.SettingActivity"
        // becomes "SettingActivity".
        return started.get(started.size() - 1).getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theCachedDriverShowsFirstAndTheRefreshBringsHisCounts() {
        JSONObject user = server.server().user(StandInServer.DRIVER);
        String token = user.getString("token");
        server.login(StandInServer.DRIVER);
        // Changing the server's record after login leaves the client with the old token, so the
        // refresh on opening the tab is refused with a toast. Name and phone still come from the
        // cached user while the four counts stay 0.
        user.put("token", "replaced");
        open(true);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("张师傅 13800000001 0 0 0 0 ", counts());

        // With the server's token restored, leaving for tab 0 and coming back refreshes the tab
        // again, and the counts arrive.
        user.put("token", token);
        tab(0);
        tab(3);
        assertEquals("张师傅 13800000001 7500.0 57 1 1 ", counts());
        assertTrue(texts(main).contains("消息中心\n1\n我的名片"));
        assertEquals("", tips());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wode_shareImg).getVisibility());
    }

    @Test
    public void theBannerSaysWhatIsLeftToVerifyAndTheCardWaitsForTheVehicle() {
        server.login(StandInServer.NEW_DRIVER);
        open(true);
        assertEquals("您的账户未认证,部分功能不可用,请去认证", tips());
        assertEquals(View.GONE, main.findViewById(R.id.wode_shareImg).getVisibility());

        // Moves the NEW_DRIVER record to status 2 and vehicleStatus 3, then posts GerenEvent. The
        // tab reloads the user, rewrites the banner and saves the new vehicleStatus through
        // SharedPrefsUtil.
        server.server().user(StandInServer.NEW_DRIVER).fluentPut("status", 2).put("vehicleStatus", 3);
        EventBus.getDefault().post(new GerenEvent());
        server.awaitIdle();
        assertEquals("车辆信息审核被驳回,请重新提交认证", tips());
        assertEquals(3, SharedPrefsUtil.getUser(main).getVehicleStatus());
        texts(main);
        // Child 6 is the tile that starts ZhaocarInfoActivity for a verified driver. With
        // vehicleStatus 3 it only shows a dialog, hence next returning null.
        click(((ViewGroup) main.findViewById(R.id.wode_recyclerview)).getChildAt(6));
        assertEquals("您的车辆信息还未认证通过，暂时无法查看", dialog());
        assertEquals(null, next(main));
    }

    @Test
    public void eachTileAndShortcutOpensItsScreen() {
        server.login(StandInServer.DRIVER);
        open(true);
        ViewGroup grid = main.findViewById(R.id.wode_recyclerview);
        String seen = "";
        // The first eight children of the grid are tapped in order, so started indexes 0 to 7 line
        // up with the expected names.
        for (int i = 0; i < 8; i++) seen += opened(grid.getChildAt(i)) + " ";
        assertEquals("YongjinActivity XianluItemActivity LichengJisuanActivity ShoucangActivity PingjiaItemActivity MessageActivity "
                + "ZhaocarInfoActivity QrCodeActivity ", seen);
        assertEquals("1 1 1", started.get(4).getIntExtra("type", 0) + " " + started.get(4).getStringExtra("userId") + " "
                + started.get(6).getStringExtra("carUserId"));
        seen = "";
        // Several shortcuts lead to the same screen: three give AccountInfoActivity and two give
        // InviteBonusActivity.
        for (int id : new int[]{R.id.toolbar_rightimage, R.id.wode_head, R.id.wode_accounrela, R.id.wode_tipsrela, R.id.wode_erweima,
                R.id.wode_cardlinear, R.id.wode_jifenlinear, R.id.wode_hongbaolinear, R.id.wode_fanhuilinear, R.id.wode_centerlinear,
                R.id.wode_hongbao, R.id.wode_shareImg}) seen += opened(main.findViewById(id)) + " ";
        assertEquals("SettingActivity AccountInfoActivity AccountInfoActivity AccountInfoActivity QrCodeActivity CardItemActivity JifenActivity "
                + "HongbaoActivity FankuiActivity ZhanghuNewActivity InviteBonusActivity InviteBonusActivity ", seen);
        assertEquals("D100001", started.get(started.size() - 1).getStringExtra("code"));
        // wode_fuwuphone starts a dial intent with no component, so it is read with next directly
        // rather than through opened.
        click(main.findViewById(R.id.wode_fuwuphone));
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void theConsentAndPermissionDialogsAnswerTheirCaller() {
        server.login(StandInServer.DRIVER);
        // open(false) stays on the first tab; both dialogs are built directly on main.
        open(false);
        List<String> said = new ArrayList<>();
        XieyiDialog consent = new XieyiDialog(main, new XieyiDialog.XieyiInterface() {
            public void onYes() {
                said.add("yes");
            }

            public void onNo() {
                said.add("no");
            }
        });
        consent.show();
        // Each link starts a screen carrying a url extra. They land at started indexes 0 and 1
        // because this test starts with an empty list.
        opened(consent.findViewById(R.id.dialog_xieyi1));
        opened(consent.findViewById(R.id.dialog_xieyi2));
        assertEquals("https://www.company.example/rule/privacy_protocol_driver.html https://www.company.example/rule/user_agreement_driver.html",
                started.get(0).getStringExtra("url") + " " + started.get(1).getStringExtra("url"));
        click(consent.findViewById(R.id.dialog_xieyiNo));

        PermissionDialog permissions = new PermissionDialog(main, () -> said.add("go"));
        permissions.show();
        View list = permissions.getWindow().getDecorView();
        // The dialog's decor view is measured at exactly 1080 wide and at most 4000 tall, then
        // laid out at that size, before texts reads its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        String rows = texts(list);
        for (String p : new String[]{"访问设备信息", "存储空间", "电话状态和及拨打", "位置信息", "相机功能"}) assertTrue(rows, rows.contains(p + "\n"));
        click(permissions.findViewById(R.id.dialog_xieyiYes));
        // said keeps the callbacks in order: onNo from the consent dialog, then the permission
        // dialog's callback after dialog_xieyiYes. Neither dialog is showing afterwards.
        assertEquals("[no, go]", said.toString());
        assertFalse(consent.isShowing() || permissions.isShowing());
    }
}
