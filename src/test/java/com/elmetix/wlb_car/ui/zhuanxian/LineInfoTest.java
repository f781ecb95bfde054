/*
 * Robolectric tests drive LineInfoActivity through the web page it hosts. open() signs in through
 * the server rule and builds the activity with list-row extras. load() fetches the page the
 * WebView was pointed at, fires the WebViewClient start and finish callbacks, and feeds the page's
 * embedded data through the "line" JavaScript interface. bridge() runs each interface call on a
 * separate thread and rethrows its failure. The Geocoder shadow only records address queries, and
 * tests answer them by calling onGeocodeSearched directly. load() and bridge() read the a and web
 * fields that open() sets, so open() must run first.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.ZhuanxianCountEvent;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.pingjia.PingjiaItemActivity;
import com.elmetix.wlb_car.ui.shoucang.ShoucangActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.view.DaohangDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

/**
 * The line and warehouse page. No JavaScript runs here: the test loads the page from the stand-in
 * and calls the bridge ("line") on a thread of its own, as the page does; the map SDK's geocoder
 * takes the query and the test answers it as the SDK would, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LineInfoTest.Geocoder.class, instrumentedPackages = "com.amap.api.services.geocoder")
public class LineInfoTest {
    /**
     * Provides sign-in, the backing store that the assertions read, and awaitIdle(), which the
     * helpers call after each action before anything is checked.
     */
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Records posted events, so a test can read the last one of a type, as the count check after
     * load() does.
     */
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    /**
     * Kept so the favourites test can pause, stop and destroy this page and see the favourites
     * list react.
     */
    private ActivityController<LineInfoActivity> screen;
    private LineInfoActivity a;
    private WebView web;
    /**
     * The fetched page text, set by load(). Later tests cut the map link and the coupon call out
     * of it.
     */
    private String page;

    /** The map SDK's geocoder, which would reach the map servers: it keeps the query asked. */
    @Implements(GeocodeSearch.class)
    public static class Geocoder {
        /**
         * Static, so it outlives the test instance. grant() resets it before each test, and null
         * means no lookup was requested.
         */
        static GeocodeQuery asked;

        /**
         * Does nothing, so building a GeocodeSearch sets up nothing of the SDK.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        /**
         * The listener is dropped, because tests deliver results by calling the activity's
         * onGeocodeSearched themselves.
         */
        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        }

        @Implementation
        protected void getFromLocationNameAsyn(GeocodeQuery query) {
            asked = query;
        }
    }

    /**
     * Runs before each test.
     */
    @Before
    public void grant() {
        Geocoder.asked = null;
        // The permission check runs as an AsyncTask: here at once, its answer then on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants the storage permissions, so the screen's permission check passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Store store() {
        return server.server().store();
    }

    /** Opens the page with the extras a list row passes (its userId as "uuid", type, position 0). */
    private void open(String phone, int type, String userId) {
        // Position 0 comes back in the count event that the page triggers, which the first test
        // checks.
        open(phone, new Intent().putExtra("uuid", userId).putExtra("zhidin", true).putExtra("type", type).putExtra("position", 0));
    }

    private void open(String phone, Intent extras) {
        // Signs in before the activity is built, so its first requests carry this user's token.
        server.login(phone);
        // setup() runs the activity through create, start and resume.
        screen = Robolectric.buildActivity(LineInfoActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), LineInfoActivity.class)).setup();
        a = screen.get();
        server.awaitIdle();
        // Assumes the WebView is the first child of the first child of lineinfo_linear. A change
        // in that nesting breaks the casts.
        web = (WebView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.lineinfo_linear)).getChildAt(0)).getChildAt(0);
    }

    /** The page (fetched from the stand-in) finishes loading at the address built; the app asks for its data and the page hands it over. */
    private void load() throws Exception {
        // The URL the activity asked the WebView to load.
        URL url = new URL(shadowOf(web).getLastLoadedUrl());
        // getFile() yields the path plus the query, which is appended to the test server's
        // address. The page is therefore fetched from that server whatever host the activity built
        // into the URL.
        try (InputStream in = new URL(server.server().url() + url.getFile()).openStream()) {
            // The "\\A" delimiter makes the whole stream a single token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Started, then finished, in the order a real load reports them. The activity answers the
        // finish by evaluating getData(), as the next assertion checks.
        shadowOf(web).getWebViewClient().onPageStarted(web, url.toString(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url.toString());
        assertEquals("getData()", shadowOf(web).getLastEvaluatedJavascript());
        // Cuts out the literal between "var LINE = " (11 characters, hence the +11) and
        // ";\nfunction getData". That literal is the data the page's own getData would pass on.
        String data = page.substring(page.indexOf("var LINE = ") + 11, page.indexOf(";\nfunction getData"));
        bridge(line -> line.getData(data));
    }

    /** Calls the page's bridge object off the main thread, as the page's script does. */
    private void bridge(Consumer<LineInfoActivity.AndroidInterface> call) throws Exception {
        // The activity registers its interface under the name "line", the name the page's script
        // uses.
        LineInfoActivity.AndroidInterface line = (LineInfoActivity.AndroidInterface) shadowOf(web).getJavascriptInterface("line");
        // A one-element array, so the lambda can hand a failure back to the test thread.
        Throwable[] failed = {null};
        Thread t = new Thread(() -> {
            try {
                call.accept(line);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        t.start();
        // Waits for the call to finish before the failure is checked.
        t.join();
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // Lets the requests and posts the call started settle before the caller asserts.
        server.awaitIdle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shareShown() {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share).isVisible();
    }

    private JSONObject lastCall() {
        List<JSONObject> calls = store().table("phoneCalls");
        // Throws on an empty table, since get(-1) is out of range.
        return calls.get(calls.size() - 1);
    }

    @Test
    public void theSignedPageHandsOverItsDataAndTheBarShowsOnlyThen() throws Exception {
        open(StandInServer.DRIVER, 0, "101");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://a.freight-platform.example/api/web/line/101?currentUserId=1&lng=0.0&lat=0.0&special=false&time="));
        assertTrue(texts(a).contains("专线物流\n"));
        assertEquals("联系专线", text(R.id.lineinfo_call));
        assertEquals(View.GONE, a.findViewById(R.id.lineinfo_bottom).getVisibility());
        assertFalse(shareShown());

        load();
        assertTrue(page, page.contains("速达专线"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lineinfo_bottom).getVisibility());
        assertEquals("收藏", text(R.id.lineinfo_shoucang));
        assertTrue(shareShown());
        // The count event reports 121 and the position 0 passed in open().
        ZhuanxianCountEvent count = posted.last(ZhuanxianCountEvent.class);
        assertEquals(121, count.count);
        assertEquals(0, count.position);

        // Sub-frame first, while the bar is still visible from load(): a sub-frame error leaves
        // the bar and share item shown. The main-frame error then hides both.
        for (boolean mainFrame : new boolean[]{false, true}) {
            // A dynamic proxy stands in for the request. getUrl returns the loaded URL,
            // isForMainFrame returns the loop flag, and every other method returns TRUE.
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                    (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : m.getName().equals("isForMainFrame") ? mainFrame : Boolean.TRUE);
            shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
                @Override
                public int getErrorCode() {
                    // Code -2 with a name-not-resolved description, as a host lookup failure
                    // reports.
                    return -2;
                }

                @Override
                public CharSequence getDescription() {
                    return "net::ERR_NAME_NOT_RESOLVED";
                }
            });
            server.awaitIdle();
            assertEquals(mainFrame ? View.GONE : View.VISIBLE, a.findViewById(R.id.lineinfo_bottom).getVisibility());
            assertEquals(!mainFrame, shareShown());
        }
    }

    @Test
    public void aFavouriteOpenedFromTheFavouritesIsToggledAndTheListFollows() throws Exception {
        server.login(StandInServer.DRIVER);
        ShoucangActivity favourites = Robolectric.setupActivity(ShoucangActivity.class);
        server.awaitIdle();
        texts(favourites);
        click(((androidx.recyclerview.widget.RecyclerView) favourites.findViewById(R.id.xiaoxi_recycle)).getChildAt(0));
        // next(favourites) returns the intent the row started, so the page opens with exactly the
        // extras the favourites list sends.
        open(StandInServer.DRIVER, next(favourites));
        load();
        assertEquals("取消收藏", text(R.id.lineinfo_shoucang));

        click(a.findViewById(R.id.lineinfo_shoucang));
        server.awaitIdle();
        assertEquals("收藏", text(R.id.lineinfo_shoucang));
        // A successful toggle deletes the favorites row for target 102. The next one re-creates it
        // with category "3".
        assertNull(store().first("favorites", f -> "102".equals(f.getString("targetId"))));
        click(a.findViewById(R.id.lineinfo_shoucang));
        server.awaitIdle();
        assertEquals("取消收藏", text(R.id.lineinfo_shoucang));
        assertEquals("3", store().first("favorites", f -> "102".equals(f.getString("targetId"))).getString("category"));

        // With an expired token the toggle fails with the sign-in dialog. After signing in again
        // the next tap removes the favourite.
        SharedPrefsUtil.setToken(RuntimeEnvironment.getApplication(), "expired");
        click(a.findViewById(R.id.lineinfo_shoucang));
        server.awaitIdle();
        assertEquals("登录已失效，请重新登录", dialog());
        server.login(StandInServer.DRIVER);
        click(a.findViewById(R.id.lineinfo_shoucang));
        server.awaitIdle();
        // Destroying the page makes the favourites list refresh. With 102 removed, that list shows
        // its empty-state text.
        screen.pause().stop().destroy();
        server.awaitIdle();
        assertTrue(texts(favourites), texts(favourites).contains("暂无收藏"));
    }

    @Test
    public void theLineIsCalledFromTheBarOrThePageAndTheCallRecorded() throws Exception {
        open(StandInServer.DRIVER, 0, "101");
        load();
        click(a.findViewById(R.id.lineinfo_call));
        server.awaitIdle();
        assertEquals("tel:057188880001", next(a).getData().toString());
        assertEquals("057188880001", lastCall().getString("callPhone"));
        assertEquals("c101", lastCall().getString("targetId"));

        bridge(line -> line.callPhone("4008880001"));
        assertEquals("tel:4008880001", next(a).getData().toString());
        assertEquals("4008880001", lastCall().getString("callPhone"));

        // Reopening replaces a and web with a page for a driver whose profile is incomplete. A
        // call is then refused with a dialog whose confirm button leads to AccountInfoActivity.
        open(StandInServer.NEW_DRIVER, 0, "101");
        load();
        bridge(line -> line.callPhone("4008880001"));
        assertEquals("完善个人信息后才能拨打电话", dialog());
        Steps.confirm();
        assertEquals(AccountInfoActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void theLineIsShared() throws Exception {
        open(StandInServer.DRIVER, 0, "101");
        load();
        Toolbar bar = a.findViewById(R.id.toolbar);
        assertTrue(texts(a).contains("分享\n"));
        // Clicks the first item of any ActionMenuView in the toolbar, which is where the share
        // action sits. No share app exists under Robolectric, hence the toast.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) click(((ActionMenuView) bar.getChildAt(i)).getChildAt(0));
        }
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWarehouseCouponIsClaimedOnceAndShared() throws Exception {
        open(StandInServer.DRIVER, 1, "201");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://a.freight-platform.example/api/web/warehouse/201?"));
        assertTrue(texts(a).contains("快运物流\n"));
        assertEquals("联系电话", text(R.id.lineinfo_call));
        load();
        assertTrue(page, page.contains("line.claimCoupon('4')"));

        // A claim writes an accountCoupons row for user 1. It then calls refreshCoupon with the
        // coupon id, the row's code, "20" and the row's id.
        bridge(line -> line.claimCoupon("4"));
        JSONObject claimed = store().first("accountCoupons", c -> "4".equals(c.getString("couponId")));
        assertEquals("1", claimed.getString("userId"));
        assertEquals("refreshCoupon(\"4\",\"" + claimed.getString("code") + "\",\"20\",\"" + claimed.getString("id") + "\")",
                shadowOf(web).getLastEvaluatedJavascript());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A second claim of the same coupon is refused with a dialog and writes no second toast.
        bridge(line -> line.claimCoupon("4"));
        assertEquals("您已领取过该优惠券", dialog());

        // Cleared, so the next assertion cannot pass on the earlier toast.
        ShadowToast.reset();
        bridge(line -> line.shareCoupon("4"));
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        bridge(line -> line.copyCoupon(claimed.getString("id"), "4"));
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressOnThePageOrItsMapLinkOffersTheMapApps() throws Exception {
        open(StandInServer.DRIVER, 0, "101");
        load();
        bridge(line -> line.daohang(""));
        assertNull(Geocoder.asked);
        bridge(line -> line.daohang("杭州市萧山区物流园A区12号"));
        assertEquals("杭州市萧山区物流园A区12号", Geocoder.asked.getLocationName());
        GeocodeAddress found = new GeocodeAddress();
        found.setLatLonPoint(new LatLonPoint(30.1833, 120.2644));
        // Answered as the SDK would, with code 1000 and one address.
        a.onGeocodeSearched(new GeocodeResult(Geocoder.asked, Collections.singletonList(found)), 1000);
        DaohangDialog choice = (DaohangDialog) ShadowDialog.getLatestDialog();
        click(choice.findViewById(R.id.daohang_baidu));
        assertTrue(next(a).getData().toString().contains("destination=30.1833,120.2644"));

        Geocoder.asked = null;
        String link = page.substring(page.indexOf("https://map.baidu.com/"), page.indexOf("\">地图</a>"));
        // The page's map link is intercepted (true) and geocodes the same address instead of
        // loading.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals("杭州市萧山区物流园A区12号", Geocoder.asked.getLocationName());
        // An empty result list and a null result with code 1804 both end in the same not-found
        // toast.
        a.onGeocodeSearched(new GeocodeResult(Geocoder.asked, Collections.emptyList()), 1000);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.onGeocodeSearched(null, 1804);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreCommentsOpenTheCompanysReviews() throws Exception {
        open(StandInServer.DRIVER, 0, "101");
        load();
        bridge(line -> line.moreComment("c101"));
        Intent reviews = next(a);
        assertEquals(PingjiaItemActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(1, reviews.getIntExtra("type", 0));
        assertEquals("c101", reviews.getStringExtra("companyId"));
    }
}
