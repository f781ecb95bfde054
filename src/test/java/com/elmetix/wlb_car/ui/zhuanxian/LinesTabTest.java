/*
 * Robolectric tests of the lines tab reached from MainActivity's bottom bar. open() stores the
 * showTitle parameter, builds MainActivity, taps bottom item 2, and finds ZhaoZhuanxianFragment
 * with its two child lists: FindZhuanxianFragment (lines) and SanfangFragment (warehouses). The
 * helpers act as a user would: tabTo switches child tabs, filter picks from a pop-up, pull fires
 * the refresh listener through reflection, and pick chooses a number in the call dialog. tabTo,
 * filter, pull and pick each wait on awaitIdle before returning. Assertions read the rendered text
 * through texts() and the rows the server wrote to its store.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.dialog;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.SearchEvent;
import com.elmetix.wlb_car.event.ZhuanxianCountEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.SystemPropertyResponse;
import com.elmetix.wlb_car.server.Store;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.main.ZhaoZhuanxianFragment;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The lines tab: special lines and warehouses, banner, search, filters, paging, rows, calls. */
@RunWith(RobolectricTestRunner.class)
public class LinesTabTest {
    @Rule
    public final StandInServer server = new StandInServer();
    private MainActivity main;
    private ZhaoZhuanxianFragment tab;
    /**
     * The root views of the two child list fragments, set by open().
     */
    private View lines, warehouses;

    private Store store() {
        return server.server().store();
    }

    /** Signs in, keeps the start parameters' showTitle as start does and taps the lines tab. */
    private void open(String phone, String showTitle) {
        server.login(phone);
        // showTitle decides which child list comes first: "line" puts the lines first, and
        // "warehouse" puts the warehouses first.
        SystemPropertyResponse par = new SystemPropertyResponse();
        par.setShowTitle(showTitle);
        SharedPrefsUtil.setSystemPar(RuntimeEnvironment.getApplication(), par);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.awaitIdle();
        // Bottom item 2 is the lines tab.
        click(((BottomBar) main.findViewById(R.id.main_bottombar)).getItem(2));
        server.awaitIdle();
        tab = find(main.getSupportFragmentManager(), ZhaoZhuanxianFragment.class);
        lines = find(tab.getChildFragmentManager(), FindZhuanxianFragment.class).getView();
        warehouses = find(tab.getChildFragmentManager(), SanfangFragment.class).getView();
        while (next(main) != null) ;
    }

    /** Opens the tab while the phone reports this fix (wlb.location). */
    private void openAt(String location) {
        // A comma-separated fix, in the form the callers pass.
        System.setProperty("wlb.location", location);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Runs AsyncTasks inline, so the location and permission work completes during open().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            open(StandInServer.DRIVER, "line");
        } finally {
            // Cleared even if open() fails, so no other test sees a fix.
            System.clearProperty("wlb.location");
        }
    }

    /**
     * Returns the first fragment of the type, or null when the manager holds none.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private String shown() {
        return texts(main);
    }

    private void tabTo(int i) {
        // Index 0 is whichever list showTitle put first.
        click(((ViewGroup) tab.getView().findViewById(R.id.zhaozhuanxian_tab)).getChildAt(i));
        server.awaitIdle();
    }

    /** Opens the list's filter tab i and picks each entry where its pop-up lists show it (province, then city; or a sort). */
    private void filter(View list, int i, String... picks) {
        click(((ViewGroup) list.findViewById(R.id.main_poptabview)).getChildAt(i));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String pick : picks) {
            // Tries the province list, the city list and the single pop-up list. Whichever exists
            // in this pop-up and holds the entry is clicked, so a province pick comes before its
            // city.
            for (int id : new int[]{R.id.address_provinces, R.id.address_cities, R.id.popup_list}) {
                ListView l = pop.findViewById(id);
                // l is null when that list is not part of this pop-up.
                for (int p = 0; l != null && p < l.getCount(); p++) if (pick.equals(l.getItemAtPosition(p))) l.performItemClick(null, p, p);
            }
        }
        server.awaitIdle();
    }

    private RecyclerView list(View in) {
        return in.findViewById(R.id.recycle);
    }

    private View row(View in, int i) {
        String shown = shown();
        // The rendered text serves as the failure message, showing what the list held instead.
        assertTrue(shown, list(in).getChildCount() > i);
        return list(in).getChildAt(i);
    }

    /** Pulls the list to refresh (the listener the screen gave its SwipeRefreshLayout). */
    private void pull(View in) throws Exception {
        // Reads SwipeRefreshLayout's private mListener and calls it, which refreshes without a
        // gesture. The helper fails if the library renames that field.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(in.findViewById(R.id.swipe))).onRefresh();
        server.awaitIdle();
    }

    private void copies(String table, int n) {
        for (int i = 0; i < n; i++) {
            // Clones row "2" and drops its id before inserting each copy. The copies get userIds
            // "90", "91" and so on. copies("lines", 22) brings three lines to 25.
            JSONObject copy = (JSONObject) store().byId(table, "2").clone();
            copy.remove("id");
            copy.put("userId", "9" + i);
            store().insert(table, copy);
        }
    }

    private void pick(String number) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Selects by the number's index in the dialog's items. The index is -1 when the number is
        // not offered.
        d.onItemSelected(d, new View(main), d.getItems().indexOf(number), number, false);
        server.awaitIdle();
    }

    private JSONObject lastCall() {
        return store().table("phoneCalls").get(store().table("phoneCalls").size() - 1);
    }

    @Test
    public void withShowTitleLineTheLinesComeFirstUnderTheBannerAndTheWarehousesAreATabAway() {
        open(StandInServer.DRIVER, "line");
        String shown = shown();
        assertTrue(shown, shown.contains("找专线\n三方物流\n价目参照\n"));
        assertTrue(shown, shown.contains("速达专线杭州—上海今日特价\n"));
        assertTrue(shown, shown.contains("速达专线\n浙江省-杭州市 → 上海市-上海市\n120次浏览\n"));
        assertTrue(shown, shown.contains("为您找到3条专线"));

        tabTo(1);
        shown = shown();
        assertTrue(shown, shown.contains("下沙快运仓\n杭州市钱塘区下沙路100号\n") && shown.contains("为您找到2家快运物流"));
        assertFalse(shown, shown.contains("速达专线\n"));
    }

    @Test
    public void otherwiseTheWarehousesComeFirstAndNoMessagesLeaveNoBanner() {
        // With no scroll messages the banner is hidden. "warehouse" puts the warehouses tab first.
        store().table("scrollMessages").clear();
        open(StandInServer.DRIVER, "warehouse");
        String shown = shown();
        assertTrue(shown, shown.contains("三方物流\n找专线\n") && shown.contains("下沙快运仓\n"));
        assertFalse(shown, shown.contains("速达专线\n"));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_banner).getVisibility());

        tabTo(1);
        assertTrue(shown(), shown().contains("速达专线\n"));
    }

    @Test
    public void aSearchFiltersBothListsUntilItIsCancelled() {
        open(StandInServer.DRIVER, "line");
        click(tab.getView().findViewById(R.id.zhaozhuanxian_seach));
        assertEquals(ZhuanxianSearchActivity.class.getName(), next(main).getComponent().getClassName());

        // The search screen's answer arrives as a SearchEvent on EventBus. It filters both lists
        // and hides the banner.
        EventBus.getDefault().post(new SearchEvent("快"));
        server.awaitIdle();
        String shown = shown();
        assertTrue(shown, shown.contains("快\n取消\n") && shown.contains("京杭快线\n"));
        assertFalse(shown, shown.contains("速达专线\n"));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_banner).getVisibility());
        tabTo(1);
        shown = shown();
        assertTrue(shown, shown.contains("下沙快运仓\n") && shown.contains("北仑快运物流\n"));

        // Cancelling restores the full lists and the banner and hides the search bar.
        click(tab.getView().findViewById(R.id.zhaozhuanxian_cancel));
        server.awaitIdle();
        tabTo(0);
        server.awaitIdle();
        shown = shown();
        assertTrue(shown, shown.contains("速达专线\n"));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_banner).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.zhaozhuanxian_seachlinear).getVisibility());
    }

    @Test
    public void theListsPageRefreshAndScrollBackToTop() throws Exception {
        copies("lines", 22);
        copies("warehouses", 22);
        open(StandInServer.DRIVER, "line");
        // The scroll-to-top button is the tab view's second child.
        View fab = ((ViewGroup) tab.getView()).getChildAt(1);
        assertEquals(20 + 1, list(lines).getAdapter().getItemCount());
        // With an expired token, the next page's request fails with a toast and adds no rows.
        SharedPrefsUtil.setToken(RuntimeEnvironment.getApplication(), "expired");
        Steps.scrollToEnd(list(lines));
        server.awaitIdle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        server.login(StandInServer.DRIVER);
        // Scrolls back up, marks a drag and scrolls far down again, so the end of the list is
        // reached anew and the next page is requested.
        list(lines).scrollBy(0, -500);
        list(lines).onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list(lines).scrollBy(0, 100_000);
        server.awaitIdle();
        assertEquals(25 + 1, list(lines).getAdapter().getItemCount());
        assertTrue(list(lines).canScrollVertically(-1));
        click(fab);
        // Idles for three seconds so the scroll back to the top can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(list(lines).canScrollVertically(-1));

        store().byId("lines", "1").put("companyName", "速达专线（新）");
        // A pull reloads from the first page, dropping back to 21 items and showing the renamed
        // company.
        pull(lines);
        assertEquals(20 + 1, list(lines).getAdapter().getItemCount());
        assertTrue(shown(), shown().contains("速达专线（新）\n"));

        tabTo(1);
        Steps.scrollToEnd(list(warehouses));
        server.awaitIdle();
        // 24 warehouses: one scroll to the end loads them all, 24 plus the extra item.
        assertEquals(24 + 1, list(warehouses).getAdapter().getItemCount());
        click(fab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(list(warehouses).canScrollVertically(-1));
    }

    @Test
    public void leavingWhileTheResultTipsShowIsQuiet() {
        open(StandInServer.DRIVER, "line");
        tabTo(1);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aRefusedOrFailedLoadSaysWhyKeepsTheRowsOrOffersAReload() throws Exception {
        open(StandInServer.DRIVER, "line");
        SharedPrefsUtil.setToken(RuntimeEnvironment.getApplication(), "expired");
        pull(lines);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(), shown().contains("速达专线\n"));

        server.login(StandInServer.DRIVER);
        server.reachable(false);
        pull(lines);
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        tabTo(1);
        assertTrue(shown(), shown().contains("重新加载\n") && !shown().contains("下沙快运仓\n"));

        server.reachable(true);
        click(warehouses.findViewById(R.id.loadinglayout_reload));
        server.awaitIdle();
        assertTrue(shown(), shown().contains("下沙快运仓\n"));
    }

    @Test
    public void theLinesStartWhereTheDriverIsAndAreFilteredAndSorted() {
        openAt("29.90,121.85,浙江省,宁波市,宁波市北仑区");
        String shown = shown();
        assertTrue(shown, shown.contains("宁波市\n目的地\n智能排序\n") && shown.contains("甬广物流\n浙江省-宁波市 → 广东省-广州市\n60次浏览　距我"));
        assertFalse(shown, shown.contains("速达专线\n"));

        filter(lines, 0, "全国");
        filter(lines, 2, "点击量优先");
        shown = shown();
        assertTrue(shown, shown.contains("全国\n目的地\n点击量优先\n"));
        assertTrue(shown, shown.indexOf("京杭快线\n") < shown.indexOf("速达专线\n") && shown.indexOf("速达专线\n") < shown.indexOf("甬广物流\n"));

        filter(lines, 1, "北京市");
        shown = shown();
        assertTrue(shown, shown.contains("全国\n北京市\n") && shown.contains("京杭快线\n"));
        assertFalse(shown, shown.contains("速达专线\n") || shown.contains("甬广物流\n"));
    }

    @Test
    public void theWarehousesStartWhereTheDriverIsAndAreFilteredAndSorted() {
        openAt("29.90,121.85,浙江省,宁波市,宁波市北仑区");
        tabTo(1);
        String shown = shown();
        assertTrue(shown, shown.contains("宁波市\n三方物流\n智能排序\n") && shown.contains("北仑快运物流\n"));
        assertFalse(shown, shown.contains("下沙快运仓\n"));

        filter(warehouses, 0, "全国");
        filter(warehouses, 2, "邀请量优先");
        shown = shown();
        assertTrue(shown, shown.indexOf("北仑快运物流\n") < shown.indexOf("下沙快运仓\n"));

        filter(warehouses, 0, "浙江省", "杭州市");
        filter(warehouses, 1, "仓储物流");
        shown = shown();
        assertTrue(shown, shown.contains("杭州市\n仓储物流\n邀请量优先\n") && shown.contains("下沙快运仓\n"));
        assertFalse(shown, shown.contains("北仑快运物流\n"));
    }

    @Test
    public void rowsOpenTheirPagesAndTakeTheCountAndDistanceThePageSends() {
        open(StandInServer.DRIVER, "line");
        click(row(lines, 1));
        Intent line = next(main);
        assertEquals(LineInfoActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("102", line.getStringExtra("uuid"));
        assertEquals(0, line.getIntExtra("type", -1));
        assertEquals(1, line.getIntExtra("position", -1));
        assertTrue(line.getBooleanExtra("zhidin", false));

        // The first event sets the row's count to 401. The second carries count 0 with juli
        // "12.5", and the row still shows 401 with the distance added.
        EventBus.getDefault().post(new ZhuanxianCountEvent(0, 1, 401));
        ZhuanxianCountEvent far = new ZhuanxianCountEvent(0, 1, 0);
        far.juli = "12.5";
        EventBus.getDefault().post(far);
        EventBus.getDefault().post(new ZhuanxianCountEvent(1, 0, 999));
        server.awaitIdle();
        String shown = shown();
        assertTrue(shown, shown.contains("京杭快线\n浙江省-杭州市 → 北京市-北京市\n401次浏览　距我12.5km\n"));

        tabTo(1);
        click(row(warehouses, 0));
        line = next(main);
        assertEquals("201", line.getStringExtra("uuid"));
        assertEquals(1, line.getIntExtra("type", -1));
    }

    @Test
    public void aRowsNumbersAreOfferedAndTheChosenOneRecordedAndDialled() {
        open(StandInServer.DRIVER, "line");
        // The call dialog offers four numbers. The chosen one is dialled and recorded with the
        // row's targetId and category "2" for a line.
        click(row(lines, 0).findViewById(R.id.findzhuanxina_item_call));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择拨打号码", d.getTitleView().getText().toString());
        assertEquals(4, d.getItems().size());
        pick("4008880001");
        assertEquals("tel:4008880001", next(main).getData().toString());
        JSONObject call = lastCall();
        assertEquals("4008880001", call.getString("callPhone"));
        assertEquals("1", call.getString("targetId"));
        assertEquals("2", call.getString("category"));

        tabTo(1);
        click(row(warehouses, 1).findViewById(R.id.findzhuanxina_item_call));
        pick("057489990001");
        assertEquals("tel:057489990001", next(main).getData().toString());
        assertEquals("2", lastCall().getString("targetId"));
    }

    @Test
    public void aDriverWithoutACompleteProfileIsSentToCompleteIt() {
        open(StandInServer.NEW_DRIVER, "line");
        click(row(lines, 0).findViewById(R.id.findzhuanxina_item_call));
        assertEquals("完善个人信息后才能拨打电话", dialog());
        Steps.confirm();
        assertEquals(AccountInfoActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void thePriceReferenceOpensItsPage() {
        open(StandInServer.DRIVER, "line");
        click(tab.getView().findViewById(R.id.zhaozhuanxian_jiamu));
        Intent page = next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("价目参照", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/pricelist.html"));
        assertFalse(page.getBooleanExtra("show", true));
    }
}
