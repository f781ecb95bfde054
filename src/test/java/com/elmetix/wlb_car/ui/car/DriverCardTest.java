/*
 * Tests for the driver card opened with carUserId 1. Before each test, open grants the location
 * and storage permissions, sets the wlb.location system property, signs the driver in and waits
 * for the card's data. The tests then check the shown driver, vehicle and distance, the tab
 * switching, the trace intent's coordinates, what happens to a location client after the screen is
 * destroyed, and the share action's toast.
 */
package com.elmetix.wlb_car.ui.car;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.LocationClient;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The driver card as the "me" tab opens it: located, loaded from the stand-in, tabs, trace and share. */
@RunWith(RobolectricTestRunner.class)
public class DriverCardTest {
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * The card built in open and shared by the tests that follow.
     */
    private ZhaocarInfoActivity a;

    @Before
    public void open() {
        // Granted up front, so that the screen does not stop at a permission request during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before the activity is built, because the distance shown is asserted with this
        // property in place.
        System.setProperty("wlb.location", "30.2906,120.2126,浙江省,杭州市,杭州东站");
        server.login(StandInServer.DRIVER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaocarInfoActivity.class).putExtra("carUserId", "1");
        a = Robolectric.buildActivity(ZhaocarInfoActivity.class, intent).setup().get();
        server.awaitIdle();
    }

    @After
    public void noFix() {
        // System properties last for the whole JVM, so clearing the property keeps it from
        // reaching later tests.
        System.clearProperty("wlb.location");
    }

    @Test
    public void theDriverVehicleDistanceAndTabsAreShown() {
        String shown = texts(a);

        assertTrue(shown, shown.contains("张师傅\n浙A12345 / 9.6米 厢式"));
        assertTrue(shown, shown.contains("距我5.8km"));
        assertTrue(shown, shown.contains("浙江省杭州市西湖区"));
        assertTrue(shown, shown.contains("常跑线路（2）\n评价记录（1）"));
    }

    @Test
    public void theTabsSwitchPagesAndTheTraceOpensAtTheVehicle() {
        click(a.findViewById(R.id.zhaocarinfo_pingjia));
        // The evaluation tab is page 1 of the pager, and its label is also expected to be
        // selected.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.zhaocarinfo_viewpager)).getCurrentItem());
        assertTrue(a.findViewById(R.id.zhaocarinfo_pingjia).isSelected());

        click(a.findViewById(R.id.zhaocarinfo_tracerela));
        Intent trace = next(a);
        assertEquals(TraceActivity.class.getName(), trace.getComponent().getClassName());
        // The coordinates are compared within 0.00001 because the extras are doubles.
        assertEquals(30.2741, trace.getDoubleExtra("lat", 0), 0.00001);
        assertEquals(120.1551, trace.getDoubleExtra("lng", 0), 0.00001);
        assertEquals("浙江省杭州市西湖区", trace.getStringExtra("address"));
    }

    /**
     * Nothing is asserted here. The test passes if no exception is thrown while the main looper
     * runs after the destroyed card's client is started again.
     */
    @Test
    public void aFixThatComesAfterLeavingBeforeTheFirstOneIsNotHeard() {
        // Cleared so that the card's first scan finds no location.
        System.clearProperty("wlb.location");
        ActivityController<ZhaocarInfoActivity> card = Robolectric.buildActivity(ZhaocarInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhaocarInfoActivity.class).putExtra("carUserId", "1")).setup();
        server.awaitIdle();
        // The client is kept so that it can still be driven after destroy.
        LocationClient client = card.get().mLocationClient;
        card.destroy();

        System.setProperty("wlb.location", "30.2906,120.2126,浙江省,杭州市,杭州东站");
        client.start(); // the client's next scan
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingTheCardSaysNoShareAppIsHere() {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        server.awaitIdle();

        // The expected toast is the one telling that no share app is available.
        assertEquals("没有可用的分享应用", ShadowToast.getTextOfLatestToast());
    }
}
