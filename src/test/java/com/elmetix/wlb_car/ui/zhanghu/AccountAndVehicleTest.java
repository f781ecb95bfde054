package com.elmetix.wlb_car.ui.zhanghu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Screens;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.ui.register.CarlenActivity;
import com.elmetix.wlb_car.ui.register.EndCarActivity;
import com.elmetix.wlb_car.ui.register.RegisterTwoActivity;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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
        ActivityController.mActivityList.clear();
        ActivityController.setCurrentActivity(null);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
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

    private void tap(View v) {
        click(v);
        server.awaitIdle();
    }

    private void press(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        server.awaitIdle();
    }

    /** Taps the image slot, takes the gallery, and hands back a picked file as the picker does. */
    private void pick(EndCarActivity a, int slot, String name) throws Exception {
        Thread.sleep(850); // the picker does not open again within 0.8 s
        click(a.findViewById(slot));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tips_image));
        File f = folder.newFile(name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        Steps.answer(a, PictureSelector.putIntentResult(picked));
    }

    private JSONObject lastVehicleChange() {
        List<JSONObject> all = store().table("vehicleChanges");
        return all.get(all.size() - 1);
    }

    @Test
    public void theVerifiedDriversDataIsShownAndTheCachedUserRefreshed() {
        UserResponse cached = server.login(StandInServer.DRIVER);
        cached.setName("旧名字");
        SharedPrefsUtil.setUser(RuntimeEnvironment.getApplication(), cached);
        AccountInfoActivity a = open(AccountInfoActivity.class, new Intent());
        String shown = texts(a);

        assertTrue(shown, shown.contains("张师傅\n13800000001\n33010219900101****"));
        assertTrue(shown, shown.contains("浙A12345\n9.6米厢式\n18.0吨"));
        assertTrue(shown, shown.contains("驾驶证") && shown.contains("行驶证") && shown.contains("车辆图片"));
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_accountupload).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_companyupload).getVisibility());
        assertEquals("张师傅", SharedPrefsUtil.getUser(a).getName());
        assertNotNull(posted.last(GerenEvent.class));

        tap(a.findViewById(R.id.accountinfo_head));
        ViewGroup content = a.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        a.onBackPressed();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        tap(((ViewGroup) a.findViewById(R.id.accountinfo_grid)).getChildAt(1).findViewById(R.id.wlsregister_image));
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    @Test
    public void rejectedDataShowTheReasonsOpenTheFormsAndReloadOnAnEvent() {
        server.login(StandInServer.DRIVER);
        store().byId("userChanges", 1).fluentPut("status", 3).put("refuseReason", "头像不清晰");
        store().byId("vehicleChanges", 1).fluentPut("status", 3).put("refuseReason", "行驶证已过期");
        AccountInfoActivity a = open(AccountInfoActivity.class, new Intent());
        String shown = texts(a);

        assertTrue(shown, shown.contains("重新提交") && shown.contains("头像不清晰") && shown.contains("行驶证已过期"));
        tap(a.findViewById(R.id.accountinfo_accountupload));
        Intent account = next(a);
        assertEquals(RegisterTwoActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("张师傅", ((UserChangeResponse) account.getSerializableExtra("account")).getName());
        tap(a.findViewById(R.id.accountinfo_companyupload));
        Intent car = next(a);
        assertEquals(EndCarActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("浙A12345", ((VehicleChangeResponse) car.getSerializableExtra("car")).getPlateNumber());

        store().byId("userChanges", 1).put("status", 1);
        store().byId("vehicleChanges", 1).put("status", 1);
        EventBus.getDefault().post(new AccountInfoEvent());
        server.awaitIdle();
        texts(a);
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_accountupload).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_companybohui_linear).getVisibility());
    }

    @Test
    public void aRefusedLoadSaysWhyAndReloads() {
        JSONObject user = server.server().user(StandInServer.NEW_DRIVER);
        server.login(StandInServer.NEW_DRIVER);
        String token = user.getString("token");
        user.put("token", "replaced");
        AccountInfoActivity a = open(AccountInfoActivity.class, new Intent());
        assertEquals("登录已失效，请重新登录", text(a, R.id.loadinglayout_text));

        user.put("token", token);
        tap(a.findViewById(R.id.loadinglayout_reload));
        String shown = texts(a);
        assertEquals("立即完善", text(a, R.id.accountinfo_accountupload));
        assertEquals("立即完善", text(a, R.id.accountinfo_companyupload));
        assertEquals(View.GONE, a.findViewById(R.id.accountinfo_logcus_linear).getVisibility());
        assertFalse(shown, shown.contains("登录已失效"));
    }

    @Test
    public void aNewVehicleIsFilledInAndSubmittedWithItsThreeImages() throws Exception {
        server.login(StandInServer.NEW_DRIVER);
        EndCarActivity a = open(EndCarActivity.class, new Intent().putExtra("car", new VehicleChangeResponse()));
        tap(a.findViewById(R.id.carregister_chepai));
        View plate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) plate.findViewById(R.id.chepai_provinces)).getChildAt(14));
        ((EditText) plate.findViewById(R.id.chepai_edit)).setText("b12345");
        click(plate.findViewById(R.id.chepai_confirm));
        tap(a.findViewById(R.id.baoxian_carnumber2));
        tap(a.findViewById(R.id.carregister_chexing));
        Dialog models = ShadowDialog.getLatestDialog();
        click(((ViewGroup) models.findViewById(R.id.cartype_list)).getChildAt(1));
        assertFalse(models.isShowing());

        click(a.findViewById(R.id.carregister_chechang));
        Intent lengths = next(a);
        assertEquals("", lengths.getStringExtra("carlen"));
        CarlenActivity carlen = open(CarlenActivity.class, lengths);
        ListView list = carlen.findViewById(R.id.carlen_list);
        list.performItemClick(list.getChildAt(7), 7, 7);
        shadowOf(a).receiveResult(lengths, Activity.RESULT_OK, shadowOf(carlen).getResultIntent());

        EditText weight = a.findViewById(R.id.carregister_chezaizhong);
        weight.setText("150");
        assertEquals("车载重不能超过100吨", ShadowToast.getTextOfLatestToast());
        assertEquals("100", weight.getText().toString());
        String[][] typed = {{"12.34", "12.3"}, {"05", "0"}, {".", "0."}, {"18.5", "18.5"}};
        for (String[] t : typed) {
            weight.setText(t[0]);
            assertEquals(t[1], weight.getText().toString());
        }
        pick(a, R.id.carregister_jaishi, "driving.jpg");
        pick(a, R.id.carregister_xingshi, "licence.jpg");
        pick(a, R.id.carregister_carpic, "truck.jpg");
        assertEquals("浙B12345 高栏 9.6米", text(a, R.id.carregister_chepai) + " " + text(a, R.id.carregister_chexing) + " " + text(a, R.id.carregister_chechang));

        tap(a.findViewById(R.id.carregister_sub));
        assertEquals("确认提交吗", Screens.dialog());
        press(DialogAction.POSITIVE);
        JSONObject change = lastVehicleChange();
        assertEquals("4 浙B12345 1 高栏 9.6 18.5", change.getString("userId") + " " + change.getString("plateNumber") + " " + change.getString("plateColor")
                + " " + change.getString("model") + " " + change.getString("length") + " " + change.getString("capacity"));
        assertTrue(change.getString("driverLicenseImage").endsWith("/driving.jpg"));
        assertTrue(change.getString("vehicleLicenseImage").endsWith("/licence.jpg"));
        assertTrue(change.getString("vehicleImage").endsWith("/truck.jpg"));
        assertEquals(1, server.server().user(StandInServer.NEW_DRIVER).getIntValue("vehicleStatus"));
        assertNotNull(posted.last(AccountInfoEvent.class));
        assertNotNull(posted.last(JifenEvent.class));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        server.login(StandInServer.NEW_DRIVER);
        EndCarActivity a = open(EndCarActivity.class, new Intent());
        String[][] steps = {{"", "请填写车牌号"}, {"chepai:浙B123", "车牌号格式不正确"}, {"chepai:浙B12345", "请选择车型"}, {"chexing:高栏", "请选择车长"},
                {"chechang:9.6米", "请填写车载重"}, {"weight:0", "车载重不能为0"}, {"weight:5", "请选择驾驶证"}};
        for (String[] step : steps) {
            if (step[0].startsWith("weight:")) ((EditText) a.findViewById(R.id.carregister_chezaizhong)).setText(step[0].substring(7));
            else if (!step[0].isEmpty()) ((TextView) a.findViewById(a.getResources().getIdentifier("carregister_" + step[0].split(":")[0], "id",
                    a.getPackageName()))).setText(step[0].split(":")[1]);
            tap(a.findViewById(R.id.carregister_sub));
            assertEquals(step[1], Screens.dialog());
        }
        assertTrue(store().where("vehicleChanges", o -> "4".equals(o.getString("userId"))).isEmpty());
    }

    @Test
    public void aRejectedVehicleIsSentAgainWithOneNewImage() throws Exception {
        server.login(StandInServer.DRIVER);
        store().byId("vehicleChanges", 1).put("status", 3);
        JSONObject user = server.server().user(StandInServer.DRIVER);
        user.put("vehicleStatus", 1);
        AccountInfoActivity info = open(AccountInfoActivity.class, new Intent());
        tap(info.findViewById(R.id.accountinfo_companyupload));
        EndCarActivity a = open(EndCarActivity.class, next(info));
        assertEquals("浙A12345 厢式 9.6米 18.0", text(a, R.id.carregister_chepai) + " " + text(a, R.id.carregister_chexing) + " "
                + text(a, R.id.carregister_chechang) + " " + text(a, R.id.carregister_chezaizhong));
        pick(a, R.id.carregister_xingshi, "new-licence.jpg");

        tap(a.findViewById(R.id.carregister_sub));
        press(DialogAction.POSITIVE);
        assertEquals("车辆审核中，请耐心等待", Screens.dialog());
        assertEquals(1, store().table("vehicleChanges").size());

        user.put("vehicleStatus", 3);
        tap(a.findViewById(R.id.carregister_sub));
        press(DialogAction.POSITIVE);
        JSONObject change = lastVehicleChange();
        assertEquals(2, store().table("vehicleChanges").size());
        assertEquals("/files/seed/dl1.png", change.getString("driverLicenseImage"));
        assertTrue(change.getString("vehicleLicenseImage").endsWith("/new-licence.jpg"));
        assertEquals("9.6", change.getString("length"));
        assertEquals(1, store().where("files", o -> "vehicle".equals(o.getString("type"))).size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backReopensTheMainScreenOnlyWhenItIsGone() {
        server.login(StandInServer.DRIVER);
        EndCarActivity a = open(EndCarActivity.class, new Intent());
        click(a.findViewById(R.id.toolbar_back));
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(a.isFinishing());

        MainActivity home = open(MainActivity.class, new Intent());
        while (next(home) != null) ;
        EndCarActivity again = open(EndCarActivity.class, new Intent());
        click(again.findViewById(R.id.toolbar_back));
        assertEquals(null, next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void deletingTheAccountEndsAtTheLoginScreenWithTheLoginCleared() {
        server.login(StandInServer.DRIVER);
        AccountLoginOutActivity a = open(AccountLoginOutActivity.class, new Intent());
        assertEquals("您即将注销138****0001的司机账户", text(a, R.id.login_out_phone));
        click(a.findViewById(R.id.account_call_phone));
        assertEquals("tel:400-000-0000", next(a).getDataString());

        JSONObject user = server.server().user(StandInServer.DRIVER);
        tap(a.findViewById(R.id.login_out));
        assertEquals("确认要注销账号吗？", Screens.dialog());
        press(DialogAction.NEGATIVE);
        assertFalse(user.getBooleanValue("removed"));
        String token = user.getString("token");
        user.put("token", "replaced");
        tap(a.findViewById(R.id.login_out));
        press(DialogAction.POSITIVE);
        assertEquals("登录已失效，请重新登录", Screens.dialog());
        assertTrue(SharedPrefsUtil.isLogin(a));

        user.put("token", token);
        tap(a.findViewById(R.id.login_out));
        press(DialogAction.POSITIVE);
        assertTrue(user.getBooleanValue("removed"));
        assertFalse(SharedPrefsUtil.isLogin(a));
        assertTrue(a.getSharedPreferences("login", 0).getBoolean("IsFirst", false));
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(a.isFinishing());
    }
}
