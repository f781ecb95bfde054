/*
 * Drives the regular-route list and editor and the followed-route editor, checking what each
 * screen shows and which rows end up in the server store. open() signs a phone in, starts a screen
 * with the given extras and waits for the server. rows() narrows a store table to userId 1, whose
 * counts match DRIVER's routes. Pickers are answered through Steps.answer, which returns the
 * Intent the tapped row started, so a test can check both what was asked of a picker and how the
 * screen takes its result.
 */
package com.elmetix.wlb_car.ui.xianlu;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static com.elmetix.wlb_car.ui.Steps.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineFollowResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.ui.huoyuan.CarlenTypeActivity;
import com.elmetix.wlb_car.ui.huoyuan.SelectAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The driver's regular routes (list, edit mode, delete, add and edit) and followed cargo routes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest {
    @Rule
    public final StandInServer server = new StandInServer();

    private <T extends Activity> T open(String phone, Class<T> screen, Intent extras) {
        server.login(phone);
        // setClass retargets the caller's Intent to the screen while keeping its extras; the
        // passed Intent object itself is changed.
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    private XianluItemActivity routes() {
        return open(StandInServer.DRIVER, XianluItemActivity.class, new Intent());
    }

    private List<JSONObject> rows(String table) {
        // Counts against userId 1 track DRIVER's rows: two vehicle lines and one line follow
        // before any test adds more.
        return server.server().store().where(table, o -> "1".equals(o.getString("userId")));
    }

    /** Picks the address on the picker the click opens; returns the picker's intent. */
    private static Intent pickAddress(Activity a, int row, String address) {
        click(a.findViewById(row));
        return answer(a, new Intent().putExtra("address", address));
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theRegularRoutesAreListedWithTheirCount() {
        String shown = texts(routes());

        // The header shows the current count over 10: 2 for DRIVER, 0 for NEW_DRIVER, 1 after a
        // delete.
        assertTrue(shown, shown.contains("常跑线路（2/10）"));
        assertTrue(shown, shown.contains("上海"));
        assertTrue(shown, shown.contains("北京"));
    }

    @Test
    public void aDriverWithoutRoutesIsToldWhatTheyAreFor() {
        XianluItemActivity a = open(StandInServer.NEW_DRIVER, XianluItemActivity.class, new Intent());

        assertTrue(texts(a).contains("常跑线路（0/10）"));
        assertEquals("添加常跑线路以后,找车货主可以根据线路找到您", dialog());
    }

    @Test
    public void theEditModeShowsADeleteButtonOnEachRoute() {
        XianluItemActivity a = routes();
        RecyclerView list = a.findViewById(R.id.recycle);
        click(a.findViewById(R.id.xianluitem_bianji));
        texts(a);
        assertEquals("取消编辑", text(a, R.id.xianluitem_bianji));
        // In edit mode each row's delete button is VISIBLE; leaving it makes the button INVISIBLE,
        // not GONE, so rows keep their layout.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.justhuoyuan_item_del).getVisibility());

        click(a.findViewById(R.id.xianluitem_bianji));
        texts(a);
        assertEquals("编辑", text(a, R.id.xianluitem_bianji));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.justhuoyuan_item_del).getVisibility());
    }

    @Test
    public void aRoutesDeleteButtonRemovesIt() {
        XianluItemActivity a = routes();
        click(a.findViewById(R.id.xianluitem_bianji));
        texts(a);
        // The first row is route 1, so its delete button removes vehicleLines row 1 and the header
        // drops to 1/10.
        click(((RecyclerView) a.findViewById(R.id.recycle)).getChildAt(0).findViewById(R.id.justhuoyuan_item_del));
        server.awaitIdle();

        assertNull(server.server().store().byId("vehicleLines", "1"));
        assertTrue(texts(a).contains("常跑线路（1/10）"));
    }

    @Test
    public void tappingARouteOpensItForEditingAndAddOpensAnEmptyOne() {
        XianluItemActivity a = routes();
        texts(a);
        click(((RecyclerView) a.findViewById(R.id.recycle)).getChildAt(0));
        Intent edit = next(a);
        assertEquals(AddChangfaXianluActivity.class.getName(), edit.getComponent().getClassName());
        // A tap passes the route as a VehicleLineResponse in "offline"; add passes item=true and
        // no "offline", and the editor uses these two extras to tell adding from editing.
        assertEquals("1", ((VehicleLineResponse) edit.getSerializableExtra("offline")).getId());

        click(a.findViewById(R.id.xianluitem_addlinear));
        Intent add = next(a);
        assertTrue(add.getBooleanExtra("item", false));
        assertNull(add.getSerializableExtra("offline"));
    }

    @Test
    public void theStartAndEndCitiesArePickedAndEnableTheButton() {
        AddChangfaXianluActivity a = open(StandInServer.DRIVER, AddChangfaXianluActivity.class, new Intent().putExtra("item", true));
        // Submit stays disabled until both the start and the end city are picked.
        assertFalse(a.findViewById(R.id.xianluadd_sub).isEnabled());

        Intent picker = pickAddress(a, R.id.fahuo_startaddress_rela, "浙江省-宁波市");
        assertEquals(SelectAddressActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("选择始发地", picker.getStringExtra("title"));
        assertFalse(a.findViewById(R.id.xianluadd_sub).isEnabled());
        pickAddress(a, R.id.fahuo_endaddress_rela, "广东省-广州市");

        assertEquals("浙江省-宁波市", text(a, R.id.fahuo_startAddress));
        assertEquals("广东省-广州市", text(a, R.id.fahuo_endAddress));
        assertTrue(a.findViewById(R.id.xianluadd_sub).isEnabled());
    }

    @Test
    public void aNewRegularRouteIsCreatedAndARepeatedOneRefused() {
        AddChangfaXianluActivity a = open(StandInServer.DRIVER, AddChangfaXianluActivity.class, new Intent().putExtra("item", true));
        pickAddress(a, R.id.fahuo_startaddress_rela, "浙江省-宁波市");
        pickAddress(a, R.id.fahuo_endaddress_rela, "广东省-广州市");
        click(a.findViewById(R.id.xianluadd_sub));
        server.awaitIdle();
        // Two fixture routes plus the new one.
        assertEquals(3, rows("vehicleLines").size());
        assertTrue(a.isFinishing());

        AddChangfaXianluActivity again = open(StandInServer.DRIVER, AddChangfaXianluActivity.class, new Intent().putExtra("item", true));
        pickAddress(again, R.id.fahuo_startaddress_rela, "浙江省-宁波市");
        pickAddress(again, R.id.fahuo_endaddress_rela, "广东省-广州市");
        // The same start and end a second time is refused by the server with a dialog, and the
        // count stays 3.
        click(again.findViewById(R.id.xianluadd_sub));
        server.awaitIdle();
        assertEquals("该线路已添加", dialog());
        assertEquals(3, rows("vehicleLines").size());
    }

    @Test
    public void anEditedRegularRouteIsSaved() {
        // The stored route is turned into a VehicleLineResponse so the editor receives it the way
        // the list passes it.
        VehicleLineResponse line = JSON.parseObject(server.server().store().byId("vehicleLines", "2").toJSONString(), VehicleLineResponse.class);
        AddChangfaXianluActivity a = open(StandInServer.DRIVER, AddChangfaXianluActivity.class, new Intent().putExtra("offline", line));
        assertTrue(texts(a).contains("修改常跑线路"));
        pickAddress(a, R.id.fahuo_endaddress_rela, "广东省-广州市");
        click(a.findViewById(R.id.xianluadd_sub));
        server.awaitIdle();

        // Only the end city changes; the row is updated in place, so the count stays 2.
        assertEquals("广东省-广州市", server.server().store().byId("vehicleLines", "2").getString("endCity"));
        assertEquals(2, rows("vehicleLines").size());
    }

    @Test
    public void theCarLengthAndTypeArePickedForAFollowedRoute() {
        AddXianluActivity a = open(StandInServer.DRIVER, AddXianluActivity.class, new Intent());
        click(a.findViewById(R.id.fahuo_selectedcar_rela));
        // The car picker is opened with wuxian=true, and its result's car text is shown as
        // returned.
        Intent picker = answer(a, new Intent().putExtra("car", "9.6米/厢式").putExtra("carlen", "9.6").putExtra("cartype", "厢式"));

        assertEquals(CarlenTypeActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("wuxian", false));
        assertEquals("9.6米/厢式", text(a, R.id.fahuo_carleng_cartype_text));
    }

    @Test
    public void aFollowedRouteToTheWholeCountryIsSentAsStar() {
        AddXianluActivity a = open(StandInServer.DRIVER, AddXianluActivity.class, new Intent());
        pickAddress(a, R.id.fahuo_startaddress_rela, "浙江省-宁波市");
        // Picking 全国 as the end city is stored as "*", both for new and for edited followed
        // routes.
        pickAddress(a, R.id.fahuo_endaddress_rela, "全国");
        click(a.findViewById(R.id.fahuo_selectedcar_rela));
        answer(a, new Intent().putExtra("car", "9.6米/厢式").putExtra("carlen", "9.6").putExtra("cartype", "厢式"));
        ((EditText) a.findViewById(R.id.addxianlu_dun)).setText("20");
        click(a.findViewById(R.id.xianluadd_sub));
        server.awaitIdle();

        // Index 1 is the new row because DRIVER already has one followed route, assuming the store
        // keeps insertion order.
        JSONObject created = rows("lineFollows").get(1);
        assertEquals("浙江省-宁波市", created.getString("startCity"));
        assertEquals("*", created.getString("endCity"));
        assertEquals("9.6", created.getString("length"));
        assertEquals("厢式", created.getString("model"));
        // The tonnage typed into addxianlu_dun is sent as weightEnd, and a new followed route has
        // notify set.
        assertEquals(20.0, created.getDoubleValue("weightEnd"), 0.001);
        assertTrue(created.getBooleanValue("notify"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEditedFollowedRouteIsSaved() {
        LineFollowResponse line = JSON.parseObject(server.server().store().byId("lineFollows", "1").toJSONString(), LineFollowResponse.class);
        AddXianluActivity a = open(StandInServer.DRIVER, AddXianluActivity.class, new Intent().putExtra("line", line));
        // An existing follow with "*" as end city is shown as 全国, and 配货/车型不限 is shown for it.
        assertTrue(texts(a).contains("全国"));
        assertTrue(texts(a).contains("配货/车型不限"));
        ((EditText) a.findViewById(R.id.addxianlu_fang)).setText("30");
        click(a.findViewById(R.id.xianluadd_sub));
        server.awaitIdle();

        JSONObject saved = server.server().store().byId("lineFollows", "1");
        assertEquals("*", saved.getString("endCity"));
        // The volume typed into addxianlu_fang is saved as volumeEnd, endCity stays "*", and no
        // new row is added.
        assertEquals(30.0, saved.getDoubleValue("volumeEnd"), 0.001);
        assertEquals(1, rows("lineFollows").size());
        assertTrue(a.isFinishing());
    }
}
