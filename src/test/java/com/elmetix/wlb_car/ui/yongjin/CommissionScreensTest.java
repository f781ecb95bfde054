/*
 * Robolectric tests of the driver's commission screens, run against the server rule that serves
 * seeded data for the logged-in driver. Each test logs in before the activity is set up, then
 * waits for the server to go idle so the responses are on screen. It then reads the shown text, or
 * the intent a click started via next. The last test loads the invite page's HTML from the server
 * and calls the page's JavaScript bridge by reflection, as the page itself would.
 */
package com.elmetix.wlb_car.ui.yongjin;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.util.InviteBonusActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The commission centre, its order lists, the users who completed their info, and the invite page. */
@RunWith(RobolectricTestRunner.class)
public class CommissionScreensTest {
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Logs in before setup so the first requests carry the driver's login, then waits until every
     * response has been applied to the views.
     */
    private YongjinActivity centre() {
        server.login(StandInServer.DRIVER);
        YongjinActivity a = Robolectric.setupActivity(YongjinActivity.class);
        server.awaitIdle();
        return a;
    }

    /**
     * Reads a TextView's current text; the cast fails if the id belongs to another kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCentreSumsUpTheDriversCommissionsAndInvitees() {
        // All expected values come from the seeded data for the DRIVER account; the invitee counts
        // 2 and 1 match the completed-info list tested below.
        YongjinActivity a = centre();

        assertEquals("张师傅", text(a, R.id.yongjin_name));
        assertEquals("邀请人：赵师傅", text(a, R.id.yongjin_yaoqingman));
        assertEquals("12.5", text(a, R.id.yongjin_todaysum));
        assertEquals("37.1", text(a, R.id.yongjin_leijisum));
        assertEquals("29.1", text(a, R.id.yongjin_tixianmoney));
        assertEquals("6.6", text(a, R.id.daili_fanyong));
        assertEquals("2", text(a, R.id.yongjin_yaoqingsum));
        assertEquals("1", text(a, R.id.yongjin_wanshansum));
        assertEquals("今日成交1单", text(a, R.id.yongjin_ordertext));
    }

    @Test
    public void theCentreLeadsToTheOrderListsMembersWithdrawInvitesAndBack() {
        YongjinActivity a = centre();
        // Each click is followed by next, which takes the intent that click started, so every
        // assertion checks only the screen the preceding click opened.
        click(a.findViewById(R.id.yongjin_orderrela3));
        assertEquals(3, next(a).getIntExtra("currentItem", -1));
        click(a.findViewById(R.id.daili_fanyongrela));
        assertEquals(3, next(a).getIntExtra("leixing", -1));
        click(a.findViewById(R.id.yongjin_orderrela2));
        assertEquals(DailiReturnMoneyActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.yongjin_tixian));
        // The withdraw screen receives the same 29.1 shown as withdrawable on the centre, as a
        // double extra.
        assertEquals(29.1, next(a).getDoubleExtra("sum", 0), 0.001);
        click(a.findViewById(R.id.yongjin_yaoqing2));
        Intent tiers = next(a);
        assertEquals(YongjinYaoqingActivity.class.getName(), tiers.getComponent().getClassName());
        assertEquals(1, tiers.getIntExtra("currentItem", -1));
        click(a.findViewById(R.id.yongjin_share));
        assertEquals("D100001", next(a).getStringExtra("code"));
        click(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theInsuranceOrdersHaveTheirTitleTabsAndRulePage() {
        server.login(StandInServer.DRIVER);
        // With leixing 3 the order screen takes the title checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YongjinOrderActivity.class).putExtra("leixing", 3);
        YongjinOrderActivity a = Robolectric.buildActivity(YongjinOrderActivity.class, intent).setup().get();

        String shown = texts(a);
        assertTrue(shown, shown.contains("保险返佣"));
        assertTrue(shown, shown.contains("今日") && shown.contains("本周") && shown.contains("本月") && shown.contains("累计"));
        click(a.findViewById(R.id.toolbar_bianji));
        Intent rules = next(a);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/rule/rule_insurance_yongjin.html"));
    }

    @Test
    public void theAllTimeTabListsTheOrderCommissionsUnderTheirTotal() {
        server.login(StandInServer.DRIVER);
        // currentItem 3 opens the pager on its fourth page, the same page read through getItem(3)
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YongjinOrderActivity.class).putExtra("currentItem", 3);
        YongjinOrderActivity a = Robolectric.buildActivity(YongjinOrderActivity.class, intent).setup().get();
        texts(a); // the period page's status tabs are laid out, so its lists start loading
        server.awaitIdle();
        // A second pass lays out the rows that arrived after the wait.
        texts(a);
        ViewPager periods = a.findViewById(R.id.yonjgjin_viewpager);
        Fragment allTime = ((FragmentPagerAdapter) periods.getAdapter()).getItem(3);
        String shown = Screens.texts(allTime.getView());

        // The total sits on the line after its period label, so the two are joined by a newline in
        // the gathered text.
        assertTrue(shown, shown.contains("累计\n佣金：¥20.5"));
        assertTrue(shown, shown.contains("订单号：CO2024100001"));
        assertTrue(shown, shown.contains("订单号：CO2024100002"));
        // An order numbered with the IN prefix exists in the server data but stays off this order
        // commission list.
        assertFalse(shown, shown.contains("IN2024100003"));
    }

    @Test
    public void theMembersWhoCompletedTheirInfoAreCountedAndListed() {
        server.login(StandInServer.DRIVER);
        DailiReturnMoneyActivity a = Robolectric.setupActivity(DailiReturnMoneyActivity.class);
        server.awaitIdle();
        String shown = texts(a);

        // Only one invitee is counted and listed; the other seeded invitee is absent, matching the
        // centre's count of 1.
        assertTrue(shown, shown.contains("已邀用户\n1"));
        assertTrue(shown, shown.contains("陈师傅"));
        assertFalse(shown, shown.contains("刘师傅"));
    }

    @Test
    public void theInvitePagesButtonOpensTheShareBoard() throws Exception {
        server.login(StandInServer.DRIVER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteBonusActivity.class).putExtra("code", "D100001");
        InviteBonusActivity a = Robolectric.buildActivity(InviteBonusActivity.class, intent).setup().get();
        server.awaitIdle();
        // The WebView is nested two ViewGroups inside webbiew_linear, so it is reached by taking
        // the first child twice.
        WebView web = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.webbiew_linear)).getChildAt(0)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/api/web/userInvite/D100001"));

        // The page (as the stand-in serves it) hands its share data to line.invite on the bridge thread.
        String page;
        try (InputStream in = new URL(server.server().url() + "/api/web/userInvite/D100001").openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Adding 12, the length of "var SHARE = ", starts the cut just after the assignment; it
        // ends at ";</script>".
        String share = page.substring(page.indexOf("var SHARE = ") + 12, page.indexOf(";</script>"));
        Object line = shadowOf(web).getJavascriptInterface("line");
        Method invite = line.getClass().getMethod("invite", String.class);
        // The bridge method is called from a separate thread, as a WebView calls it; an exception
        // from it is rethrown as a test failure.
        Thread bridge = new Thread(() -> {
            try {
                invite.invoke(line, share);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        bridge.start();
        bridge.join();
        // Work the bridge posted to the main thread runs during this wait, so the toast exists
        // before the check.
        server.awaitIdle();
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
    }
}
