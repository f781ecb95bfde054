package com.elmetix.wlb_car.ui.hongbao;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.yongjin.YongjinActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Red-packet history, the invite screen and the record of invited friends. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndRedPacketScreensTest {
    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void historyShowsTheExpiredAndUsedRedPacketsOnly() {
        server.login(StandInServer.DRIVER);
        HongbaoHistoryActivity a = Robolectric.setupActivity(HongbaoHistoryActivity.class);
        server.awaitIdle();
        String shown = texts(a);

        // The history is expected to hold the invite and freight packets and never the platform
        // ones, which appear on the current list instead.
        assertTrue(shown, shown.contains("邀请红包"));
        assertTrue(shown, shown.contains("运费红包"));
        assertFalse(shown, shown.contains("平台红包"));
    }

    @Test
    public void historyShowsTheErrorPageWhenTheServerRefuses() {
        HongbaoHistoryActivity a = Robolectric.setupActivity(HongbaoHistoryActivity.class); // signed out
        server.awaitIdle();

        // The refusal shows up both as a toast and as the page's reload prompt.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("加载失败，请检查网络后重试\n重新加载"));
    }

    @Test
    public void theInviteScreenShowsTheRulesAndOpensTheCommissionCentreAndRulePage() {
        server.login(StandInServer.DRIVER);
        YaoqingActivity a = Robolectric.setupActivity(YaoqingActivity.class);

        assertTrue(texts(a).contains("二级会员保障发货并成交的订单，可享总运费0.3%的返佣"));
        click(a.findViewById(R.id.toolbar_bianji));
        assertEquals(YongjinActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.yaoqing_guize2));
        Intent rules = next(a);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // Only the path's ending is checked, so the base address of the rule page does not matter.
        assertTrue(rules.getStringExtra("url").endsWith("/rule/rule_yongjin.html"));
    }

    @Test
    public void sharingTheInviteOpensTheShareBoardOnceStorageIsAllowed() {
        server.login(StandInServer.DRIVER);
        // Storage is granted before the tap, so the share goes past the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YaoqingActivity a = Robolectric.setupActivity(YaoqingActivity.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the permission check's background step, run in place
        click(a.findViewById(R.id.yaoqing_btn));

        // The expected toast is the one telling that no share app is available.
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecordSwitchesBetweenItsTwoTabs() {
        server.login(StandInServer.DRIVER);
        YaoqingRecodeActivity a = Robolectric.setupActivity(YaoqingRecodeActivity.class);
        ViewPager pager = a.findViewById(R.id.yaoqing_frame);

        click(a.findViewById(R.id.yaoqing_text2));
        // The second tab is page 1; selecting it also deselects the first label.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.yaoqing_text2).isSelected());
        assertFalse(a.findViewById(R.id.yaoqing_text1).isSelected());
        click(a.findViewById(R.id.toolbar_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachTabListsTheFriendsWhoDidOrDidNotCompleteTheirInfo() {
        server.login(StandInServer.DRIVER);
        YaoqingRecodeActivity a = Robolectric.setupActivity(YaoqingRecodeActivity.class);
        // Each tab's list is waited for: once after setup, and again after the second tab is
        // shown.
        server.awaitIdle();
        click(a.findViewById(R.id.yaoqing_text2));
        server.awaitIdle();
        texts(a);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.yaoqing_frame)).getAdapter();
        // Both tab fragments are read through the pager's adapter after both tabs have been shown.
        Fragment completed = tabs.getItem(0), notCompleted = tabs.getItem(1);

        String first = Screens.texts(completed.getView()), second = Screens.texts(notCompleted.getView());
        assertTrue(first, first.contains("陈师傅\n138****0005"));
        assertTrue(first, first.contains("+￥10"));
        // A friend who has not completed their info must appear only on the second tab.
        assertFalse(first, first.contains("刘师傅"));
        assertTrue(second, second.contains("刘师傅\n138****0004"));
        assertTrue(second, second.contains("未完善信息"));
    }
}
