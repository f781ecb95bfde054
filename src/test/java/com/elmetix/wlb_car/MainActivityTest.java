/*
 * Robolectric tests of MainActivity reached as the app reaches it: StartActivity is built with the
 * driver signed in, and the intent it starts next is used to build MainActivity. Every step that
 * makes calls or posts events is followed by the StandInServer rule's awaitIdle before anything is
 * checked. The wlb.location property carries a latitude, longitude, province, city and place that
 * the assertions expect to see again; it is set before each test and cleared after. The
 * Steps.Posted rule is asked for the last ZhaohuoEvent posted during the test.
 */
package com.elmetix.wlb_car;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.LocationClient;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.ZhaohuoEvent;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.ui.main.CargoFragment;
import com.elmetix.wlb_car.ui.main.WodeFragment;
import com.elmetix.wlb_car.ui.main.ZhaoZhuanxianFragment;
import com.elmetix.wlb_car.ui.main.ZhaohuoItemFragment;
import com.elmetix.wlb_car.ui.start.StartActivity;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.yokeyword.fragmentation.SupportFragment;

/** The main screen: its bottom bar, the orders tab's unread badge and the area of the first location fix. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    private MainActivity main;
    private BottomBar bar;

    @Before
    public void open() {
        // Granted before any screen is built, so location permission is already held when the
        // screens start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("wlb.location", "30.2906,120.2126,浙江省,杭州市,杭州东站");
        server.login(StandInServer.DRIVER);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        server.awaitIdle();
        // MainActivity gets the exact intent StartActivity fired, so any extras StartActivity put
        // on it arrive as in the app.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        server.awaitIdle();
        bar = main.findViewById(R.id.main_bottombar);
    }

    @After
    public void noFix() {
        System.clearProperty("wlb.location");
    }

    @Test
    public void theBottomBarShowsEachTabAlone() {
        Class<?>[] tabs = {CargoFragment.class, ZhaohuoItemFragment.class, ZhaoZhuanxianFragment.class, WodeFragment.class};
        // Item 0 comes last so that returning to it from another tab is checked, not just its
        // state at start.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(bar.getItem(i));
            server.awaitIdle();
            // Relies on tabs[j] being the fragment behind bar item j: only the clicked one may be
            // visible.
            for (int j = 0; j < tabs.length; j++) {
                @SuppressWarnings("unchecked")
                SupportFragment tab = main.findFragment((Class<SupportFragment>) tabs[j]);
                assertEquals(tabs[j].getSimpleName() + " with tab " + i, i == j, !tab.isHidden());
            }
            assertTrue(bar.getItem(i).isSelected());
        }
    }

    @Test
    public void theOrdersTabCountsTheUnreadOrders() {
        // The tab's texts are its label and a badge of 2 from the seeded orders.
        assertEquals("订单\n2\n", texts(bar.getItem(1)));
        // Changes the store directly; the badge changes only after the event below and the calls
        // that follow it.
        server.server().store().table("orders").forEach(o -> o.put("read", false));
        EventBus.getDefault().post(new MainYunshuEvent());
        server.awaitIdle();
        // With every order's read flag false, the badge line is gone and only the label remains.
        assertEquals("订单\n", texts(bar.getItem(1)));
    }

    @Test
    public void theFirstFixGivesTheArea() {
        // "area" is both the preferences file and the key; the value is the property's province
        // and city joined by a dash.
        assertEquals("浙江省-杭州市", RuntimeEnvironment.getApplication().getSharedPreferences("area", 0).getString("area", null));
        assertEquals("浙江省-杭州市", posted.last(ZhaohuoEvent.class).area);
        assertEquals(30.2906, App.getIntence().getBdLocation().getLatitude(), 1e-6);

        // Kept before the destroy so the same client can be started again afterwards.
        LocationClient client = main.mLocationClient;
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        System.setProperty("wlb.location", "31.2304,121.4737,上海市,上海市,人民广场");
        client.start(); // the client's next scan
        shadowOf(Looper.getMainLooper()).idle();
        // After the screen is destroyed, a scan reporting another place leaves the saved latitude
        // at the first one.
        assertEquals(30.2906, App.getIntence().getBdLocation().getLatitude(), 1e-6);
    }
}
