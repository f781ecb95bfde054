/*
 * Robolectric tests of OrderInfoActivity, opened with demandId and read extras as an order-list
 * row opens it. The seeded orders 1 to 4 are each in a different state, and id 99 has no order.
 * Tests read the screen through texts and follow started screens with next and opened. They reach
 * the toolbar menu through popUp, enter pay passwords through pay, and check Store rows and the
 * events kept by the Posted rule. Some steps change the store and then post an EventBus event or
 * log in again, so the screen reloads before the next check.
 */
package com.elmetix.wlb_car.ui.order;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.ShareEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuInfoEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.pingjia.ChengyunPingjiaActivity;
import com.elmetix.wlb_car.ui.xieyi.AddXieyiActivity;
import com.elmetix.wlb_car.ui.xieyi.XieyiActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.ui.zhaohuo.HuoZhuInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PayDingjingActivity;
import com.elmetix.wlb_car.util.view.HongbaoDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail of one carried order (as a row of the order list opens it) and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * posted.last returns the latest posted event of the given class, or null if none was posted.
     */
    @Rule
    public final Steps.Posted posted = new Steps.Posted();

    /**
     * Waits for the detail request, then runs texts once, dropping its result, before returning
     * the screen.
     */
    private OrderInfoActivity open(String id, boolean read) {
        server.login(StandInServer.DRIVER);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("demandId", id).putExtra("read", read);
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class, i).setup().get();
        server.awaitIdle();
        texts(a);
        return a;
    }

    private Store store() {
        return server.server().store();
    }

    /**
     * Returns the checked intent so callers can read its extras.
     */
    private static Intent opened(Activity a, Class<?> screen) {
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * On a miss the whole shown text becomes the failure message.
     */
    private static void has(Activity a, String... parts) {
        String shown = texts(a);
        for (String p : parts) assertTrue(shown, shown.contains(p));
    }

    /** Taps the item of the toolbar pop-up. */
    private static void popUp(Activity a, int item) {
        // Needs a loaded order; after a failed load the toolbar button opens no pop-up, so the
        // lookup would fail.
        click(a.findViewById(R.id.toolbar_bianji));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    @Test
    public void eachStateShowsItsStatusDepositFreightAndButtons() {
        // Order 1 awaits acceptance with 33 of 36 hours left and its deposit unpaid. Although it
        // is opened with read true, the store's read flag stays false, and a MainYunshuEvent is
        // posted.
        OrderInfoActivity a = open("1", true);
        has(a, "待承运\n36小时内不接单将自动取消此订单\n剩余时间：33小时", "定金金额：\n￥200\n待支付\n", "￥5400\n等待货主确认\n", "支付定金");
        assertFalse(texts(a).contains("增票资质"));
        assertFalse(store().byId("orders", "1").getBooleanValue("read"));
        assertTrue(posted.last(MainYunshuEvent.class) != null);

        // Orders 2, 3 and 4 are in transit, delivered and cancelled; each checks the state line,
        // deposit, freight and buttons that state shows.
        has(open("2", false), "运输中\n成交时间：", "分享领红包", "运输协议\n已签署\n查看协议\n", "￥300\n已支付\n",
                "￥60\n-￥10\n￥50\n", "￥6000\n运费已收款\n在线支付\n", "退运费\n增票资质\n");
        has(open("3", false), "货已送达\n确认送达：", "第1票\n宁波 → 广州\n", "第2票\n", "已退还到账户余额\n￥500\n退还理由：运输完成\n",
                "准时送达，服务好\n准时\n态度好\n", "上传回单\n");
        has(open("4", false), "取消运单\n取消原因：货主取消发货\n", "已退还到账户余额\n");
        // Id 99 has no order, so the load fails and the error text shows.
        OrderInfoActivity failed = open("99", false);
        has(failed, "加载失败，请检查网络后重试");
        click(failed.findViewById(R.id.toolbar_bianji));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Types the password into the pay dialog shown last and waits for the answer. */
    private Dialog pay(String password) {
        // No button is pressed: setting the text sends the password, and awaitIdle waits for the
        // answer.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pay_edit)).setText(password);
        server.awaitIdle();
        return d;
    }

    @Test
    public void theFreightIsRefundedWithThePayPassword() {
        // A wrong password shows pay_error and leaves freightStatus at 1. The right one sets it to
        // 2 and user 1's amount to 1464, changes the freight label and hides the refund button.
        OrderInfoActivity a = open("2", false);
        click(a.findViewById(R.id.orderinfo_tuiyunfei));
        confirm();
        Dialog d = pay("654321");
        assertEquals("支付密码错误", ((TextView) d.findViewById(R.id.pay_error)).getText().toString());
        assertEquals(1, store().byId("orders", "2").getIntValue("freightStatus"));

        click(pay("123456").findViewById(R.id.pay_succ_btn));
        server.awaitIdle();
        assertEquals(2, store().byId("orders", "2").getIntValue("freightStatus"));
        assertEquals(1464.0, store().byId("users", "1").getDoubleValue("amount"), 0.001);
        has(a, "运费已退还");
        assertEquals(View.GONE, a.findViewById(R.id.orderinfo_tuiyunfei).getVisibility());
    }

    @Test
    public void withoutAPayPasswordTheRefundLeadsToSettingOne() {
        // Without payPwd the refund stops at a prompt whose confirm opens SetPassActivity.
        store().byId("users", "1").remove("payPwd");
        OrderInfoActivity a = open("2", false);
        click(a.findViewById(R.id.orderinfo_tuiyunfei));
        confirm();

        assertEquals("您未设置支付密码，请先去设置密码", dialog());
        confirm();
        opened(a, SetPassActivity.class);
    }

    @Test
    public void theTransitOrdersLinksOpenTheirScreens() {
        // Order 2's contract screen gets its uuid and the full detail, and the invoice entry gets
        // the qualification. The company row opens shipper 2 and the call row dials. The order
        // number goes to the clipboard with a toast, and the cargo row expands to show the publish
        // time.
        OrderInfoActivity a = open("2", false);
        click(a.findViewById(R.id.orderinfo_xieyibtn));
        Intent contract = opened(a, XieyiActivity.class);
        assertEquals("2", contract.getStringExtra("uuid"));
        assertEquals(2, ((CargoOrderDetailResponse) contract.getSerializableExtra("detailResponse")).getCargoContractStatus());
        click(a.findViewById(R.id.orderinfo_zengpiao));
        assertEquals("杭州顺达物流有限公司", ((CargoOrderDetailResponse.InvoiceQualification) opened(a, OrderZengpiaoActivity.class)
                .getSerializableExtra("zengpiao")).getCompanyName());
        click(a.findViewById(R.id.orderinfo_companylinear));
        assertEquals("2", opened(a, HuoZhuInfoActivity.class).getStringExtra("uuid"));
        click(a.findViewById(R.id.orderinfo_calllinear));
        assertEquals("tel:13900000002", next(a).getData().toString());
        click(a.findViewById(R.id.orderinfo_bianhao));
        assertEquals("CO2024000002", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("订单号已复制", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.orderinfo_huoinfolinear));
        has(a, "发布时间：");

        // The menu's top_pop_pass item opens the surcharge application with order and cargo, and
        // top_pop_card opens ShensuActivity for this order.
        popUp(a, R.id.top_pop_pass);
        Intent surcharge = opened(a, OrderJiajiaMoneyActivity.class);
        assertEquals("2", ((CargoOrder) surcharge.getSerializableExtra("cargoOder")).getId());
        assertEquals("北京", ((CargoResponse) surcharge.getSerializableExtra("cargo")).getDisplayEndCity());
        popUp(a, R.id.top_pop_card);
        assertEquals("2", ((CargoOrder) opened(a, ShensuActivity.class).getSerializableExtra("cargOrder")).getId());

        // With no app to share to, confirming the red-packet dialog only toasts; a ShareEvent
        // posted afterwards leaves a HongbaoDialog showing, and orderinfo_close hides the share
        // entry.
        click(a.findViewById(R.id.orderinfo_share));
        click(((HongbaoDialog) ShadowDialog.getLatestDialog()).confirmText);
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new ShareEvent(3, null));
        assertTrue(ShadowDialog.getLatestDialog() instanceof HongbaoDialog && ShadowDialog.getLatestDialog().isShowing());
        click(a.findViewById(R.id.orderinfo_close));
        assertEquals(View.GONE, a.findViewById(R.id.orderinfo_share).getVisibility());

        // Contract status 0 in the store plus a ZhaohuoYunshuInfoEvent reloads the detail, so the
        // button reads 签署协议 and opens AddXieyiActivity.
        store().byId("orders", "2").put("cargoContractStatus", 0);
        EventBus.getDefault().post(new ZhaohuoYunshuInfoEvent());
        server.awaitIdle();
        assertEquals("签署协议", ((TextView) a.findViewById(R.id.orderinfo_xieyibtn)).getText().toString());
        click(a.findViewById(R.id.orderinfo_xieyibtn));
        assertEquals("2", opened(a, AddXieyiActivity.class).getStringExtra("uuid"));
    }

    @Test
    public void theDepositIsPaidOnlyOnceTheServerConfirmsTheDriverIsVerified() {
        // Order 1's deposit screen gets uuid 1, member 2, a sum of 200, zhidin and danbao set and
        // vipzhidin false. After vehicleStatus 1 and a fresh login, the next tap waits on the
        // server, is refused, and its confirm opens AccountInfoActivity.
        OrderInfoActivity a = open("1", false);
        click(a.findViewById(R.id.orderinfo_pingjia));
        Intent pay = opened(a, PayDingjingActivity.class);
        assertEquals("1", pay.getStringExtra("uuid"));
        assertEquals("2", pay.getStringExtra("memberid"));
        assertEquals(200.0, Double.parseDouble(pay.getStringExtra("ordersum")), 0.001);
        assertTrue(pay.getBooleanExtra("zhidin", false) && pay.getBooleanExtra("danbao", false));
        assertFalse(pay.getBooleanExtra("vipzhidin", true));

        store().byId("users", "1").put("vehicleStatus", 1);
        server.login(StandInServer.DRIVER);
        click(a.findViewById(R.id.orderinfo_pingjia));
        server.awaitIdle();
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金", dialog());
        confirm();
        opened(a, AccountInfoActivity.class);
    }

    @Test
    public void theCompletedOrderIsRatedItsReceiptUploadedAndItsAppealViewed() {
        // The stored comment on order 3 is removed first, so the rate button opens
        // ChengyunPingjiaActivity with the shipper's name and ids. The receipt button opens
        // HuidanActivity, and the menu's appeal item opens ShensuInfoActivity.
        JSONObject comment = store().first("comments", o -> "3".equals(o.getString("orderId")));
        store().remove("comments", comment.getString("id"));
        OrderInfoActivity a = open("3", false);
        click(a.findViewById(R.id.orderinfo_pingjia));
        Intent rate = opened(a, ChengyunPingjiaActivity.class);
        assertEquals("李经理", rate.getStringExtra("shippername"));
        assertEquals("3", rate.getStringExtra("demandId"));
        assertEquals("3", rate.getStringExtra("shipperId"));
        click(a.findViewById(R.id.orderinfo_huidan));
        assertEquals("3", opened(a, HuidanActivity.class).getStringExtra("cargOrderId"));

        popUp(a, R.id.top_pop_card);
        assertEquals("3", ((CargoOrder) opened(a, ShensuInfoActivity.class).getSerializableExtra("cargOrder")).getId());
    }
}
