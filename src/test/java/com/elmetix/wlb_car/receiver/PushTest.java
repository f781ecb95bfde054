/*
 * Sends broadcasts to MyReceiver as the push service would, with a JSON payload under
 * MyReceiver.KEY. It checks the events posted, the screens started, the dialogs and toasts shown,
 * and the notification channels built. StandInServer answers the app's calls, and each test starts
 * signed in as DRIVER. Steps.Posted records posted events, so posted.last(type) gives the latest
 * event of a type. Each broadcast is followed by server.awaitIdle(). started() drains the
 * application's queue of started activities one intent at a time, so each intent is seen once.
 */
package com.elmetix.wlb_car.receiver;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.BaseEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JumpEvent;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.YunshuUnReadEvent;
import com.elmetix.wlb_car.event.ZhaohuoOrderStatusChangeEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.ui.zhanghu.SettingActivity;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.AppNotificationHelp;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Push messages as the push service relays them to MyReceiver, and the notifications they are shown with. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    /**
     * This application receives the broadcasts and records every activity start the tests read
     * back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithNoScreen() {
        // Clearing ActivityController's list and current activity means no open screen carries
        // over from an earlier test. Some branches below depend on which screens are open.
        ActivityController.mActivityList.clear();
        ActivityController.setCurrentActivity(null);
        server.login(StandInServer.DRIVER);
    }

    /** The push as the push service hands it over (JSON): its extra holds the pairs given. */
    private static String message(String... pairs) {
        // Pairs are read two at a time into a LinkedHashMap, which keeps their order. For example,
        // ("to","cargo") gives extra {"to":"cargo"}, and no arguments give an empty extra. An odd
        // count throws ArrayIndexOutOfBoundsException.
        Map<String, String> extra = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) extra.put(pairs[i], pairs[i + 1]);
        // Every message built here has the same title and the sound "cargo"; only the extra
        // differs.
        return JSON.toJSONString(new JSONObject().fluentPut("title", "新消息").fluentPut("sound", "cargo").fluentPut("extra", extra));
    }

    private void push(String action, String... pairs) {
        // setPackage limits the broadcast to the app's own package. awaitIdle lets any server
        // calls the receiver started finish before the test asserts.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(MyReceiver.KEY, message(pairs)));
        server.awaitIdle();
    }

    private Intent started() {
        // Each call removes and returns the next recorded start, and returns null once none are
        // left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String name(Intent i) {
        // Strips everything up to the last dot, for example "x.y.ui.LoginActivity" becomes
        // "LoginActivity".
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Opens the screen with the intent; returns the first app screen it goes on to. */
    private Intent landing(Class<?> screen, Intent intent) {
        // Every intent started meanwhile is drained. The first one whose class name contains
        // ".ui." is kept and the rest are discarded, so the next started() begins from an empty
        // queue. The method returns null if none match.
        Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent).setup();
        server.awaitIdle();
        Intent shown = null;
        for (Intent i; (i = started()) != null; )
            if (shown == null && i.getComponent() != null && i.getComponent().getClassName().contains(".ui.")) shown = i;
        return shown;
    }

    @Test
    public void aPushRefreshesTheListsItConcerns() {
        push(MyReceiver.ONLINE, "to", "cargo");
        assertTrue(posted.last(JustHuoyuanEvent.class) != null && posted.last(JumpEvent.class) == null);

        // The inner "extra" pair holds a JSON string, so the payload's extra carries a nested
        // object with orderStatus.
        push(MyReceiver.ONLINE, "to", "carriage", "category", "find", "extra", "{\"orderStatus\":2}");
        assertEquals(1, posted.last(JumpEvent.class).index);
        assertEquals(2, posted.last(ZhaohuoOrderStatusChangeEvent.class).status);
        for (Class<? extends BaseEvent> c : java.util.List.of(ZhaohuoYunshuEvent.class, GerenEvent.class, YunshuUnReadEvent.class, MainYunshuEvent.class))
            assertNotNull(c.getName(), posted.last(c));
        push(MyReceiver.ONLINE, "to", "deposit", "category", "find", "extra", "{\"orderStatus\":1}");
        // For a deposit push with orderStatus 1, the posted status is 0, not the pushed 1. None of
        // these pushes starts a screen.
        assertEquals(0, posted.last(ZhaohuoOrderStatusChangeEvent.class).status);
        assertNull(started());
    }

    @Test
    public void theFirstOrderPushOpensTheOrdersTabOnThePushedStatus() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        server.awaitIdle();
        push(MyReceiver.ONLINE, "to", "carriage", "category", "find", "extra", "{\"orderStatus\":2}");
        // Advances the main looper by 200 ms, so delayed posted work runs before the pager's page
        // is read. The carriage push with orderStatus 2 is expected to land on page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        server.awaitIdle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.yunshu_pager)).getCurrentItem());
    }

    @Test
    public void aNewOrderPushShowsTheOrderTipThatCallsTheShipper() {
        landing(MainActivity.class, new Intent(app, MainActivity.class));
        push(MyReceiver.ONLINE, "to", "order", "category", "find", "objectId", "1", "extra", "{\"orderStatus\":1}");
        Dialog tip = App.getIntence().getOrderTipDialog();
        assertEquals("货主：王老板", ((TextView) tip.findViewById(R.id.ordertip_name)).getText().toString());
        click(tip.findViewById(R.id.ordertip_call));
        Intent dial = started();
        // The call button opens the dialer with ACTION_DIAL and a tel: URI holding the shipper's
        // number from the server data.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000002", dial.getAction() + " " + dial.getDataString());

        push(MyReceiver.ONLINE, "to", "order", "category", "find", "objectId", "1", "extra", "{\"orderStatus\":1}");
        Dialog second = App.getIntence().getOrderTipDialog();
        assertTrue(second.isShowing());
        push(MyReceiver.CLOSEDIALOG);
        assertFalse(second.isShowing());
        // CLOSEDIALOG dismisses the tip that is showing and clears App's reference to it.
        assertNull(App.getIntence().getOrderTipDialog());
    }

    @Test
    public void anAccountReviewPushSaysTheResultAndRefreshesTheCachedUser() {
        server.login(StandInServer.NEW_DRIVER);
        // The returned object is kept and edited below to status 2, which changes what the next
        // user_refresh push reads back.
        JSONObject change = server.server().store().insert("userChanges", new JSONObject().fluentPut("userId", "4").fluentPut("status", 3));
        landing(SettingActivity.class, new Intent(app, SettingActivity.class));
        // The alert becomes the dialog's message, and the refreshed status is written into the
        // cached user. Confirming the dialog goes on to AccountInfoActivity.
        push(MyReceiver.ONLINE, "to", "user_refresh", "alert", "您的资料审核未通过");
        assertEquals("您的资料审核未通过", dialog());
        assertEquals(3, SharedPrefsUtil.getUser(app).getStatus());
        assertNotNull(posted.last(GerenEvent.class));
        assertNotNull(posted.last(AccountInfoEvent.class));
        Steps.confirm();
        assertEquals("AccountInfoActivity", name(started()));

        change.put("status", 2);
        push(MyReceiver.ONLINE, "to", "user_refresh", "alert", "您的资料已审核通过");
        assertEquals("您的资料已审核通过", dialog());
        assertEquals(2, SharedPrefsUtil.getUser(app).getStatus());
    }

    @Test
    public void aLogoutPushEndsAtTheLoginScreenSayingWhy() {
        push(MyReceiver.ONLINE, "to", "loginout", "alert", "您的账号已在其他设备登录");
        Intent login = started();
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, with no other bit set.
        assertEquals("LoginActivity " + (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), name(login) + " " + login.getFlags());
        landing(LoginActivity.class, login);
        // Only once LoginActivity is opened is the alert shown as a toast, and the login flag is
        // cleared.
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsUtil.isLogin(app));
    }

    @Test
    public void aTappedNotificationOpensWhatItIsAbout() {
        String seen = "";
        // Each payload's started screen and its "demandId" extra are appended to seen. Payloads
        // with no object give null, and the empty payload opens StartActivity.
        for (String[] tap : new String[][]{{"to", "cargo", "objectId", "3"}, {"to", "order", "category", "find", "objectId", "2"}, {"to", "loginout"}, {}}) {
            push(MyReceiver.OPEN, tap);
            Intent intent = started();
            seen += name(intent) + " " + intent.getStringExtra("demandId") + " ";
        }
        assertEquals("ZhaohuoInfoActivity 3 OrderInfoActivity 2 LoginActivity null StartActivity null ", seen);
        // A tapped order push in the delivery category starts nothing.
        push(MyReceiver.OPEN, "to", "order", "category", "delivery", "objectId", "2");
        assertNull(started());

        push(MyReceiver.OPEN, "to", "user_refresh");
        // With no screen open, user_refresh and activity taps start MainActivity, which goes on to
        // the target. The list is cleared between the two so the second tap also starts with no
        // screen.
        assertEquals("AccountInfoActivity", name(landing(MainActivity.class, started())));
        ActivityController.mActivityList.clear();
        String url = "https://www.app-host.example/news.html";
        push(MyReceiver.OPEN, "to", "activity", "url", url);
        Intent web = landing(MainActivity.class, started());
        assertEquals("WebViewActivity " + url, name(web) + " " + web.getStringExtra("url"));

        push(MyReceiver.OPEN, "to", "user_refresh");
        // Here the target itself is the next started intent, not a screen reached through
        // MainActivity.
        assertEquals("AccountInfoActivity", name(started()));
        push(MyReceiver.OPEN, "to", "activity", "url", url);
        assertEquals(url, started().getStringExtra("url"));
        push(MyReceiver.OPEN, "to", "activity");
        assertNull(started());
        // With the token cleared to an empty string, a tapped cargo push starts nothing.
        SharedPrefsUtil.setToken(app, "");
        push(MyReceiver.OPEN, "to", "cargo", "objectId", "3");
        assertNull(started());
    }

    @Test
    public void eachKindOfPushHasItsChannelAndSound() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Of the five channels checked, only "cargo" has a sound, the app's raw cargo resource.
        AppNotificationHelp.createNotificationChannel(app);
        String cargoSound = "android.resource://" + app.getPackageName() + "/" + R.raw.cargo;
        assertEquals(cargoSound, String.valueOf(nm.getNotificationChannel("cargo").getSound()));
        for (String id : new String[]{"order", "offer", "dispatch", "orther"}) assertNull(id, nm.getNotificationChannel(id).getSound());

        Gson gson = new Gson();
        Notification order = AppNotificationHelp.getNotification(app, gson.fromJson(message("to", "order"), UMessage.class));
        String id = order.getChannelId();
        // An "order" message gets a new channel whose id begins with "order" but differs from it,
        // and the id is stored through SharedPrefsUtil.getChannelld. The base "order" channel is
        // removed, and the new one has the cargo sound.
        assertTrue(id, id.startsWith("order") && !id.equals("order") && id.equals(SharedPrefsUtil.getChannelld(app, "order")));
        assertNull(nm.getNotificationChannel("order"));
        assertEquals(cargoSound, String.valueOf(nm.getNotificationChannel(id).getSound()));
        assertEquals("cargo", AppNotificationHelp.getNotification(app, gson.fromJson(message("to", "cargo"), UMessage.class)).getChannelId());

        for (int i = 0; i < 2; i++) AppNotificationHelp.getNotification(app, gson.fromJson(message(), UMessage.class));
        // Two messages with an empty extra leave exactly one channel whose id begins with
        // "orther".
        assertEquals(1, nm.getNotificationChannels().stream().filter(c -> c.getId().startsWith("orther")).count());
    }
}
