/*
 * Checks the pass-through screens and the pickers: a web page, the driver's QR card, place and
 * vehicle pickers, a vehicle trace, invoice details, and the tabs of a driver card. Each test logs
 * in as the driver with `open`. Pickers are driven by `tap` on their list rows and checked by
 * `result`, which requires the screen to have closed with RESULT_OK. The driver-card test also
 * sets the "wlb.location" system property and grants permissions. `noFix` clears that property
 * after each test.
 */
package com.elmetix.wlb_car.ui;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.ui.car.TraceActivity;
import com.elmetix.wlb_car.ui.car.ZhaocarInfoActivity;
import com.elmetix.wlb_car.ui.huoyuan.CarlenTypeActivity;
import com.elmetix.wlb_car.ui.huoyuan.SelectAddressActivity;
import com.elmetix.wlb_car.ui.order.OrderZengpiaoActivity;
import com.elmetix.wlb_car.ui.register.CarlenActivity;
import com.elmetix.wlb_car.ui.util.QrCodeActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Pages and pickers: web page, QR card, place and vehicle pickers, vehicle trace, invoice, driver card tabs. */
@RunWith(RobolectricTestRunner.class)
public class PagesAndPickersTest {
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * System properties last for the whole JVM, so a location set by one test would otherwise
     * reach every later test.
     */
    @After
    public void noFix() {
        System.clearProperty("wlb.location");
    }

    /**
     * Same login, build and wait as in the other screen tests. The caller's intent is completed
     * with the screen class.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        server.login(StandInServer.DRIVER);
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    /** Taps the row with this text, as a finger on the list would. */
    private static void tap(ListView list, String item) {
        // Rows are matched by `equals` against the adapter's items, so this works only for
        // adapters whose items are the row strings. A missing row fails the test, not a silent
        // no-op.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                // A null view is accepted here. The position is also passed as the row id, as
                // simple adapters report.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /**
     * A picker counts as answered only if it is finishing and set RESULT_OK. Its result intent
     * carries the chosen values.
     */
    private static Intent result(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void theWebPageLoadsTheUrlUnderTheTitleAndBackCloses() {
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "https://share.example/api/web/invite/D100001").putExtra("title", "邀请好友"));
        // The web view is added at run time as the first child of the `webbiew_linear` container,
        // not found by id.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.webbiew_linear)).getChildAt(0);

        assertEquals("https://share.example/api/web/invite/D100001", shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(a).contains("邀请好友\n"));
        click(a.findViewById(R.id.toolbar_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theQrCardShowsTheDriverHisVehicleAndLines() {
        // No extras: the card is built from the logged-in driver's profile and lines.
        String shown = texts(open(QrCodeActivity.class, new Intent()));

        assertTrue(shown, shown.contains("张师傅\n浙A12345\n"));
        assertTrue(shown, shown.contains("杭州市—上海市\n杭州市—北京市\n"));
    }

    @Test
    public void aProvinceThenACityIsReturnedAsTheAddress() {
        // Province first, then a city of it. The answer joins them with a hyphen, as "浙江省-杭州市".
        SelectAddressActivity a = open(SelectAddressActivity.class, new Intent().putExtra("title", "选择始发地")
                .putExtra("showchangfa", false).putExtra("provicebuxian", true));
        ListView list = a.findViewById(R.id.selectaddress_list);
        tap(list, "浙江省");
        tap(list, "杭州市");

        assertEquals("浙江省-杭州市", result(a).getStringExtra("address"));
    }

    @Test
    public void theChosenLengthAndTypeAreReturnedWithTheirLabel() {
        // Empty length and type with "wuxian" set. The answer carries both values and their label
        // "length米/type", e.g. "9.6" and "厢式" give "9.6米/厢式".
        CarlenTypeActivity a = open(CarlenTypeActivity.class, new Intent().putExtra("carlen", "").putExtra("cartype", "").putExtra("wuxian", true));
        tap(a.findViewById(R.id.carlentype_len), "9.6");
        tap(a.findViewById(R.id.carlentype_type), "厢式");
        click(a.findViewById(R.id.carlentype_sub));

        Intent r = result(a);
        assertEquals("9.6米/厢式", r.getStringExtra("car"));
        assertEquals("9.6", r.getStringExtra("carlen"));
        assertEquals("厢式", r.getStringExtra("cartype"));
    }

    @Test
    public void submittingWithoutALengthIsRefused() {
        // With no extras nothing is chosen. The refusal is a toast, not a dialog, and the picker
        // stays open.
        CarlenTypeActivity a = open(CarlenTypeActivity.class, new Intent());
        click(a.findViewById(R.id.carlentype_sub));

        assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aTappedLengthIsReturned() {
        // Unlike the length-and-type picker, a tap alone answers here: no submit button is tapped,
        // and the tapped row replaces the preset length.
        CarlenActivity a = open(CarlenActivity.class, new Intent().putExtra("carlen", "4.2米"));
        tap(a.findViewById(R.id.carlen_list), "13米");

        assertEquals("13米", result(a).getStringExtra("carlen"));
    }

    @Test
    public void theTraceShowsTheVehiclesLastAddressAndTime() {
        // Coordinates, address and time come only from extras. Just the address and time lines are
        // checked.
        String shown = texts(open(TraceActivity.class, new Intent().putExtra("name", "浙A12345").putExtra("lat", 30.2741)
                .putExtra("lng", 120.1551).putExtra("address", "浙江省杭州市西湖区").putExtra("lasttime", "2024-05-01 10:00")));

        assertTrue(shown, shown.contains("最近定位地址：浙江省杭州市西湖区\n最近定位时间：2024-05-01 10:00\n"));
    }

    @Test
    public void theInvoiceDetailsAreShownAsPassed() {
        // The invoice details of stored order 2 are round-tripped through JSON into
        // `InvoiceQualification`, so the screen gets the same Serializable object a real caller
        // would pass.
        JSONObject invoice = server.server().store().byId("orders", "2").getJSONObject("invoiceQualification");
        Bundle bundle = new Bundle();
        bundle.putSerializable("zengpiao", JSON.parseObject(invoice.toJSONString(), CargoOrderDetailResponse.InvoiceQualification.class));
        String shown = texts(open(OrderZengpiaoActivity.class, new Intent().putExtras(bundle)));

        assertTrue(shown, shown.contains("单位名称：杭州顺达物流有限公司\n纳税人识别号：91330100MA2X000001\n"));
        assertTrue(shown, shown.contains("银行账号：1202000000000001\n"));
    }

    @Test
    public void theDriverCardTabsListHisLinesAndTheReviewsAskedAgain() {
        // With these granted, the card's permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A comma-separated fix of latitude, longitude, province, city and place, which `noFix`
        // removes afterwards.
        System.setProperty("wlb.location", "30.2906,120.2126,浙江省,杭州市,杭州东站");
        // The permission check answers from an AsyncTask: run it at once, so the card loads before the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ZhaocarInfoActivity a = open(ZhaocarInfoActivity.class, new Intent().putExtra("carUserId", "1"));
        String lines = texts(a);
        assertTrue(lines, lines.contains("浙江省-杭州市 → 上海市-上海市\n浙江省-杭州市 → 北京市-北京市\n"));

        // Inserted after the card loaded, so the new review can only show if the reviews tab asks
        // the server again. The seeded review must still show beside it.
        server.server().store().insert("comments", JSON.parseObject("{orderId:'2',driverId:'1',userName:'王老板',level:5,content:'装卸利索',label:'准时'}"));
        click(a.findViewById(R.id.zhaocarinfo_pingjia));
        server.awaitIdle();
        String shown = texts(a);
        assertTrue(shown, shown.contains("王老板\n准时\n装卸利索\n"));
        assertTrue(shown, shown.contains("李经理\n"));
    }
}
