/*
 * Tests for two screens that lead into the cargo detail: a shipper's card with his open cargo, and
 * the driver's quote list. Each test signs in the driver, launches the screen with its intent,
 * checks the shown text, taps the first row and checks through opensCargo that ZhaohuoInfoActivity
 * was started with the expected demandId.
 */
package com.elmetix.wlb_car.ui;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.next;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.ui.zhaohuo.BaojiaItemActivity;
import com.elmetix.wlb_car.ui.zhaohuo.HuoZhuInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that open the cargo detail: the shipper's card and my quotes. */
@RunWith(RobolectricTestRunner.class)
public class ShipperCardAndQuotesTest {
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * setClass changes and returns the caller's intent, so the extras put in by the test travel as
     * the launch intent.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        server.login(StandInServer.DRIVER);
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    /**
     * Asserts on the intent that next reports for a: it must target the cargo detail and carry
     * this demandId.
     */
    private static void opensCargo(Activity a, String id) {
        Intent detail = next(a);
        assertEquals(ZhaohuoInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("demandId"));
    }

    @Test
    public void theShippersCardShowsHimAndHisOpenCargo() {
        HuoZhuInfoActivity a = open(HuoZhuInfoActivity.class, new Intent().putExtra("uuid", "2"));
        String shown = texts(a);

        assertTrue(shown, shown.contains("王老板\n杭州顺达物流有限公司\n"));
        assertTrue(shown, shown.contains("TA的货源（2）\n杭州 → 上海\n钢材\n杭州 → 北京\n服装\n"));
        // The first child of the cargo list is the Hangzhou to Shanghai row, matching demand id 1.
        click(((ViewGroup) a.findViewById(R.id.huozhuinfo_cargolist)).getChildAt(0));
        opensCargo(a, "1");
    }

    @Test
    public void myQuotesListTheCargoWithMyOfferAndOpenIt() {
        BaojiaItemActivity a = open(BaojiaItemActivity.class, new Intent());
        String shown = texts(a);

        assertTrue(shown, shown.contains("杭州 → 上海\n钢材\n我的报价：重货180元/吨 总价5400元\n"));
        // Only children the RecyclerView has laid out exist, and the first of them is the quoted
        // cargo.
        click(((RecyclerView) a.findViewById(R.id.recycle)).getChildAt(0));
        opensCargo(a, "1");
    }
}
