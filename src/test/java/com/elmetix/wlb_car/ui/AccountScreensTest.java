/*
 * Opens the account screens signed in as DRIVER against StandInServer, types into fields and taps
 * buttons, then checks what the screen shows and what is in the server's Store tables. open, type
 * and tap all wait for the server to go idle, so requests started by an action have finished and
 * updated the Store and screen before assertions run. Events are checked through Steps.Posted, and
 * toasts through ShadowToast.
 */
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
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.xiaoxi.MessageActivity;
import com.elmetix.wlb_car.ui.zhanghu.ChongzhiMoneyActivity;
import com.elmetix.wlb_car.ui.zhanghu.FankuiActivity;
import com.elmetix.wlb_car.ui.zhanghu.ZhanghuNewActivity;
import com.elmetix.wlb_car.ui.zhanghu.card.AddCardOne_Activity;
import com.elmetix.wlb_car.ui.zhanghu.card.CardItemActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The "me" tab's account screens: feedback, balance, recharge, bank cards, messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The driver logs in on every call, including a second open within one test.
        server.login(StandInServer.DRIVER);
        T a = intent == null ? Robolectric.setupActivity(screen) : Robolectric.buildActivity(screen, intent).setup().get();
        server.awaitIdle();
        return a;
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        server.awaitIdle();
    }

    private void tap(Activity a, int id) {
        click(a.findViewById(id));
        server.awaitIdle();
    }

    private Store store() {
        return server.server().store();
    }

    /** The shown text view whose text starts so (a list row). */
    private static TextView row(View v, String start) {
        // Depth-first search in child order that returns the first TextView whose text starts with
        // start, or null if none does.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = row(((ViewGroup) v).getChildAt(i), start);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        FankuiActivity a = open(FankuiActivity.class, null);
        // The stored content is the trimmed text, without the leading and trailing spaces.
        type(a, R.id.fankui_edit, "  找货页面希望增加按距离排序 ");
        tap(a, R.id.fankui_sub);

        // The signed-in driver's rows carry userId "1", the same id the card test expects.
        List<JSONObject> sent = store().where("feedback", o -> "1".equals(o.getString("userId")));
        assertEquals(1, sent.size());
        assertEquals("找货页面希望增加按距离排序", sent.get(0).getString("content"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyCall() {
        FankuiActivity a = open(FankuiActivity.class, null);
        // Whitespace only counts as empty: the toast appears, no feedback row is stored and the
        // screen stays open.
        type(a, R.id.fankui_edit, "   ");
        tap(a, R.id.fankui_sub);

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(store().table("feedback").isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theAccountCentreShowsTheBalanceAndItsChangesAndLeadsToRecharge() {
        ZhanghuNewActivity a = open(ZhanghuNewActivity.class, null);
        String shown = texts(a);

        assertTrue(shown, shown.contains("账户余额(元)\n7500"));
        // A smaller indexOf means the withdrawal line comes before the recharge line in the
        // screen's text.
        assertTrue(shown, shown.indexOf("提现　-500") < shown.indexOf("充值　+8000"));
        tap(a, R.id.toolbar_bianji);
        assertEquals(ChongzhiMoneyActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void rechargeThroughWechatAnswersUnpaidAndCreditsNothing() {
        ChongzhiMoneyActivity a = open(ChongzhiMoneyActivity.class, null);
        type(a, R.id.chongzhi_money, "100");
        // click without waiting selects WeChat as the payment method. Only the submit tap needs
        // the server to go idle.
        click(a.findViewById(R.id.chongzhi_wechat));
        tap(a, R.id.chongzhi_sub);

        assertEquals("微信未完成支付，充值¥100未到账", Screens.dialog());
        // The balance stays 7500 after the unpaid answer.
        assertEquals(7500.0, server.server().user(StandInServer.DRIVER).getDoubleValue("amount"), 0.001);
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargeWithoutAnAmountIsRefused() {
        ChongzhiMoneyActivity a = open(ChongzhiMoneyActivity.class, null);
        tap(a, R.id.chongzhi_sub);

        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardIsListedDeletedOnALongPressAndAddedFromTheToolbar() {
        CardItemActivity a = open(CardItemActivity.class, null);
        texts(a);
        // The card row's text is the bank name and the masked number on two lines. A long press
        // and then a confirm delete it.
        row(a.getWindow().getDecorView(), "中国工商银行\n6222********1234").performLongClick();
        Steps.confirm();
        server.awaitIdle();

        assertTrue(store().table("bankCards").isEmpty());
        assertTrue(texts(a), texts(a).contains("还没有绑定银行卡"));
        tap(a, R.id.toolbar_bianji);
        Intent add = next(a);
        assertEquals(AddCardOne_Activity.class.getName(), add.getComponent().getClassName());
        // The toolbar opens the add-card screen with usertype "1".
        assertEquals("1", add.getStringExtra("usertype"));
    }

    @Test
    public void aCardIsBoundWithTheBankItsNumberNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCardOne_Activity.class).putExtra("usertype", "2");
        AddCardOne_Activity a = open(AddCardOne_Activity.class, intent);
        // Typing the number fills the bank field from the number and the name field from the user.
        type(a, R.id.addcard_number, "6217001234567890");

        assertEquals("中国建设银行", ((TextView) a.findViewById(R.id.addcard_bank)).getText().toString());
        assertEquals("张师傅", ((TextView) a.findViewById(R.id.addcard_name)).getText().toString());
        tap(a, R.id.addcard_sub);
        // The stored number keeps the first and last four digits: "6217001234567890" becomes
        // "6217********7890", with eight stars.
        JSONObject card = store().first("bankCards", o -> "6217********7890".equals(o.getString("cardNumber")));
        assertEquals("中国建设银行", card.getString("bankName"));
        assertEquals("1", card.getString("userId"));
        assertTrue(posted.last(JifenEvent.class) != null);
        assertTrue(a.isFinishing());

        JSONObject bonus = store().first("points", o -> "BindBankCard".equals(o.getString("type")));
        assertEquals(30, bonus.getIntValue("points"));
        // Backdating the first bonus row still leaves one BindBankCard row after a second card is
        // bound.
        bonus.put("gmtCreate", "2024-01-01 10:00:00");
        AddCardOne_Activity again = open(AddCardOne_Activity.class, intent);
        type(again, R.id.addcard_number, "6217001234567891");
        tap(again, R.id.addcard_sub);
        assertEquals(1, store().where("points", o -> "BindBankCard".equals(o.getString("type"))).size());
    }

    @Test
    public void aCardOfAnUnknownBankIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCardOne_Activity.class).putExtra("usertype", "1");
        AddCardOne_Activity a = open(AddCardOne_Activity.class, intent);
        type(a, R.id.addcard_number, "9999991234567890");
        tap(a, R.id.addcard_sub);

        assertEquals("未能识别该卡号所属银行", ((TextView) a.findViewById(R.id.addcard_bank)).getText().toString());
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // The refused number adds no card, so only the one seeded card remains.
        assertEquals(1, store().table("bankCards").size());
    }

    @Test
    public void messagesAreListedNewestFirstAndAreThenRead() {
        MessageActivity a = open(MessageActivity.class, null);
        String shown = texts(a);

        assertTrue(shown, shown.contains("[未读] 您的订单CO2024000002运费已到账"));
        assertTrue(shown, shown.indexOf("运费已到账") < shown.indexOf("\n欢迎使用"));
        // Opening the list marks every stored message as read.
        assertTrue(store().where("messages", o -> !o.getBooleanValue("read")).isEmpty());
    }
}
