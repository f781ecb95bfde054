package com.elmetix.wlb_car.ui.zhaohuo;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.confirm;
import static com.elmetix.wlb_car.ui.Steps.fill;
import static com.elmetix.wlb_car.ui.Steps.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineFollowResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call records and the cargo of a followed line, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsAndLineCargoTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    /**
     * Set by open, so it is only valid once a screen has been opened in the test.
     */
    private Store store;

    private <T extends Activity> T open(String phone, Class<T> screen, Intent extras) {
        store = server.server().store();
        server.login(phone);
        // setClass makes the passed intent explicit for screen while keeping the extras already on
        // it.
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    private PeihuoActivity line(String phone) {
        LineFollowResponse line = JSON.parseObject(server.server().store().byId("lineFollows", "1").toJSONString(), LineFollowResponse.class);
        return open(phone, PeihuoActivity.class, new Intent().putExtra("offline", line).putExtra("startCityValue", "杭州市").putExtra("endCityValue", "*"));
    }

    /**
     * Each clone has its id removed before insert, so it is stored as a new record rather than
     * over the original.
     */
    private void copies(String table, String id, int n) {
        for (int i = 0; i < n; i++) {
            JSONObject copy = (JSONObject) store.byId(table, id).clone();
            copy.remove("id");
            store.insert(table, copy);
        }
    }

    /**
     * Calls texts first, then returns child i of recycle. An id of 0 returns the row itself; any
     * other id returns that view inside the row.
     */
    private static View row(Activity a, int i, int id) {
        texts(a);
        View row = ((RecyclerView) a.findViewById(R.id.recycle)).getChildAt(i);
        return id == 0 ? row : row.findViewById(id);
    }

    private static int rows(Activity a) {
        // The adapter count minus one, because the adapter holds one more item than the records
        // shown. After copying 20 calls onto the 2 seeded ones, the first page gives 20 and the
        // full list 22.
        return ((RecyclerView) a.findViewById(R.id.recycle)).getAdapter().getItemCount() - 1;
    }

    /**
     * Fails the test unless the next started intent targets screen, then returns it so its extras
     * can be read.
     */
    private static Intent opened(Activity a, Class<?> screen) {
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void theCallRecordsArePagedCalledAgainAndOpenTheirCargo() {
        PhoneItemActivity a = open(StandInServer.DRIVER, PhoneItemActivity.class, new Intent());
        String shown = texts(a);
        assertTrue(shown, shown.contains("杭州 → 北京\n13900000002\n"));
        assertTrue(shown, shown.contains("杭州 → 上海\n13900000002\n"));
        click(row(a, 0, R.id.baojiaitem_call));
        assertEquals("tel:13900000002", next(a).getData().toString());
        click(row(a, 0, 0));
        Intent detail = opened(a, ZhaohuoInfoActivity.class);
        assertEquals("2", detail.getStringExtra("demandId"));
        assertTrue(detail.getBooleanExtra("phoneitem", false));

        // Twenty copies of call 1 plus the two seeded calls make 22 records: the first page holds
        // 20 and scrolling to the end loads the other 2.
        copies("phoneCalls", "1", 20);
        a = open(StandInServer.DRIVER, PhoneItemActivity.class, new Intent());
        assertEquals(20, rows(a));
        scrollToEnd(a.findViewById(R.id.recycle));
        server.awaitIdle();
        assertEquals(22, rows(a));
    }

    @Test
    public void aCallRecordIsDeletedAndNoneLeftShowsTheEmptyPage() {
        PhoneItemActivity a = open(StandInServer.DRIVER, PhoneItemActivity.class, new Intent());
        // Row 0 is deleted twice, each time after confirming the dialog, which removes both seeded
        // calls and leaves the empty page.
        for (int i = 0; i < 2; i++) {
            click(row(a, 0, R.id.baojiaitem_del));
            assertEquals("确认删除该电话记录吗？", dialog());
            confirm();
            server.awaitIdle();
        }
        assertTrue(store.table("phoneCalls").isEmpty());
        assertTrue(texts(a).contains("暂无数据"));
    }

    @Test
    public void theLineCargoIsFilteredPagedAndMarkedWhenOpened() {
        PeihuoActivity a = line(StandInServer.DRIVER);
        String shown = texts(a);
        assertTrue(shown, shown.contains("杭州市 一 全国\n筛选\n已收听此线路信息\n杭州 → 上海\n"));
        assertTrue(shown, shown.contains("杭州 → 北京\n") && !shown.contains("上海 → 杭州"));

        // Opening cargo 1 from row 0 marks it. After reopening, row 0's city is drawn in
        // 0xFF999999 while the unopened row 1 keeps 0xFF333333.
        click(row(a, 0, 0));
        assertEquals("1", opened(a, ZhaohuoInfoActivity.class).getStringExtra("demandId"));
        a = line(StandInServer.DRIVER);
        assertEquals(0xFF999999, ((TextView) row(a, 0, R.id.zhaohuoitem_city)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) row(a, 1, R.id.zhaohuoitem_city)).getCurrentTextColor());

        // The filter is read from the application's latest PopupWindow. Choosing tag 3 of
        // peihuo_pop_type keeps 杭州 → 北京 and drops 杭州 → 上海.
        click(a.findViewById(R.id.toolbar_bianji));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((TagFlowLayout) pop.findViewById(R.id.peihuo_pop_type)).getTagViewList().get(3));
        click(pop.findViewById(R.id.peihuo_pop_confirm));
        server.awaitIdle();
        shown = texts(a);
        assertTrue(shown, shown.contains("杭州 → 北京\n") && !shown.contains("杭州 → 上海"));

        // Twenty copies of cargo 2 fill the first page at 20 rows, and scrolling to the end brings
        // the count to 22.
        copies("cargo", "2", 20);
        a = line(StandInServer.DRIVER);
        assertEquals(20, rows(a));
        scrollToEnd(a.findViewById(R.id.recycle));
        server.awaitIdle();
        assertEquals(22, rows(a));
    }

    @Test
    public void theLinesSoundIsSwitchedOff() {
        PeihuoActivity a = line(StandInServer.DRIVER);
        // The switch writes notify false on lineFollows 1, changes the label and posts
        // JustHuoyuanEvent; toolbar_lefttext then finishes the screen.
        click(a.findViewById(R.id.peihuo_switchview));
        server.awaitIdle();
        assertFalse(store.byId("lineFollows", "1").getBooleanValue("notify"));
        assertTrue(texts(a).contains("已关闭此线路信息"));
        assertNotNull(posted.last(JustHuoyuanEvent.class));
        click(a.findViewById(R.id.toolbar_lefttext));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLineCargoIsQuotedCalledAndItsShipperOpened() {
        PeihuoActivity a = line(StandInServer.DRIVER);
        // Row 1 is cargo 2. Its quote is made with 90, the button then reads 修改报价, and the same
        // button changes the quote to 95, which first then finds.
        click(row(a, 1, R.id.zhaohuoitem_baojia));
        fill(R.id.baojia_soft, "90", R.id.baojia_confirm);
        server.awaitIdle();
        assertEquals(90, store.first("offers", o -> "2".equals(o.getString("cargoId"))).getIntValue("soft"));
        assertEquals("修改报价", ((TextView) row(a, 1, R.id.zhaohuoitem_baojia)).getText().toString());
        click(row(a, 1, R.id.zhaohuoitem_baojia));
        fill(R.id.baojia_soft, "95", R.id.baojia_confirm);
        server.awaitIdle();
        assertEquals(95, store.first("offers", o -> "2".equals(o.getString("cargoId"))).getIntValue("soft"));

        // The table already holds the two seeded calls and stays at 2, so calling cargo 2 again
        // adds no record.
        click(row(a, 1, R.id.zhaohuoitem_call));
        server.awaitIdle();
        assertEquals("tel:13900000002", next(a).getData().toString());
        assertEquals(2, store.table("phoneCalls").size());
        click(row(a, 1, R.id.zhaohuoitem_image));
        assertEquals("2", opened(a, HuoZhuInfoActivity.class).getStringExtra("uuid"));
    }

    @Test
    public void ownLineCargoIsNotQuotedAndAnUnverifiedDriverIsSentToHisAccount() {
        // Cargo 2 now belongs to user 4, the NEW_DRIVER account, so row 1 is refused as own cargo.
        // Row 0 is refused because that driver is unverified, and no refusal starts a screen.
        server.server().store().byId("cargo", "2").put("userId", "4");
        PeihuoActivity a = line(StandInServer.NEW_DRIVER);
        click(row(a, 1, R.id.zhaohuoitem_baojia));
        assertEquals("很抱歉，您不能给自己的货源报价", dialog());
        click(row(a, 0, R.id.zhaohuoitem_baojia));
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以给货主报价", dialog());
        click(row(a, 0, R.id.zhaohuoitem_call));
        assertEquals("您的身份信息或车辆信息还没有认证成功，认证成功后才可以拨打货主电话", dialog());
        assertNull(next(a));
    }
}
