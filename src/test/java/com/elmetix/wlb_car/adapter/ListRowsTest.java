/*
 * Puts each of the three list adapters, ZhaohuoItemAdapter, HuoyuanItemAdapter and
 * XianluItemAdapter, into a RecyclerView inside a bare Activity. It checks the text and visibility
 * every row gets from its data, and which callback a tap or long press reaches. setUp builds a
 * fresh activity and list for each test. Each test then sets an adapter and calls row(), which
 * forces a measure and layout so the LinearLayoutManager binds rows before views are read by id.
 * Listener lambdas append strings to clicks, so the order of its entries is the order the
 * callbacks fired.
 */
package com.elmetix.wlb_car.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** What a driver sees in the rows of the order, cargo and route lists, and what a tap reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListRowsTest {
    private Activity activity;
    private RecyclerView list;
    /**
     * Listeners write strings such as "0:<viewId>" or "open 0" here. JUnit makes a new instance
     * for each test method, so each test starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // The class-level @Config uses the plain Application, so the manifest's application class
        // is not created. A plain Activity with setup() only provides a window for the list.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list needs a parent window before measure and layout can place its rows.
        activity.setContentView(list);
    }

    /** Lays the list out and returns the row at position. */
    private View row(int position) {
        // The list is 8000 px tall so every row in these tests, at most five, fits and gets a
        // view. findViewByPosition returns null for a position the layout manager has not laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Measure and layout run on every call, so a new adapter or a mode change since the last
        // call is laid out before the row is returned.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A missing id gives a NullPointerException and a non-text view gives a ClassCastException,
     * either of which fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * INVISIBLE and GONE both give false here. Tests that must tell those two apart compare
     * getVisibility() directly.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Base order: one ticket, unread, not shared, not rated, freight 3000, appeal status -1, both
     * dates now. Each test changes only the fields its assertions are about.
     */
    private static CargoOrderResponse order(CargoOrderStatusEnum status) {
        CargoOrderResponse o = new CargoOrderResponse();
        o.setStatus(status.getCode());
        o.setMultiple(false);
        o.setRead(false);
        o.setShare(false);
        o.setComment(false);
        o.setFreight(3000.0);
        o.setAppealStatus(-1);
        o.setUserName("张三");
        o.setDisplayStartCity("南京");
        o.setDisplayEndCity("上海");
        o.setGmtCreate(new Date());
        o.setDisplayTime(new Date());
        return o;
    }

    @Test
    public void orderRowsShowStatusAndNextStepPerState() {
        // Five rows covering the states checked below: waiting for a carrier, in transport with a
        // paid deposit and sharing on, completed and unrated, completed and rated, and cancelled
        // with zero freight.
        CargoOrderResponse waiting = order(CargoOrderStatusEnum.CargoOrder);
        CargoOrderResponse paid = order(CargoOrderStatusEnum.Transportation);
        paid.setDepositStatus(1);
        paid.setDeposit(new BigDecimal("200"));
        paid.setShare(true);
        CargoOrderResponse unrated = order(CargoOrderStatusEnum.Complete);
        CargoOrderResponse rated = order(CargoOrderStatusEnum.Complete);
        rated.setComment(true);
        CargoOrderResponse cancelled = order(CargoOrderStatusEnum.Cancel);
        cancelled.setFreight(0.0);
        List<CargoOrderResponse> orders = Arrays.asList(waiting, paid, unrated, rated, cancelled);
        // The third argument is passed through unchanged. The listener receives the row position
        // and the id of the tapped view.
        ZhaohuoItemAdapter adapter = new ZhaohuoItemAdapter(activity, orders, 1,
                (position, viewId) -> clicks.add(position + ":" + viewId));
        list.setAdapter(adapter);

        View row = row(0);
        assertEquals("待承运", text(row, R.id.yunshuitem_status));
        assertEquals("支付定金", text(row, R.id.yunshuitem_pingjia));
        assertTrue(shown(row, R.id.yunfeiitem_cancelrela));
        assertEquals("待支付定金", text(row, R.id.yunshuitem_dingjin));
        // Freight 3000.0 is shown as "￥3000", with no decimal part.
        assertEquals("￥3000", text(row, R.id.yunshuitem_price));
        assertEquals("南京 → 上海", text(row, R.id.yunshuitem_city));
        // A tap on the action button reports position 0 and the button's own id, not a whole-row
        // click.
        row.findViewById(R.id.yunshuitem_pingjia).performClick();
        assertEquals(Arrays.asList("0:" + R.id.yunshuitem_pingjia), clicks);

        row = row(1);
        assertEquals("运输中", text(row, R.id.yunshuitem_status));
        assertEquals(View.GONE, row.findViewById(R.id.yunfeiitem_cancelrela).getVisibility());
        // depositStatus 1 with deposit 200 renders the amount followed by the paid marker, and the
        // cancel area is GONE in this state.
        assertEquals("定金：￥200（已支付）", text(row, R.id.yunshuitem_dingjin));
        assertTrue(shown(row, R.id.yunfeiitem_share));

        row = row(2);
        assertEquals("已完成", text(row, R.id.yunshuitem_status));
        assertEquals("立即评价", text(row, R.id.yunshuitem_pingjia));
        assertTrue(shown(row, R.id.yunshuitem_updatelinear));
        // The rated completed order, at position 3, hides the block that the unrated one at
        // position 2 shows.
        assertEquals(View.GONE, row(3).findViewById(R.id.yunshuitem_updatelinear).getVisibility());

        row = row(4);
        assertEquals("已取消", text(row, R.id.yunshuitem_status));
        // With status Cancel and freight 0.0, the deposit, price and share areas are all GONE.
        assertEquals(View.GONE, row.findViewById(R.id.yunshuitem_dingjin).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.yunshuitem_pricelinear).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.yunfeiitem_share).getVisibility());
    }

    @Test
    public void multiTicketOrderCountsItsTicketsAndOpensTheOrder() {
        CargoOrderResponse multi = order(CargoOrderStatusEnum.Transportation);
        multi.setMultiple(true);
        // Two child entries give the count text "此单共2票货". The expected count follows the childList
        // size.
        multi.setChildList(Arrays.asList(new CargoResponse(), new CargoResponse()));
        // No view listener is given here. A whole-row tap instead goes through
        // setOnItemClickListenser and reports "open 0".
        ZhaohuoItemAdapter adapter = new ZhaohuoItemAdapter(activity, Arrays.asList(multi), 1, null);
        adapter.setOnItemClickListenser(position -> clicks.add("open " + position));
        list.setAdapter(adapter);

        View row = row(0);
        assertEquals("此单共2票货", text(row, R.id.yunshuitem_duopiaoCount));
        assertEquals(View.GONE, row.findViewById(R.id.yunshuitem_putonglinear).getVisibility());
        row.findViewById(R.id.empty_click).performClick();
        assertEquals(Arrays.asList("open 0"), clicks);
    }

    /**
     * offers and calls are boxed, so null can be passed. The cargo test expects a null count to be
     * shown as 0.
     */
    private static CargoResponse cargo(Integer offers, Integer calls, int hints) {
        CargoResponse c = new CargoResponse();
        c.setDisplayStartCity("南京");
        c.setDisplayEndCity("上海");
        c.setWeight(5.0);
        c.setVolume(0.0);
        c.setName("钢材");
        c.setLength("9.6");
        c.setOfferCount(offers);
        c.setPhoneCallCount(calls);
        c.setHintCount(hints);
        // gmtModified is 2 days 30 minutes ago: (2*24*60+30) = 2910 minutes, times 60*1000 ms. The
        // remaining-time text expected later depends on this offset.
        c.setGmtModified(new Date(System.currentTimeMillis() - (2 * 24 * 60 + 30) * 60 * 1000L));
        return c;
    }

    @Test
    public void cargoRowsShowCountsOrTheTimeLeft() {
        List<CargoResponse> cargos = Arrays.asList(cargo(3, null, 2), cargo(null, 4, 0));
        list.setAdapter(new HuoyuanItemAdapter(cargos, activity, (position, viewId) -> clicks.add(position + ":" + viewId)));

        View row = row(0);
        // A null phone-call count is shown as "0人联系". Hints 2 shows the isreciver marker, while
        // the second cargo's 0 hints hides it.
        assertEquals("3人报价　0人联系", text(row, R.id.fahuoitem_baojiaphone));
        // Weight 5.0 is shown as "5吨". Volume 0.0 adds nothing to this string.
        assertEquals("5吨 钢材 9.6米 车型不限", text(row, R.id.fahuoitem_huoname));
        assertTrue(shown(row, R.id.fahuoitem_isreciver));
        assertEquals("刷新置顶", text(row, R.id.fahuoitem_aglin));
        assertEquals("删除货源", text(row, R.id.fahuoitem_del));
        row.findViewById(R.id.fahuoitem_del).performClick();
        assertEquals(Arrays.asList("0:" + R.id.fahuoitem_del), clicks);
        row = row(1);
        assertEquals("0人报价　4人联系", text(row, R.id.fahuoitem_baojiaphone));
        assertEquals(View.GONE, row.findViewById(R.id.fahuoitem_isreciver).getVisibility());

        // The four-argument constructor with false and a null listener switches the first line to
        // the time left, and the two buttons to republish and share. The share icon is hidden.
        list.setAdapter(new HuoyuanItemAdapter(cargos, activity, null, false));
        row = row(0);
        assertEquals("剩余4天23小时自动删除", text(row, R.id.fahuoitem_baojiaphone));
        assertEquals("重新发布", text(row, R.id.fahuoitem_aglin));
        assertEquals("分享货源", text(row, R.id.fahuoitem_del));
        assertEquals(View.GONE, row.findViewById(R.id.fahuoitem_share).getVisibility());
    }

    @Test
    public void routeRowsDeleteOnlyInEditModeAndLongPressOnlyOutsideIt() {
        VehicleLineResponse line = new VehicleLineResponse();
        line.setStartCity("江苏-南京");
        line.setEndCity("上海-上海");
        // Mode 0: the cities "江苏-南京" and "上海-上海" are shown as only the part after the dash, joined
        // by an arrow. The delete icon is INVISIBLE.
        XianluItemAdapter adapter = new XianluItemAdapter(new ArrayList<>(Arrays.asList(line)), activity, 0);
        adapter.setClickListenser((position, itemType) -> clicks.add("tap " + position + " mode " + itemType));
        adapter.setOnLongClicker(position -> clicks.add("long " + position));
        adapter.setOnItemViewClickListerser((position, viewId) -> clicks.add("view " + position + ":" + viewId));
        list.setAdapter(adapter);

        View row = row(0);
        assertEquals("南京 → 上海", text(row, R.id.justhuoyuan_item_city));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.justhuoyuan_item_del).getVisibility());
        row.performClick();
        row.performLongClick();

        // setItemType(1) switches to edit mode. row(0) is fetched again so the checks see the view
        // as laid out after the switch.
        adapter.setItemType(1);
        row = row(0);
        assertTrue(shown(row, R.id.justhuoyuan_item_del));
        row.performClick();
        row.performLongClick();
        row.findViewById(R.id.justhuoyuan_item_del).performClick();
        // Only four entries are recorded: the long press in mode 1 adds nothing, and the tap
        // reports the current mode, 0 and then 1.
        assertEquals(Arrays.asList("tap 0 mode 0", "long 0", "tap 0 mode 1", "view 0:" + R.id.justhuoyuan_item_del), clicks);
    }
}
