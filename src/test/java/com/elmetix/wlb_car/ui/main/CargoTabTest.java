/*
 * Robolectric tests that log a user into StandInServer, build MainActivity and drive its cargo
 * tab. They cover the cargo hall list with its paging and filters, quoting and calling from a row,
 * the followed-lines page, the toolbar pop-ups, and the new-order tip from a cold start or a
 * broadcast. Most tests go through open, then click views and wait on server.awaitIdle so requests
 * finish. They check both the text on screen via texts and the rows in the server's Store. Started
 * activities are read one at a time with next(main), so startup intents are drained before a test
 * asserts on the ones its clicks start.
 */
package com.elmetix.wlb_car.ui.main;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static com.elmetix.wlb_car.ui.Steps.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineFollowResponse;
import com.elmetix.wlb_car.receiver.MyReceiver;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.start.StartActivity;
import com.elmetix.wlb_car.ui.xianlu.AddXianluActivity;
import com.elmetix.wlb_car.ui.zhaohuo.BaojiaItemActivity;
import com.elmetix.wlb_car.ui.zhaohuo.HuoZhuInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PeihuoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PhoneItemActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoInfoActivity;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;
import com.elmetix.wlb_car.util.view.window.OrderTipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The cargo tab (cargo hall and followed lines) and the new-order tip, from the main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CargoTabTest {
    /**
     * JUnit makes a new instance of this class, and so of this rule, for each test method, so
     * store edits in one test stay with that test's rule.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Set by open, or directly by the cold-start test; every helper reads views and started
     * intents through it.
     */
    private MainActivity main;
    /**
     * Root views of the two child fragments of CargoFragment, the cargo hall and the followed
     * lines; the tab buttons switch which one is visible.
     */
    private View cargo, lines;
    /**
     * Fetched in open; tests that change seed data before open reach the store through
     * server.server().store() instead.
     */
    private Store store;

    /**
     * Login comes before the activity is built so its first requests carry that user, and
     * awaitIdle lets them answer before the fragments' views are read. The empty loop pops every
     * intent started during startup until next returns null, so later next(main) calls see only
     * what the test's own clicks start.
     */
    private void open(String phone) {
        store = server.server().store();
        server.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.awaitIdle();
        CargoFragment tab = main.findFragment(CargoFragment.class);
        cargo = tab.findChildFragment(ZhaohuoFragment.class).getView();
        lines = tab.findChildFragment(JusthuoyuanFragment.class).getView();
        while (next(main) != null) ;
    }

    /**
     * getChildAt counts laid-out children, so i is a position on screen, equal to the adapter
     * position only while the list sits at its top. texts(main) runs first and its result is
     * dropped.
     */
    private View row(View in, int list, int i) {
        texts(main);
        return ((RecyclerView) in.findViewById(list)).getChildAt(i);
    }

    /**
     * An id of 0 returns the whole row, which is how a tap on the row itself opens
     * ZhaohuoInfoActivity; any other id returns that view inside the row.
     */
    private View cargoRow(int i, int id) {
        View row = row(cargo, R.id.main_recycle, i);
        return id == 0 ? row : row.findViewById(id);
    }

    /**
     * Child 0 of cargo_tab shows the cargo hall and child 1 the followed lines, as the lines test
     * checks through the two views' visibility.
     */
    private void tab(int i) {
        click(((ViewGroup) main.findViewById(R.id.cargo_tab)).getChildAt(i));
        server.awaitIdle();
    }

    /**
     * With no popup window shown, getLatestPopupWindow returns null and this throws, so it is only
     * called after a click that opens one.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * With an extra name, String.valueOf turns any extra type into text, so a numeric extra still
     * compares to "2". A null name skips the extras and returns null.
     */
    private String opened(Class<? extends Activity> screen, String extra) {
        Intent i = next(main);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return extra == null ? null : String.valueOf(i.getExtras().get(extra));
    }

    /**
     * Example: phone 13900000002 expects the data "tel:13900000002".
     */
    private void dialled(String phone) {
        assertEquals("tel:" + phone, next(main).getData().toString());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theCargoListStartsWhereTheDriverIsAndIsRefreshedPagedAndFiltered() {
        // The location property, the granted permissions and inline AsyncTask execution are all in
        // place before open, so the first load already runs with them. The property is cleared in
        // finally so no later test inherits it, even if open fails.
        System.setProperty("wlb.location", "30.27,120.15,浙江省,杭州市,杭州市西湖区");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            open(StandInServer.DRIVER);
        } finally {
            System.clearProperty("wlb.location");
        }
        RecyclerView list = cargo.findViewById(R.id.main_recycle);
        String shown = texts(main);
        assertTrue(shown, shown.contains("杭州市\n找货大厅\n筛选\n") && shown.contains("杭州 → 上海\n30吨 钢材 13米 平板\n"));
        // Two cargo rows plus one adapter item that is not a row.
        assertEquals(2 + 1, list.getAdapter().getItemCount());

        // Each clone of cargo 2 loses its id, so insert gives it a new one; with the 2 seeded rows
        // the table then holds 22.
        for (int i = 0; i < 20; i++) {
            JSONObject copy = (JSONObject) store.byId("cargo", "2").clone();
            copy.remove("id");
            store.insert("cargo", copy);
        }
        BottomBar bar = main.findViewById(R.id.main_bottombar);
        // Leaving through the bottom bar and coming back reloads from the first page; 20 + 1 shows
        // that page stops at 20 of the 22 rows.
        click(bar.getItem(1));
        click(bar.getItem(0));
        server.awaitIdle();
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        // Reaching the end loads the next page with the 2 remaining rows: 22 + 1.
        Steps.scrollToEnd(list);
        server.awaitIdle();
        assertEquals(22 + 1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cargo.findViewById(R.id.zhaohuo_fab).getVisibility());
        click(cargo.findViewById(R.id.zhaohuo_fab));
        // idleFor moves the main looper's clock three seconds so the scroll started by the fab
        // runs out; canScrollVertically(-1) false means the list is at its top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(list.canScrollVertically(-1));

        // Child 0 of main_poptabview opens the start-place pop-up. Picking province item 0 filters
        // the list so 上海 → 杭州 shows, and toolbar_lefttext then lifts that filter.
        click(((ViewGroup) cargo.findViewById(R.id.main_poptabview)).getChildAt(0));
        ((ListView) popup().findViewById(R.id.address_provinces)).performItemClick(null, 0, 0);
        server.awaitIdle();
        shown = texts(main);
        assertTrue(shown, shown.contains("上海 → 杭州"));
        click(cargo.findViewById(R.id.toolbar_lefttext));
        server.awaitIdle();
        assertFalse(texts(main).contains("上海 → 杭州"));

        // Child 1 opens the end-place pop-up. Item 1 in provinces and then in cities narrows to
        // 北京市, which the header shows, and the 杭州 → 上海 row drops out.
        click(((ViewGroup) cargo.findViewById(R.id.main_poptabview)).getChildAt(1));
        View pop = popup();
        ((ListView) pop.findViewById(R.id.address_provinces)).performItemClick(null, 1, 1);
        ((ListView) pop.findViewById(R.id.address_cities)).performItemClick(null, 1, 1);
        server.awaitIdle();
        shown = texts(main);
        assertTrue(shown, shown.contains("北京市\n") && shown.contains("杭州 → 北京") && !shown.contains("杭州 → 上海"));

        // Type tag 1 in the filter pop-up plus confirm leaves no matching cargo, so the empty-list
        // text shows.
        click(cargo.findViewById(R.id.toolbar_bianji));
        pop = popup();
        click(((TagFlowLayout) pop.findViewById(R.id.peihuo_pop_type)).getTagViewList().get(1));
        click(pop.findViewById(R.id.peihuo_pop_confirm));
        server.awaitIdle();
        assertTrue(texts(main).contains("暂无符合条件的货源"));
    }

    /**
     * Row 0 is cargo 1, whose detail opens with demandId 1, and row 1 is cargo 6, whose offer is
     * stored under cargoId 6. A first quote on row 1 inserts an offer of 800 from user 1 and
     * relabels the button. Row 0 already has offer 1, whose 5400 fills the dialog, and confirming
     * 5000 updates that same offer. The first call raises phoneCalls to 3, and the call on row 0
     * leaves it at 3.
     */
    @Test
    public void aRowIsQuotedCalledAndOpensItsCargoAndShipper() {
        open(StandInServer.DRIVER);
        click(cargoRow(1, R.id.zhaohuoitem_baojia));
        fill(R.id.baojia_amount, "800", R.id.baojia_confirm);
        server.awaitIdle();
        assertEquals(800, store.first("offers", o -> "6".equals(o.getString("cargoId")) && "1".equals(o.getString("userId"))).getIntValue("amount"));
        assertEquals("修改报价", ((TextView) cargoRow(1, R.id.zhaohuoitem_baojia)).getText().toString());

        click(cargoRow(0, R.id.zhaohuoitem_baojia));
        assertEquals("5400", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.baojia_amount));
        fill(R.id.baojia_amount, "5000", R.id.baojia_confirm);
        server.awaitIdle();
        assertEquals(5000, store.byId("offers", "1").getIntValue("amount"));

        click(cargoRow(1, R.id.zhaohuoitem_call));
        server.awaitIdle();
        dialled("13900000003");
        assertEquals(3, store.table("phoneCalls").size());
        click(cargoRow(0, R.id.zhaohuoitem_call));
        server.awaitIdle();
        dialled("13900000002");
        assertEquals(3, store.table("phoneCalls").size());

        click(cargoRow(0, R.id.zhaohuoitem_image));
        assertEquals("2", opened(HuoZhuInfoActivity.class, "uuid"));
        click(cargoRow(0, 0));
        assertEquals("1", opened(ZhaohuoInfoActivity.class, "demandId"));
    }

    /**
     * Cargo 6 is handed to user 4 before open, and the own-cargo message then shows NEW_DRIVER is
     * that user. Quoting and calling from row 0 are refused for an unverified driver, and the
     * refused call adds no phoneCalls row.
     */
    @Test
    public void ownCargoIsNotQuotedAndAnUnverifiedDriverIsSentToHisAccount() {
        server.server().store().byId("cargo", "6").put("userId", "4");
        open(StandInServer.NEW_DRIVER);
        click(cargoRow(1, R.id.zhaohuoitem_baojia));
        assertEquals("很抱歉，您不能给自己的货源报价", dialog());
        click(cargoRow(0, R.id.zhaohuoitem_baojia));
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主报价", dialog());
        click(cargoRow(0, R.id.zhaohuoitem_call));
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以拨打货主电话", dialog());
        assertEquals(2, store.table("phoneCalls").size());
    }

    /**
     * In normal mode a row opens PeihuoActivity with the line as "offline" and endCityValue "*".
     * After justhuoyuan_bianji switches to edit mode, labelled 完成, the same tap passes it as
     * "line". Deleting the only followed line after confirm removes lineFollows 1 and shows the
     * empty view, whose own button justhuoyuan_fabu1 also opens AddXianluActivity.
     */
    @Test
    public void theFollowedLinesAreListedOpenedAddedEditedAndDeleted() {
        open(StandInServer.DRIVER);
        tab(1);
        String shown = texts(main);
        assertTrue(shown, shown.contains("已关注1条线路，新货源1条"));
        assertTrue(shown, shown.contains("杭州市 → 全国\n配货/车型不限\n新货源1条"));
        assertEquals(View.GONE, cargo.getVisibility());

        click(row(lines, R.id.justhuoyuan_recycle, 0));
        Intent peihuo = next(main);
        assertEquals(PeihuoActivity.class.getName(), peihuo.getComponent().getClassName());
        assertEquals("1", ((LineFollowResponse) peihuo.getSerializableExtra("offline")).getId());
        assertEquals("*", peihuo.getStringExtra("endCityValue"));
        click(lines.findViewById(R.id.justhuoyuan_fabu));
        opened(AddXianluActivity.class, null);

        click(lines.findViewById(R.id.justhuoyuan_bianji));
        assertEquals("完成", text(lines, R.id.justhuoyuan_bianji));
        click(row(lines, R.id.justhuoyuan_recycle, 0));
        assertEquals("1", ((LineFollowResponse) next(main).getSerializableExtra("line")).getId());
        click(row(lines, R.id.justhuoyuan_recycle, 0).findViewById(R.id.justhuoyuan_item_del));
        confirm();
        server.awaitIdle();
        assertNull(store.byId("lineFollows", "1"));
        assertEquals(View.VISIBLE, lines.findViewById(R.id.justhuoyuan_empyview).getVisibility());
        click(lines.findViewById(R.id.justhuoyuan_fabu1));
        opened(AddXianluActivity.class, null);

        tab(0);
        assertEquals(View.VISIBLE, cargo.getVisibility());
        assertEquals(View.GONE, lines.getVisibility());
    }

    /**
     * The sound switch writes notify false on lineFollows 1 and swaps the label and the muted
     * icon. Each sign-in round taps the frame, confirms and waits; afterwards the store holds two
     * SignIn points and the last dialog reports the day is already signed.
     */
    @Test
    public void theLinesSoundIsSwitchedTheNoticeReadAndTheDriverSignsIn() {
        open(StandInServer.DRIVER);
        tab(1);
        assertEquals("新货源提醒声音已开启", text(lines, R.id.peihuo_switchviewtext));
        click(lines.findViewById(R.id.justhuoyuan_switchview));
        server.awaitIdle();
        assertFalse(store.byId("lineFollows", "1").getBooleanValue("notify"));
        assertEquals("新货源提醒声音已关闭", text(lines, R.id.peihuo_switchviewtext));
        assertEquals(View.VISIBLE, lines.findViewById(R.id.justhuoyuan_nosoundsimage).getVisibility());

        assertEquals("速达专线杭州—上海今日特价", text(lines, R.id.xiaoheiban_title));
        click(lines.findViewById(R.id.xiaoheiban_titlelinear));
        assertTrue(dialog().endsWith("\n平台保障货源，定金安全有保障"));
        click(lines.findViewById(R.id.xiaoheiban_cha));
        assertEquals(View.GONE, lines.findViewById(R.id.xiaoheiban_titlelinear).getVisibility());

        for (int i = 0; i < 2; i++) {
            click(lines.findViewById(R.id.qiandaoframe));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.qiandao_confirm));
            server.awaitIdle();
        }
        assertEquals(2, store.where("points", o -> "SignIn".equals(o.getString("type"))).size());
        assertEquals("今天已经签到过了", dialog());
    }

    /**
     * A tap on the toolbar, or on its quote button, dismisses the filter or start-place pop-up
     * that is showing; the quote and phone buttons then open their record screens.
     */
    @Test
    public void theToolbarClosesThePopupsAndOpensMyQuotesAndCallRecords() {
        open(StandInServer.DRIVER);
        click(cargo.findViewById(R.id.toolbar_bianji));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        click(main.findViewById(R.id.cargo_toolbar));
        assertFalse(filter.isShowing());

        click(((ViewGroup) cargo.findViewById(R.id.main_poptabview)).getChildAt(0));
        PopupWindow start = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(start.isShowing());
        click(main.findViewById(R.id.cargo_baojia));
        assertFalse(start.isShowing());
        opened(BaojiaItemActivity.class, null);
        click(main.findViewById(R.id.cargo_phone));
        opened(PhoneItemActivity.class, null);
    }

    @Test
    public void aColdStartWithANewOrderShowsItAndCallsTheShipper() {
        // newUserCoupon is set false on user 1 before StartActivity runs. MainActivity is built
        // from the intent StartActivity started, so it receives whatever extras that screen put
        // there, and it holds the tip in orderTipDialog.
        server.server().store().byId("users", "1").put("newUserCoupon", false);
        server.login(StandInServer.DRIVER);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        server.awaitIdle();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        server.awaitIdle();
        OrderTipDialog tip = main.orderTipDialog;
        assertTrue(tip.isShowing());
        assertTrue(texts(tip.getWindow().getDecorView()).contains("杭州 → 上海\n钢材 13米 平板 30吨\n货主：王老板\n"));
        while (next(main) != null) ;
        click(tip.findViewById(R.id.ordertip_call));
        // The call button both closes the tip and dials the shipper.
        assertFalse(tip.isShowing());
        dialled("13900000002");
    }

    @Test
    public void aNewOrderPushShowsTheOrderOverTheScreenUntilClosed() {
        open(StandInServer.DRIVER);
        // The push body nests a second JSON document as an escaped string under extra.extra, and
        // is sent as the "message" extra of MyReceiver.ONLINE.
        String message = "{\"extra\":{\"to\":\"order\",\"category\":\"find\",\"objectId\":\"1\",\"extra\":\"{\\\"orderStatus\\\":1}\"}}";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MyReceiver.ONLINE).putExtra("message", message));
        server.awaitIdle();
        OrderTipDialog tip = App.getIntence().getOrderTipDialog();
        assertTrue(tip.isShowing());
        assertTrue(texts(tip.getWindow().getDecorView()).contains("杭州 → 上海\n钢材 13米 平板 30吨\n货主：王老板\n"));
        click(tip.findViewById(R.id.ordertip_call));
        dialled("13900000002");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MyReceiver.ONLINE).putExtra("message", message));
        server.awaitIdle();
        // The dialog held by App is read again after the second push, before CLOSEDIALOG; that
        // close hides it and leaves App holding no tip.
        tip = App.getIntence().getOrderTipDialog();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MyReceiver.CLOSEDIALOG));
        server.awaitIdle();
        assertFalse(tip.isShowing());
        assertNull(App.getIntence().getOrderTipDialog());
    }
}
