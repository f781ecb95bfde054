/*
 * Checks where StartActivity sends the user and how LoginActivity signs in, against a
 * StandInServer rule that holds sign-in state, SMS codes and app settings. started() launches the
 * launcher, waits for the server, requires that it finishes and returns the Intent it started, so
 * each call re-checks the routing for the current sign-in state. Sign-in results are read back
 * through SharedPrefsUtil in the application context.
 */
package com.elmetix.wlb_car.ui.start;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.AppStartResponse;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's way to sign-in or the main screen, and signing in with an SMS code against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent started() {
        // Built fresh on every call, so each launch sees the sign-in state and settings as they
        // are at that moment.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        server.awaitIdle();
        assertTrue(start.isFinishing());
        return next(start);
    }

    @Test
    public void theLauncherOpensSignInWhenSignedOutAndTheMainScreenWithTheStartDataWhenSignedIn() {
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        server.login(StandInServer.DRIVER);
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Signed in, the launcher passes an AppStartResponse extra "start" carrying the first
        // order and the version data, here version 1.0 with no suggested update.
        AppStartResponse start = (AppStartResponse) main.getSerializableExtra("start");
        assertEquals("CO2024000001", start.getCargoOrderResponse().getCargoOrder().getOrderNumber());
        assertEquals("1.0", start.getAppVersionResponse().getAppVersion());
        assertFalse(start.getAppVersionResponse().getSuggestedUpdate());
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndForcedBelowTheLeastVersion() {
        server.login(StandInServer.DRIVER);
        // The settings object is changed in place, so requests made afterwards see the new values
        // without storing them again.
        JSONObject latest = server.server().store().settings.getJSONObject("appVersion");
        latest.put("appVersion", "1.1");
        // MainActivity is built from the launcher's Intent so it receives the "start" extra with
        // the version data it checks.
        Robolectric.buildActivity(MainActivity.class, started()).setup();
        assertEquals("检查到新版本1.1", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        // Raising appVersion alone yields a cancelable dialog; once minVersion also reaches 1.1,
        // above the running 1.0, the dialog can no longer be cancelled.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        latest.put("minVersion", "1.1");
        Robolectric.buildActivity(MainActivity.class, started()).setup();
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void aDriverSignsInWithTheCodeSentAndIsRefusedWithoutPhoneCodeOrTheRightCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone), code = login.findViewById(R.id.login_code);
        click(login.findViewById(R.id.login_sendcode));
        // Both empty-field checks are answered with no awaitIdle, so no request is involved.
        assertEquals("请输入手机号码", dialog());
        phone.setText(StandInServer.DRIVER);
        click(login.findViewById(R.id.login_submit));
        assertEquals("请输入短信验证码", dialog());

        click(login.findViewById(R.id.login_sendcode));
        server.awaitIdle();
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.login_sendcode).isEnabled());
        String sent = server.server().smsCode(StandInServer.DRIVER);
        // Chooses a code certain to differ from the one sent, whichever value that was.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login_submit));
        server.awaitIdle();
        assertEquals("验证码错误，请重新输入", dialog());
        assertFalse(SharedPrefsUtil.isLogin(app));

        code.setText(sent);
        click(login.findViewById(R.id.login_submit));
        server.awaitIdle();
        // The right code stores the server's token and the user, then hands back to StartActivity
        // and finishes; the next launch carries start data.
        assertEquals(server.server().token(StandInServer.DRIVER), SharedPrefsUtil.getToken(app));
        assertEquals(StandInServer.DRIVER, SharedPrefsUtil.getUser(app).getMobilePhone());
        assertEquals(StartActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(started().hasExtra("start"));
    }

    @Test
    public void aForcedSignOutDropsTheSignInAndSaysWhy() {
        server.login(StandInServer.DRIVER);
        // loginfailtype 1 with a message: the screen shows the message as a toast and drops the
        // sign-in made by server.login just before.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("loginfailtype", 1).putExtra("loginfailtoast", "您的账号已在其他设备登录");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsUtil.isLogin(app));
    }
}
