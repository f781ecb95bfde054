package com.elmetix.wlb_car.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JumpEvent;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.YunshuUnReadEvent;
import com.elmetix.wlb_car.event.ZhaohuoOrderStatusChangeEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.ui.order.OrderInfoActivity;
import com.elmetix.wlb_car.ui.start.StartActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhanghu.SettingActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoInfoActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Push messages as the push service relays them to MyReceiver, and the notifications they are shown with. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithNoScreen() {
        ActivityController.mActivityList.clear();
        ActivityController.setCurrentActivity(null);
        server.login(StandInServer.DRIVER);
    }

    /** The push's JSON as the push service hands it over: its extra holds the pairs given. */
    private static String message(String... pairs) {
        Map<String, String> extra = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) extra.put(pairs[i], pairs[i + 1]);
        return JSON.toJSONString(new JSONObject().fluentPut("title", "物流宝").fluentPut("text", "您有新消息").fluentPut("sound", "cargo")
                .fluentPut("extra", extra));
    }

    private void push(String action, String... pairs) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(MyReceiver.KEY, message(pairs)));
        server.awaitIdle();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        server.awaitIdle();
        while (started() != null) ;
        return a;
    }

    @Test
    public void aPushRefreshesTheListsItConcerns() {
        push(MyReceiver.ONLINE, "to", "cargo");
        assertNotNull(posted.last(JustHuoyuanEvent.class));
        assertNull(posted.last(JumpEvent.class));

        push(MyReceiver.ONLINE, "to", "carriage", "category", "find", "extra", "{\"orderStatus\":2}");
        assertEquals(1, posted.last(JumpEvent.class).index);
        assertEquals(2, posted.last(ZhaohuoOrderStatusChangeEvent.class).status);
        for (Class<?> c : new Class<?>[]{ZhaohuoYunshuEvent.class, GerenEvent.class, YunshuUnReadEvent.class, MainYunshuEvent.class})
            assertNotNull(c.getName(), posted.last(c.asSubclass(com.elmetix.wlb_car.event.BaseEvent.class)));
        push(MyReceiver.ONLINE, "to", "deposit", "category", "find", "extra", "{\"orderStatus\":1}");
        assertEquals(0, posted.last(ZhaohuoOrderStatusChangeEvent.class).status);
        assertNull(started());
    }

    @Test
    public void aNewOrderPushShowsTheOrderTipThatCallsTheShipper() {
        screen(MainActivity.class, new Intent(app, MainActivity.class));
        push(MyReceiver.ONLINE, "to", "order", "category", "find", "objectId", "1", "extra", "{\"orderStatus\":1}");
        Dialog tip = App.getIntence().getOrderTipDialog();
        assertTrue(tip.isShowing());
        assertEquals("货主：王老板", ((TextView) tip.findViewById(R.id.ordertip_name)).getText().toString());
        Screens.click(tip.findViewById(R.id.ordertip_call));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        push(MyReceiver.ONLINE, "to", "order", "category", "find", "objectId", "1", "extra", "{\"orderStatus\":1}");
        Dialog second = App.getIntence().getOrderTipDialog();
        assertTrue(second.isShowing());
        push(MyReceiver.CLOSEDIALOG);
        assertFalse(second.isShowing());
        assertNull(App.getIntence().getOrderTipDialog());
    }

    @Test
    public void anAccountReviewPushSaysTheResultAndRefreshesTheCachedUser() {
        server.login(StandInServer.NEW_DRIVER);
        JSONObject change = server.server().store().insert("userChanges", new JSONObject().fluentPut("userId", "4").fluentPut("status", 3)
                .fluentPut("name", "刘师傅").fluentPut("refuseReason", "证件不清晰"));
        server.server().user(StandInServer.NEW_DRIVER).put("status", 3);
        screen(SettingActivity.class, new Intent(app, SettingActivity.class));
        push(MyReceiver.ONLINE, "to", "user_refresh", "alert", "您的资料审核未通过");

        assertEquals("您的资料审核未通过", Screens.dialog());
        assertEquals(3, SharedPrefsUtil.getUser(app).getStatus());
        assertNotNull(posted.last(GerenEvent.class));
        assertNotNull(posted.last(AccountInfoEvent.class));
        Screens.click(((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(AccountInfoActivity.class.getName(), started().getComponent().getClassName());

        change.put("status", 2);
        push(MyReceiver.ONLINE, "to", "user_refresh", "alert", "您的资料已审核通过");
        assertEquals("您的资料已审核通过", Screens.dialog());
        assertEquals(2, SharedPrefsUtil.getUser(app).getStatus());
    }

    @Test
    public void aLogoutPushEndsAtTheLoginScreenSayingWhy() {
        push(MyReceiver.ONLINE, "to", "loginout", "alert", "您的账号已在其他设备登录");
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        screen(LoginActivity.class, login);
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsUtil.isLogin(app));
    }

    /** Opens the main screen with the intent and returns the app screen it goes on to. */
    private Intent landing(Intent main) {
        Robolectric.buildActivity(MainActivity.class, main).setup();
        server.awaitIdle();
        Intent shown = null;
        for (Intent i; (i = started()) != null; )
            if (shown == null && i.getComponent() != null && i.getComponent().getClassName().startsWith("com.elmetix.wlb_car.ui.")) shown = i;
        return shown;
    }

    @Test
    public void aTappedNotificationOpensWhatItIsAbout() {
        String[][] taps = {{"to", "cargo", "objectId", "3"}, {"to", "order", "category", "find", "objectId", "2"},
                {"to", "loginout", "alert", "已下线"}, {"title", "活动"}};
        Class<?>[] opened = {ZhaohuoInfoActivity.class, OrderInfoActivity.class, LoginActivity.class, StartActivity.class};
        for (int i = 0; i < taps.length; i++) {
            push(MyReceiver.OPEN, taps[i]);
            Intent intent = started();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            if (i < 2) assertEquals(taps[i][taps[i].length - 1], intent.getStringExtra("demandId"));
        }
        push(MyReceiver.OPEN, "to", "order", "category", "delivery", "objectId", "2");
        assertNull(started());

        push(MyReceiver.OPEN, "to", "user_refresh");
        assertEquals(AccountInfoActivity.class.getName(), landing(started()).getComponent().getClassName());
        ActivityController.mActivityList.clear();
        String url = "https://www.app-host.example/news.html";
        push(MyReceiver.OPEN, "to", "activity", "url", url);
        Intent web = landing(started());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));

        push(MyReceiver.OPEN, "to", "user_refresh");
        assertEquals(AccountInfoActivity.class.getName(), started().getComponent().getClassName());
        push(MyReceiver.OPEN, "to", "activity", "url", url);
        assertEquals(url, started().getStringExtra("url"));
        push(MyReceiver.OPEN, "to", "activity");
        assertNull(started());

        SharedPrefsUtil.setToken(app, "");
        push(MyReceiver.OPEN, "to", "cargo", "objectId", "3");
        assertNull(started());
    }

    @Test
    public void eachKindOfPushHasItsChannelAndSound() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppNotificationHelp.createNotificationChannel(app);
        String cargoSound = "android.resource://" + app.getPackageName() + "/" + R.raw.cargo;
        assertEquals(cargoSound, String.valueOf(nm.getNotificationChannel("cargo").getSound()));
        for (String id : new String[]{"order", "offer", "dispatch", "orther"}) assertNull(id, nm.getNotificationChannel(id).getSound());

        Gson gson = new Gson();
        Notification order = AppNotificationHelp.getNotification(app, gson.fromJson(message("to", "order"), UMessage.class));
        assertTrue(order.getChannelId(), order.getChannelId().startsWith("order") && !order.getChannelId().equals("order"));
        assertNull(nm.getNotificationChannel("order"));
        assertEquals(cargoSound, String.valueOf(nm.getNotificationChannel(order.getChannelId()).getSound()));
        assertEquals(order.getChannelId(), SharedPrefsUtil.getChannelld(app, "order"));
        assertEquals("物流宝", order.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("cargo", AppNotificationHelp.getNotification(app, gson.fromJson(message("to", "cargo"), UMessage.class)).getChannelId());

        for (int i = 0; i < 2; i++) AppNotificationHelp.getNotification(app, gson.fromJson(message(), UMessage.class));
        long others = nm.getNotificationChannels().stream().map(NotificationChannel::getId).filter(id -> id.startsWith("orther")).count();
        assertEquals(1, others);
    }
}
