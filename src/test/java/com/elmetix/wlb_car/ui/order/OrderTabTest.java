/*
 * Drives the main screen's order tab under Robolectric, with the tests seeding or editing the
 * StandInServer's store before or between UI actions. open() signs the driver in and switches to
 * the tab, and tab(i) reads one status list from the pager's adapter. search() posts search
 * events, tap() clicks a row or a view inside it, and opened() checks which screen the next
 * started Intent targets. Every action is followed by server.awaitIdle() before assertions read
 * lists, dialogs or the store. The Steps.Posted rule's last(...) is asserted non-null to prove an
 * event class was posted.
 */
package com.elmetix.wlb_car.ui.order;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.OrderSearchEvent;
import com.elmetix.wlb_car.event.ShareEvent;
import com.elmetix.wlb_car.event.YunshuCountEvent;
import com.elmetix.wlb_car.event.YunshuUnReadEvent;
import com.elmetix.wlb_car.event.ZhaohuoOrderStatusChangeEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrder;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.guiji.OrderSearchActivity;
import com.elmetix.wlb_car.ui.pingjia.ChengyunPingjiaActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PayDingjingActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoYunshuFragment;
import com.elmetix.wlb_car.util.view.HongbaoDialog;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The order tab of the main screen: one list per status, searched, paged, and what a row's taps open. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    /**
     * Set only by open(), and every helper below reads views through it, so each test must call
     * open() first.
     */
    private MainActivity main;

    /** Signs the driver in (his new-user red packet already claimed), opens the main screen and taps 订单. */
    private void open() {
        // Done before login and setupActivity, so the stored state is already in place when the
        // screen's first requests are answered.
        store().byId("users", "1").put("newUserCoupon", false);
        server.login(StandInServer.DRIVER);
        main = Robolectric.setupActivity(MainActivity.class);
        server.awaitIdle();
        // Item 1 is the bottom bar's second entry; the following awaitIdle lets the lists' first
        // loads finish before anything reads them.
        click(((BottomBar) main.findViewById(R.id.main_bottombar)).getItem(1));
        server.awaitIdle();
        texts(main);
    }

    private Store store() {
        return server.server().store();
    }

    /** The list of the tab (0 全部, 1 待承运, 2 运输中, 3 已完成, 4 已取消). */
    private ZhaohuoYunshuFragment tab(int i) {
        // The cast relies on each page index 0–4 yielding a ZhaohuoYunshuFragment; tests then read
        // its adapter or view directly.
        ViewPager pager = main.findViewById(R.id.yunshu_pager);
        return (ZhaohuoYunshuFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private void search(String name, int period) {
        // Bypasses the search screen by posting the event it would produce. Traced in the first
        // test: ("北京", 0) leaves 1 of 5 orders and a 北京 chip; ("", 1) leaves 2 with a 最近一周 chip; a
        // name with no match empties the list.
        EventBus.getDefault().post(new OrderSearchEvent(name, period));
        server.awaitIdle();
        texts(main);
    }

    /** Taps the view of the row (laid out on the all-orders tab). */
    private void tap(int row, int view) {
        texts(main);
        // Rows are always looked up on the all-orders tab, so row n is the n-th of its orders (row
        // 0 is order 1, row 4 order 5 in these tests); a row not laid out gives a null holder and
        // a NullPointerException here.
        RecyclerView list = tab(0).getView().findViewById(R.id.recycle);
        View v = list.findViewHolderForAdapterPosition(row).itemView;
        // view 0 stands for the whole row; any other value is a view id looked up inside the row.
        click(view == 0 ? v : v.findViewById(view));
        server.awaitIdle();
    }

    private Intent opened(Class<?> screen) {
        // Fails here when the wrong screen was started, and returns the Intent so callers can
        // check its extras.
        Intent i = next(main);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void eachTabListsItsOrdersAndTheSearchNarrowsThem() {
        open();
        // The fixture holds five orders, of which exactly one is in transit, shown on tab 2.
        assertEquals(5, tab(0).adapter.getItemCount());
        assertEquals(1, tab(2).adapter.getItemCount());
        assertTrue(texts(tab(2).getView()).contains("运输中\n杭州 → 北京\n"));
        assertNotNull(posted.last(YunshuCountEvent.class));

        click(tab(0).getParentFragment().getView().findViewById(R.id.toolbar_bianji));
        Intent s = opened(OrderSearchActivity.class);
        assertEquals("", s.getStringExtra("name"));
        search("北京", 0);
        assertEquals(1, tab(0).adapter.getItemCount());
        assertTrue(texts(main).contains("北京\n取消\n"));
        search("", 1);
        assertEquals(2, tab(0).adapter.getItemCount());
        assertTrue(texts(main).contains("最近一周\n取消\n"));
        search("深圳", 0);
        assertTrue(texts(tab(0).getView()).contains("快去找货大厅看看最新货源吧，还可以在配货功能里添加线路接货"));

        // yunshu_action drops the search: the list is back to all five and the search bar is GONE.
        click(tab(0).getParentFragment().getView().findViewById(R.id.yunshu_action));
        server.awaitIdle();
        assertEquals(5, tab(0).adapter.getItemCount());
        assertEquals(View.GONE, tab(0).getParentFragment().getView().findViewById(R.id.order_searchLinear).getVisibility());
        // Asserted with no awaitIdle, so the pager must switch to page 3 synchronously on the
        // event.
        EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(3));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.yunshu_pager)).getCurrentItem());
    }

    @Test
    public void aTabWhoseViewIsGoneSkipsReloadsAndAnswersAndLoadsWhenItIsBack() {
        open();
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions escaping on the test thread are collected instead of ending the run, so a
        // crash from a reload hitting the detached fragment shows up as a list entry; the handler
        // is removed before the assertion.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ZhaohuoYunshuFragment transit = tab(2);
        // One reload event reaches the attached fragment and one reaches it after commitNow has
        // detached it, which leaves it without a view.
        EventBus.getDefault().post(new ZhaohuoYunshuEvent());
        transit.getFragmentManager().beginTransaction().detach(transit).commitNow();
        EventBus.getDefault().post(new ZhaohuoYunshuEvent());
        server.awaitIdle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);

        // Order 2, the only in-transit order, is removed while the fragment is detached, so the
        // count can only drop from 1 to 0 if re-attaching reloads from the server.
        store().remove("orders", "2");
        transit.getFragmentManager().beginTransaction().attach(transit).commitNow();
        server.awaitIdle();
        assertEquals(0, transit.adapter.getItemCount());
    }

    @Test
    public void moreOrdersLoadAtTheEndAndARefreshStartsAgain() throws Exception {
        JSONObject old = store().byId("orders", "5");
        // 22 copies of order 5 with their id removed so insert assigns new ones, numbered
        // CO2024900010 to CO2024900031; with the five fixture orders that makes 27, of which the
        // first page shows 20.
        for (int i = 0; i < 22; i++) {
            JSONObject o = JSON.parseObject(old.toJSONString());
            o.remove("id");
            o.put("orderNumber", "CO20249000" + (10 + i));
            store().insert("orders", o);
        }
        open();
        assertEquals(20, tab(0).adapter.getItemCount());
        RecyclerView list = tab(0).getView().findViewById(R.id.recycle);
        // The list is put in the dragging state before scrolling; 100 000 px overshoots any layout
        // so the end is reached and the second page (the remaining 7) is appended.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.scrollBy(0, 100_000);
        server.awaitIdle();
        assertEquals(27, tab(0).adapter.getItemCount());

        // With order 5 gone there are 26 orders, so seeing 20 again proves the refresh reloads
        // page one instead of appending. The listener is read from SwipeRefreshLayout's private
        // mListener field and invoked directly.
        store().remove("orders", "5");
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(tab(0).getView().findViewById(R.id.swipe))).onRefresh();
        server.awaitIdle();
        assertEquals(20, tab(0).adapter.getItemCount());
    }

    @Test
    public void tappingARowOpensTheOrderAndClearsItsUnreadMark() {
        open();
        RecyclerView list = tab(0).getView().findViewById(R.id.recycle);
        // Row 0 (order 1) starts with its unread dot showing; after the tap opens the order with
        // read=true, the same row is re-read to check that the dot is GONE.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yunshuitem_weidu).getVisibility());
        tap(0, 0);
        Intent order = opened(OrderInfoActivity.class);
        assertEquals("1", order.getStringExtra("demandId"));
        assertTrue(order.getBooleanExtra("read", false));
        texts(main);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yunshuitem_weidu).getVisibility());
    }

    @Test
    public void aRowsButtonsOpenTheDepositAdjustmentAppealAndRatingScreensAndCall() {
        // Order 5 is moved to status 3 so its row offers rating; order 4 is linked to a new
        // category-2 adjustment through adjustCategory, adjustId and adjustStatus, which changes
        // what row 3's jiajia button opens.
        store().byId("orders", "5").put("status", 3);
        JSONObject surcharge = store().insert("adjustments", JSON.parseObject("{orderId:'4',userId:'3',category:2,amount:100,status:1,reason:'等待装货超过六个小时'}"));
        store().byId("orders", "4").fluentPut("adjustCategory", 2).fluentPut("adjustId", surcharge.getString("id")).put("adjustStatus", 1);
        open();

        // The same view id yunshuitem_pingjia opens the deposit screen on row 0 but the rating
        // screen on row 4; the order's state decides which.
        tap(0, R.id.yunshuitem_pingjia);
        Intent pay = opened(PayDingjingActivity.class);
        assertEquals("1", pay.getStringExtra("uuid"));
        assertEquals("2", pay.getStringExtra("memberid"));
        assertTrue(pay.getBooleanExtra("danbao", false));
        assertNotNull(posted.last(YunshuUnReadEvent.class));
        // yunshuitem_jiajia opens OrderAlignMoneyActivity for row 1, and
        // OrderAlignJiajiaMoneyActivity with the adjustment's id for row 3, whose order carries
        // the adjustment inserted above.
        tap(1, R.id.yunshuitem_jiajia);
        Intent change = opened(OrderAlignMoneyActivity.class);
        assertEquals("1", change.getStringExtra("id"));
        assertTrue(change.getBooleanExtra("showButton", false) && change.getBooleanExtra("add", false));
        assertEquals("2", ((CargoOrderResponse) change.getSerializableExtra("cargoOder")).getId());
        tap(3, R.id.yunshuitem_jiajia);
        Intent extra = opened(OrderAlignJiajiaMoneyActivity.class);
        assertEquals(surcharge.getString("id"), extra.getStringExtra("id"));
        assertFalse(extra.getBooleanExtra("showButton", true));
        tap(2, R.id.yunshuitem_shensulinear);
        CargoOrder appealed = (CargoOrder) opened(ShensuInfoActivity.class).getSerializableExtra("cargOrder");
        assertEquals("3", appealed.getId());
        assertEquals("13900000003", appealed.getUserPhone());
        tap(4, R.id.yunshuitem_pingjia);
        Intent rate = opened(ChengyunPingjiaActivity.class);
        assertEquals("5", rate.getStringExtra("demandId"));
        assertEquals("李经理", rate.getStringExtra("shippername"));

        // Rows offer calling through two view ids, call and call1; each dials the phone number
        // stored for that order.
        tap(0, R.id.yunshuitem_call);
        assertEquals("tel:13900000002", next(main).getData().toString());
        tap(2, R.id.yunshuitem_call1);
        assertEquals("tel:13900000003", next(main).getData().toString());
    }

    @Test
    public void theDepositIsRefusedOnlyWhenTheServerSaysTheDriverIsUnverified() {
        // vehicleStatus is 1 when the screen loads, 2 at the first tap and 1 again at the second,
        // so the outcome follows the value the server holds at tap time, not the one loaded at
        // start.
        store().byId("users", "1").put("vehicleStatus", 1);
        open();
        store().byId("users", "1").put("vehicleStatus", 2);
        tap(0, R.id.yunshuitem_pingjia);
        opened(PayDingjingActivity.class);

        store().byId("users", "1").put("vehicleStatus", 1);
        tap(0, R.id.yunshuitem_pingjia);
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主支付定金", dialog());
        // Confirming the refusal dialog leads to AccountInfoActivity.
        confirm();
        opened(AccountInfoActivity.class);
    }

    @Test
    public void aRowsRedPacketIsSharedAndAPaidOrderOffersOne() {
        open();
        // Confirming order 2's red packet dialog finds no app to share with under Robolectric,
        // hence the toast.
        tap(1, R.id.yunfeiitem_share);
        click(((HongbaoDialog) ShadowDialog.getLatestDialog()).confirmText);
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());

        // After the event, order 2's shareNo is "HB" followed by its order number, and a new red
        // packet dialog is showing.
        EventBus.getDefault().post(new ShareEvent(2, "CO2024000002"));
        server.awaitIdle();
        assertEquals("HBCO2024000002", store().byId("orders", "2").getString("shareNo"));
        HongbaoDialog offer = (HongbaoDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The toast record is cleared so the next assertion can only pass on a toast raised by the
        // second dialog.
        ShadowToast.reset();
        click(offer.confirmText);
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
    }
}
