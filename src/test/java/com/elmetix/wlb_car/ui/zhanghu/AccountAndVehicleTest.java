/*
 * Robolectric tests of the account information screen, the vehicle form it opens (EndCarActivity)
 * and the account deletion screen. They run against the server rule's data store. Tests change
 * store rows and the user's token or status between steps to steer what the server answers. They
 * then check texts, dialogs, toasts, started intents, stored rows and the events the Posted rule
 * records. The open, tap and press helpers wait for the server to go idle after each action, so
 * assertions see the applied responses.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserChangeResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleChangeResponse;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.register.CarlenActivity;
import com.elmetix.wlb_car.ui.register.EndCarActivity;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The account information, the vehicle form it opens, and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndVehicleTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void noScreensYet() {
        // The activity list is static and outlives a test; clearing it keeps earlier tests'
        // screens from counting when back decides whether the main screen is still open.
        ActivityController.mActivityList.clear();
    }

    /**
     * setClass changes the passed intent itself; the final texts call lays out the views once the
     * responses are in.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        texts(a);
        return a;
    }

    private JSONObject row(String table, int id) {
        return server.server().store().byId(table, id);
    }

    /**
     * Joins the texts of several views with single spaces, so one assertion can check a row of
     * fields.
     */
    private static String text(Activity a, int... ids) {
        String out = "";
        for (int id : ids) out += ((TextView) a.findViewById(id)).getText() + " ";
        return out.trim();
    }

    private void tap(View v) {
        click(v);
        server.awaitIdle();
    }

    /**
     * Presses a button on the newest dialog, which must be a MaterialDialog, then waits for the
     * request it triggers.
     */
    private void press(DialogAction action) {
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action));
    }

    /** Taps the image slot, takes the gallery and hands back a picked file as the picker does (it opens once in 0.8 s). */
    private void pick(EndCarActivity a, int slot, String name) throws Exception {
        // Waits just past the 0.8 s window, so picks made one after another are not ignored.
        Thread.sleep(850);
        click(a.findViewById(slot));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tips_image));
        LocalMedia m = new LocalMedia();
        m.setPath(folder.newFile(name).getPath());
        // The picked file is a real empty file in the temporary folder; its name is what the later
        // assertions match on the stored image paths.
        Steps.answer(a, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    /**
     * Rows are appended, so the last one is the newest submission; on an empty table get(-1)
     * throws.
     */
    private JSONObject lastVehicle() {
        List<JSONObject> all = server.server().store().table("vehicleChanges");
        return all.get(all.size() - 1);
    }

    private boolean watching(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The image viewer is added as the last child of the content view while it is shown and
        // removed on back.
        return content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher;
    }

    @Test
    public void theVerifiedDriversDataIsShownAndTheCachedUserRefreshed() {
        // The cached user gets a different name, so the assertion below proves the screen replaced
        // the cache with the server's data.
        UserResponse cached = server.login(StandInServer.DRIVER);
        cached.setName("旧名字");
        SharedPrefsUtil.setUser(RuntimeEnvironment.getApplication(), cached);
        AccountInfoActivity a = open(AccountInfoActivity.class, new Intent());
        String shown = texts(a);
        // The ID number is shown masked, and no submit button appears for a verified driver.
        assertTrue(shown, shown.contains("张师傅\n13800000001\n33010219900101****") && shown.contains("浙A12345\n9.6米厢式\n18.0吨")
                && shown.contains("驾驶证") && shown.contains("行驶证") && shown.contains("车辆图片") && !shown.contains("提交"));
        assertTrue(SharedPrefsUtil.getUser(a).getName().equals("张师傅") && posted.last(GerenEvent.class) != null);

        tap(a.findViewById(R.id.accountinfo_head));
        assertTrue(watching(a));
        a.onBackPressed();
        assertFalse(watching(a));
        // The second grid cell's image opens the viewer too; back then closes only the viewer, so
        // the activity keeps running.
        tap(((ViewGroup) a.findViewById(R.id.accountinfo_grid)).getChildAt(1).findViewById(R.id.wlsregister_image));
        assertTrue(watching(a));
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRefusedLoadSaysWhyThenTheReasonsShowAndOpenTheFormsAndAnEventReloads() {
        JSONObject user = server.server().user(StandInServer.DRIVER);
        server.login(StandInServer.DRIVER);
        String token = user.getString("token");
        // With the stored token replaced, the server refuses the app's token and the loading
        // layout shows the refusal message.
        user.put("token", "replaced");
        AccountInfoActivity a = open(AccountInfoActivity.class, new Intent());
        assertEquals("登录已失效，请重新登录", text(a, R.id.loadinglayout_text));

        user.put("token", token);
        // Status 3 with a refuseReason makes each section show a resubmit button and its reason.
        row("userChanges", 1).fluentPut("status", 3).put("refuseReason", "头像不清晰");
        row("vehicleChanges", 1).fluentPut("status", 3).put("refuseReason", "行驶证已过期");
        tap(a.findViewById(R.id.loadinglayout_reload));
        texts(a);
        assertEquals("重新提交 头像不清晰 重新提交 行驶证已过期", text(a, R.id.accountinfo_accountupload, R.id.accountinfo_accountbohui,
                R.id.accountinfo_companyupload, R.id.accountinfo_companybohui));
        tap(a.findViewById(R.id.accountinfo_accountupload));
        Intent account = next(a);
        tap(a.findViewById(R.id.accountinfo_companyupload));
        Intent car = next(a);
        // substring(13) drops the ".ui.register." prefix of each short class name, leaving only
        // the activity name.
        assertEquals("RegisterTwoActivity 张师傅 EndCarActivity 浙A12345", account.getComponent().getShortClassName().substring(13) + " "
                + ((UserChangeResponse) account.getSerializableExtra("account")).getName() + " " + car.getComponent().getShortClassName().substring(13)
                + " " + ((VehicleChangeResponse) car.getSerializableExtra("car")).getPlateNumber());

        row("userChanges", 1).put("status", 1);
        row("vehicleChanges", 1).put("status", 1);
        // Posting the event makes the screen reload; with both statuses set to 1 the resubmit
        // button and reason row are hidden.
        EventBus.getDefault().post(new AccountInfoEvent());
        server.awaitIdle();
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_accountupload).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_companybohui_linear).getVisibility());
    }

    @Test
    public void aNewDriverIsAskedToCompleteBoth() {
        server.login(StandInServer.NEW_DRIVER);
        AccountInfoActivity a = open(AccountInfoActivity.class, new Intent());
        assertEquals("立即完善 立即完善", text(a, R.id.accountinfo_accountupload, R.id.accountinfo_companyupload));
        // A new driver's account has no logcus section.
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_logcus_linear).getVisibility());
    }

    @Test
    public void aNewVehicleIsFilledInAndSubmittedWithItsThreeImages() throws Exception {
        server.login(StandInServer.NEW_DRIVER);
        EndCarActivity a = open(EndCarActivity.class, new Intent().putExtra("car", new VehicleChangeResponse()));
        tap(a.findViewById(R.id.carregister_chepai));
        View plate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The typed lower-case plate letters are stored in upper case, as the later row check
        // shows.
        click(((ViewGroup) plate.findViewById(R.id.chepai_provinces)).getChildAt(14));
        ((EditText) plate.findViewById(R.id.chepai_edit)).setText("b12345");
        click(plate.findViewById(R.id.chepai_confirm));
        tap(a.findViewById(R.id.baoxian_carnumber2));
        tap(a.findViewById(R.id.carregister_chexing));
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.cartype_list)).getChildAt(1));
        click(a.findViewById(R.id.carregister_chechang));
        Intent lengths = next(a);
        CarlenActivity carlen = open(CarlenActivity.class, lengths);
        ListView list = carlen.findViewById(R.id.carlen_list);
        list.performItemClick(list.getChildAt(7), 7, 7);
        // Robolectric does not pass results between activities, so the length screen's result
        // intent is handed to the form by hand.
        shadowOf(a).receiveResult(lengths, Activity.RESULT_OK, shadowOf(carlen).getResultIntent());

        EditText weight = a.findViewById(R.id.carregister_chezaizhong);
        weight.setText("150");
        // A weight over 100 shows a toast and is clamped to 100.
        assertEquals("车载重不能超过100吨 100", ShadowToast.getTextOfLatestToast() + " " + weight.getText());
        // Each pair is typed text and what the field keeps: extra decimals are cut to one place,
        // "05" becomes "0" and a lone dot becomes "0.".
        for (String[] t : new String[][]{{"12.34", "12.3"}, {"05", "0"}, {".", "0."}, {"18.5", "18.5"}}) {
            weight.setText(t[0]);
            assertEquals(t[1], weight.getText().toString());
        }
        pick(a, R.id.carregister_jaishi, "driving.jpg");
        pick(a, R.id.carregister_xingshi, "licence.jpg");
        pick(a, R.id.carregister_carpic, "truck.jpg");
        tap(a.findViewById(R.id.carregister_sub));
        assertEquals("确认提交吗", dialog());
        press(DialogAction.POSITIVE);
        JSONObject v = lastVehicle();
        assertEquals("4 浙B12345 1 高栏 9.6 18.5", v.getString("userId") + " " + v.getString("plateNumber") + " " + v.getString("plateColor")
                + " " + v.getString("model") + " " + v.getString("length") + " " + v.getString("capacity"));
        assertTrue(v.getString("driverLicenseImage").endsWith("/driving.jpg") && v.getString("vehicleLicenseImage").endsWith("/licence.jpg")
                && v.getString("vehicleImage").endsWith("/truck.jpg"));
        // After submitting, the new driver's vehicleStatus is 1, and the account and points events
        // are posted before the form closes.
        assertEquals(1, server.server().user(StandInServer.NEW_DRIVER).getIntValue("vehicleStatus"));
        assertTrue(posted.last(AccountInfoEvent.class) != null && posted.last(JifenEvent.class) != null && a.isFinishing());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        server.login(StandInServer.NEW_DRIVER);
        EndCarActivity a = open(EndCarActivity.class, new Intent());
        // Fields fill in cumulatively, one more per round, and 0 means submit with nothing typed;
        // each submit's dialog names the first unmet check. After "5" only the images are missing,
        // giving the last message.
        int[] fields = {0, R.id.carregister_chepai, R.id.carregister_chepai, R.id.carregister_chexing, R.id.carregister_chechang,
                R.id.carregister_chezaizhong, R.id.carregister_chezaizhong};
        String[] typed = {"", "浙B123", "浙B12345", "高栏", "9.6米", "0", "5"};
        String said = "";
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) ((TextView) a.findViewById(fields[i])).setText(typed[i]);
            tap(a.findViewById(R.id.carregister_sub));
            said += dialog() + " ";
        }
        assertEquals("请填写车牌号 车牌号格式不正确 请选择车型 请选择车长 请填写车载重 车载重不能为0 请选择驾驶证 ", said);
        // Only the seeded row remains, so no failed check sent a request.
        assertEquals(1, server.server().store().table("vehicleChanges").size());
    }

    @Test
    public void aRejectedVehicleIsSentAgainWithOneNewImage() throws Exception {
        server.login(StandInServer.DRIVER);
        row("vehicleChanges", 1).put("status", 3);
        // With vehicleStatus 1 the first resubmit is answered with a still-under-review dialog;
        // setting it to 3 lets the second resubmit through.
        JSONObject user = server.server().user(StandInServer.DRIVER).fluentPut("vehicleStatus", 1);
        AccountInfoActivity info = open(AccountInfoActivity.class, new Intent());
        tap(info.findViewById(R.id.accountinfo_companyupload));
        EndCarActivity a = open(EndCarActivity.class, next(info));
        assertEquals("浙A12345 厢式 9.6米 18.0", text(a, R.id.carregister_chepai, R.id.carregister_chexing, R.id.carregister_chechang,
                R.id.carregister_chezaizhong));
        pick(a, R.id.carregister_xingshi, "new-licence.jpg");
        tap(a.findViewById(R.id.carregister_sub));
        press(DialogAction.POSITIVE);
        assertEquals("车辆审核中，请耐心等待", dialog());

        user.put("vehicleStatus", 3);
        tap(a.findViewById(R.id.carregister_sub));
        press(DialogAction.POSITIVE);
        JSONObject v = lastVehicle();
        // The resubmission is stored as row 2; it keeps the seeded driver's licence path and
        // length, and only the replaced licence image points at the new file.
        assertEquals("2 /files/seed/dl1.png 9.6", v.getString("id") + " " + v.getString("driverLicenseImage") + " " + v.getString("length"));
        assertTrue(v.getString("vehicleLicenseImage").endsWith("/new-licence.jpg"));
        // Exactly one file of type vehicle was uploaded, so unchanged images are not sent again.
        assertEquals(1, server.server().store().where("files", o -> "vehicle".equals(o.getString("type"))).size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backReopensTheMainScreenOnlyWhenItIsGone() {
        server.login(StandInServer.DRIVER);
        EndCarActivity a = open(EndCarActivity.class, new Intent());
        click(a.findViewById(R.id.toolbar_back));
        Intent main = next(a);
        // With no screen in the activity list, back starts MainActivity in a new cleared task.
        assertEquals(".MainActivity " + (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                main.getComponent().getShortClassName() + " " + main.getFlags());
        assertTrue(a.isFinishing());
        MainActivity home = open(MainActivity.class, new Intent());
        while (next(home) != null) ;
        click(open(EndCarActivity.class, new Intent()).findViewById(R.id.toolbar_back));
        // With MainActivity open, back starts nothing.
        assertEquals(null, next(home));
    }

    @Test
    public void deletingTheAccountEndsAtTheLoginScreenWithTheLoginCleared() {
        server.login(StandInServer.DRIVER);
        AccountLoginOutActivity a = open(AccountLoginOutActivity.class, new Intent());
        assertEquals("您即将注销138****0001的司机账户", text(a, R.id.login_out_phone));
        click(a.findViewById(R.id.account_call_phone));
        assertEquals("tel:400-000-0000", next(a).getDataString());

        JSONObject user = server.server().user(StandInServer.DRIVER);
        String token = user.getString("token");
        tap(a.findViewById(R.id.login_out));
        assertEquals("确认要注销账号吗？", dialog());
        // The negative button cancels; the token is then replaced, so the confirmed delete is
        // refused and the login stays stored.
        press(DialogAction.NEGATIVE);
        user.put("token", "replaced");
        tap(a.findViewById(R.id.login_out));
        press(DialogAction.POSITIVE);
        assertEquals("登录已失效，请重新登录", dialog());
        assertTrue(SharedPrefsUtil.isLogin(a));

        user.put("token", token);
        tap(a.findViewById(R.id.login_out));
        press(DialogAction.POSITIVE);
        // A successful delete marks the user removed, clears the login, sets the IsFirst flag, and
        // starts the login screen in a new cleared task.
        assertTrue(user.getBooleanValue("removed") && !SharedPrefsUtil.isLogin(a) && a.getSharedPreferences("login", 0).getBoolean("IsFirst", false));
        Intent login = next(a);
        assertEquals(".ui.login.LoginActivity " + (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                login.getComponent().getShortClassName() + " " + login.getFlags());
        assertTrue(a.isFinishing());
    }
}
