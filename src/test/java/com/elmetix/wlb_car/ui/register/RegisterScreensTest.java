/*
 * Exercises the two driver registration screens under Robolectric against a StandInServer rule.
 * Step one sends an SMS or voice code for PHONE, and leads to step two only with the agreement
 * ticked and the server's code typed. Step two collects a name, an ID number and picked images,
 * then submits them, which the tests read back as the newest row of the store's userChanges table.
 * Step-one tests build on stepOne() and stepOneWithCode(); step-two tests start from stepTwo(),
 * feed images in through pick() and send them through submit(). The TemporaryFolder rule provides
 * real files for the picked images.
 */
package com.elmetix.wlb_car.ui.register;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserChangeResponse;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Driver registration: phone and code (step one), then name, ID and photos (step two). */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {
    /**
     * Number typed on step one; the server's smsCode(PHONE) is read back to type the right code or
     * to prove one was sent.
     */
    private static final String PHONE = "13800000009";
    /**
     * Accepted ID number; the same number with a different last digit leaves submit disabled, as
     * the typed-mode test shows.
     */
    private static final String ID_NUMBER = "330202199203031239";

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private RegisterOneActivity stepOne() {
        RegisterOneActivity a = Robolectric.setupActivity(RegisterOneActivity.class);
        ((EditText) a.findViewById(R.id.register_phone)).setText(PHONE);
        return a;
    }

    private RegisterOneActivity stepOneWithCode() {
        RegisterOneActivity a = stepOne();
        // Taps the code text to request an SMS; awaitIdle lets the answer arrive before callers
        // assert.
        click(a.findViewById(R.id.register_yanzhengmatext));
        server.awaitIdle();
        return a;
    }

    @Test
    public void anSmsCodeIsSentAndAVoiceCodeIsOfferedWith60sLeft() {
        RegisterOneActivity a = stepOneWithCode();

        assertNotNull(server.server().smsCode(PHONE));
        assertEquals("注册短信验证码已经发送，请注意查收", dialog());
        TextView send = a.findViewById(R.id.register_yanzhengmatext);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+秒后重新发送"));
        // Advances the main looper's clock by 30 s so the countdown's posted callbacks run at
        // once; afterwards the voice-code row is visible and a dialog suggests using it.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.registerone_yuyinglinear).getVisibility());
        assertEquals("收不到验证码？请尝试语音验证码", dialog());
    }

    @Test
    public void aVoiceCodeIsSent() {
        RegisterOneActivity a = stepOne();
        click(a.findViewById(R.id.registerone_yuyingyzm));
        server.awaitIdle();

        assertNotNull(server.server().smsCode(PHONE));
        assertEquals("语音验证码将以电话形式通知到您，请注意接听", dialog());
    }

    @Test
    public void theRightCodeWithTheAgreementTickedLeadsToStepTwo() {
        RegisterOneActivity a = stepOneWithCode();
        ((EditText) a.findViewById(R.id.register_yanzhengma)).setText(server.server().smsCode(PHONE));
        ((CheckBox) a.findViewById(R.id.registerone_xieyi)).setChecked(true);
        click(a.findViewById(R.id.registerone_sub));
        server.awaitIdle();

        Intent two = next(a);
        assertEquals(RegisterTwoActivity.class.getName(), two.getComponent().getClassName());
        // Step two is built from the Intent step one started, so it gets the extras step one put
        // on it.
        RegisterTwoActivity step2 = Robolectric.buildActivity(RegisterTwoActivity.class, two).setup().get();
        assertEquals("个人信息和头像", ((TextView) step2.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void stepTwoWaitsForTheAgreementAndARightCode() {
        RegisterOneActivity a = stepOneWithCode();
        View sub = a.findViewById(R.id.registerone_sub);
        // Submit stays disabled until the agreement is ticked; the empty-code check that follows
        // is answered with no awaitIdle, so it runs on the screen without a request.
        assertFalse(sub.isEnabled());

        ((CheckBox) a.findViewById(R.id.registerone_xieyi)).setChecked(true);
        assertTrue(sub.isEnabled());
        click(sub);
        assertEquals("请输入短信验证码", dialog());

        ((EditText) a.findViewById(R.id.register_yanzhengma)).setText("12345");
        click(sub);
        server.awaitIdle();
        assertEquals("验证码错误", dialog());
        assertNull(next(a));
    }

    @Test
    public void theAgreementAndHelpPagesOpenAndTheCompanyCanBeCalled() {
        RegisterOneActivity a = stepOne();
        click(a.findViewById(R.id.zhucexieyi));
        Intent page = next(a);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("注册协议", page.getStringExtra("title"));
        click(a.findViewById(R.id.register_botton_bangzhu));
        assertEquals("使用帮助", next(a).getStringExtra("title"));
        click(a.findViewById(R.id.register_botton_lianxi));
        Intent call = next(a);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The company is called through ACTION_DIAL, with the number taken from
        // R.string.comp_phone.
        assertEquals("tel:" + a.getString(R.string.comp_phone), call.getDataString());
    }

    // ---- step two ---------------------------------------------------------------------------

    private RegisterTwoActivity stepTwo() {
        // Enters step two directly: NEW_DRIVER is signed in, and the account extra carries only
        // the mobile phone.
        server.login(StandInServer.NEW_DRIVER);
        UserChangeResponse account = new UserChangeResponse();
        account.setMobilePhone(StandInServer.NEW_DRIVER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterTwoActivity.class).putExtra("account", account);
        return Robolectric.buildActivity(RegisterTwoActivity.class, intent).setup().get();
    }

    /** Hands the screen a picked image as the picker's result Intent does (cut: the 1:1 crop). */
    private void pick(RegisterTwoActivity a, int requestCode, String fileName, boolean cut) throws IOException {
        // A real 3-byte file so the path exists; the tests check only paths, never contents.
        File file = folder.newFile(fileName);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // With cut set, the original path points to a separate empty file and the named file
        // becomes the cut path, so assertions on the uploaded name show the cut path is the one
        // sent.
        media.setPath(cut ? folder.newFile("original.png").getPath() : file.getPath());
        media.setCut(cut);
        media.setCutPath(cut ? file.getPath() : null);
        List<LocalMedia> picked = new ArrayList<>(Collections.singletonList(media));
        // Calls onActivityResult directly with the Intent PictureSelector.putIntentResult builds,
        // skipping the picker. The submitted fields show the request codes' slots: 0x333 avatar,
        // 0x111 card front, 0x222 card back.
        a.onActivityResult(requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        server.awaitIdle();
    }

    private void type(RegisterTwoActivity a, String name, String idNumber) {
        ((EditText) a.findViewById(R.id.registertwo_inputname)).setText(name);
        ((EditText) a.findViewById(R.id.registertwo_inputcard)).setText(idNumber);
    }

    private JSONObject submit(RegisterTwoActivity a) {
        // Submitting opens a MaterialDialog whose positive button must be pressed before the
        // request goes out.
        click(a.findViewById(R.id.registertwo_sub));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        server.awaitIdle();
        // Returns the last userChanges row, so it assumes the submit added one; an empty table
        // throws here.
        List<JSONObject> changes = server.server().store().table("userChanges");
        return changes.get(changes.size() - 1);
    }

    @Test
    public void typedModeNeedsANameAValidIdNumberAndAnAvatarAndPhotoModeAScannedCard() throws IOException {
        RegisterTwoActivity a = stepTwo();
        View sub = a.findViewById(R.id.registertwo_sub);
        // With the avatar set, an ID number that differs from ID_NUMBER only in its last digit
        // keeps submit disabled, and ID_NUMBER enables it.
        pick(a, 0x333, "avatar.png", true);
        type(a, "刘师傅", "330202199203031230");
        assertFalse(sub.isEnabled());
        type(a, "刘师傅", ID_NUMBER);
        assertTrue(sub.isEnabled());

        // Photo mode shows the capture panel, hides the typed fields and disables submit again,
        // although a valid name, number and avatar were entered.
        click(a.findViewById(R.id.registertwo_takerradiolinear));
        assertEquals(View.VISIBLE, a.findViewById(R.id.registertwo_takerlinear).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.registertwo_inputlinear).getVisibility());
        assertFalse(sub.isEnabled());
    }

    @Test
    public void theCroppedAvatarIsUploadedWithTheTypedNameAndNumber() throws IOException {
        RegisterTwoActivity a = stepTwo();
        type(a, "刘师傅", ID_NUMBER);
        pick(a, 0x333, "avatar_cut.png", true);
        JSONObject change = submit(a);

        assertEquals("刘师傅", change.getString("name"));
        assertEquals(ID_NUMBER, change.getString("idCardNumber"));
        assertTrue(change.getString("avatar").endsWith("/avatar_cut.png"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theCardFrontIsReadForNameAndNumber() throws IOException {
        RegisterTwoActivity a = stepTwo();
        // The card front's file name holds the name and number; after the pick, the shown name and
        // number equal those two, the number is also copied into the typed field, and the card
        // panel is shown.
        pick(a, 0x111, "刘师傅_" + ID_NUMBER + ".jpg", false);

        assertEquals("刘师傅", ((TextView) a.findViewById(R.id.registertwo_sfzname)).getText().toString());
        assertEquals(ID_NUMBER, ((TextView) a.findViewById(R.id.registertwo_sfzno)).getText().toString());
        assertEquals(ID_NUMBER, ((EditText) a.findViewById(R.id.registertwo_inputcard)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.registertwo_sfzlinear).getVisibility());
    }

    @Test
    public void photoModeSendsTheAvatarTheCardAndItsBackUnderOneChange() throws IOException {
        RegisterTwoActivity a = stepTwo();
        click(a.findViewById(R.id.registertwo_takerradiolinear));
        pick(a, 0x111, "刘师傅_" + ID_NUMBER + ".jpg", false);
        pick(a, 0x222, "back.jpg", false);
        pick(a, 0x333, "avatar_cut.png", true);
        assertTrue(a.findViewById(R.id.registertwo_sub).isEnabled());
        JSONObject change = submit(a);

        assertEquals("刘师傅", change.getString("name"));
        assertTrue(change.getString("avatar").endsWith("/avatar_cut.png"));
        assertTrue(change.getString("idCardImage").endsWith(ID_NUMBER + ".jpg"));
        assertTrue(change.getString("idCardBackImage").endsWith("/back.jpg"));
        // Besides the userChanges row, the submit leaves the user's status in the store at 1.
        assertEquals(1, server.server().user(StandInServer.NEW_DRIVER).getIntValue("status"));
    }
}
