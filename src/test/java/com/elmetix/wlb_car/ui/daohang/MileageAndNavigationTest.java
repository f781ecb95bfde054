package com.elmetix.wlb_car.ui.daohang;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Steps.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.StandInServer;
import com.elmetix.wlb_car.event.DaohangEvent;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.util.Utils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Mileage (straight line and driving routes) and the navigation search, with the map web calls answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MileageAndNavigationTest {
    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Registered on the default EventBus for the duration of each test; posted.last returns the
     * newest event of a type, or null.
     */
    @Rule
    public final Steps.Posted posted = new Steps.Posted();

    /**
     * Only the first test sets wlb.location, and clearing it here keeps it from affecting the next
     * test.
     */
    @After
    public void noFix() {
        System.clearProperty("wlb.location");
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        server.login(StandInServer.DRIVER);
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        server.awaitIdle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The row's click has to start a screen before answer can return a result to it.
     */
    private static void pick(Activity a, int row, String address) {
        click(a.findViewById(row));
        answer(a, new Intent().putExtra("address", address));
    }

    /**
     * Only the "公里" suffix is removed; an empty label or other text would make parseDouble throw
     * NumberFormatException.
     */
    private static double km(String label) {
        return Double.parseDouble(label.replace("公里", ""));
    }

    // ---- LichengActivity ----------------------------------------------------------------------

    @Test
    public void theStartIsWhereTheDriverIsAndTheEndIsPicked() {
        System.setProperty("wlb.location", "30.2741,120.1551,浙江省,杭州市,浙江省杭州市西湖区");
        LichengActivity a = open(LichengActivity.class, new Intent());
        pick(a, R.id.licheng_end_rela, "上海市-上海市");

        // The expected prefix is matched character for character, including the separator between
        // the province and the city.
        assertTrue(text(a, R.id.licheng_startadd), text(a, R.id.licheng_startadd).startsWith("浙江省一杭州市"));
        assertEquals("上海市-上海市", text(a, R.id.licheng_endadd));
    }

    @Test
    public void theStraightLineKilometresBetweenTheTwoAddressesAreShown() {
        LichengActivity a = open(LichengActivity.class, new Intent());
        pick(a, R.id.licheng_start_rela, "浙江省-杭州市");
        pick(a, R.id.licheng_end_rela, "上海市-上海市");
        click(a.findViewById(R.id.licheng_jisuan));
        server.awaitIdle();

        double km = km(text(a, R.id.licheng_gongli));
        // Checked as a range rather than an exact value, since only a straight-line distance
        // between the two cities is expected.
        assertTrue(text(a, R.id.licheng_gongli), km > 150 && km < 180);

        pick(a, R.id.licheng_end_rela, "杭州东站");
        click(a.findViewById(R.id.licheng_jisuan));
        server.awaitIdle();
        // After the end changes to the station, the same button gives about 5.8, accepted within
        // 0.1.
        assertEquals(5.8, km(text(a, R.id.licheng_gongli)), 0.1);
    }

    @Test
    public void anAddressTheMapDoesNotKnowGivesNoDistance() {
        LichengActivity a = open(LichengActivity.class, new Intent());
        pick(a, R.id.licheng_start_rela, "浙江省-杭州市");
        pick(a, R.id.licheng_end_rela, "西藏自治区-那曲市");
        click(a.findViewById(R.id.licheng_jisuan));
        server.awaitIdle();

        assertEquals("请求失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.licheng_gongli));
    }

    // ---- LichengJisuanActivity ----------------------------------------------------------------

    private LichengJisuanActivity routes() {
        // Opens the route screen with both ends already given as extras, so the searches start
        // during setup.
        return open(LichengJisuanActivity.class, new Intent().putExtra("startadd", "浙江省-杭州市").putExtra("endadd", "上海市-上海市"));
    }

    @Test
    public void theRoutesOfTheThreePoliciesAreSearchedForTheCargosCities() {
        LichengJisuanActivity a = routes();

        String fastest = text(a, R.id.lichengjisuan_zuishaogongli);
        assertTrue(fastest, km(fastest) > 150 && km(fastest) < 180);
        assertEquals(fastest, text(a, R.id.lichengjisuan_zuiduangongli));
        assertEquals(fastest, text(a, R.id.lichengjisuan_gaosugongli));
        assertEquals("浙江省 杭州市", text(a, R.id.lichengjisuan_staraddress));

        // A result built by hand with three routes of 8000, 5000 and 6000 metres, fed straight to
        // the callback.
        DrivingRouteResult several = new DrivingRouteResult();
        several.error = SearchResult.ERRORNO.NO_ERROR;
        for (int metres : new int[]{8000, 5000, 6000}) {
            // Overriding getDistance is enough for the screen to read a length without a real
            // route; each instance captures its own loop value.
            several.getRouteLines().add(new DrivingRouteLine() {
                @Override
                public int getDistance() {
                    return metres;
                }
            });
        }
        a.onGetDrivingRouteResult(several);
        // The expected text is derived from 5000, the smallest of the three, so the panel must
        // show the shortest route rather than the first or the last one.
        assertEquals(Utils.getGongli(5000) + "公里", text(a, R.id.lichengjisuan_gaosugongli));
    }

    @Test
    public void pickingBothEndsSearchesAgain() {
        LichengJisuanActivity a = open(LichengJisuanActivity.class, new Intent());
        pick(a, R.id.lichengjisuan_startrela, "浙江省-宁波市");
        // With only the start picked, no search runs yet and the label keeps "0公里".
        assertEquals("0公里", text(a, R.id.lichengjisuan_zuishaogongli));
        pick(a, R.id.lichengjisuan_endrela, "上海市-上海市");
        // Picking the second end starts the search, so the test waits for its answer before
        // reading.
        server.awaitIdle();

        assertEquals("浙江省 宁波市", text(a, R.id.lichengjisuan_staraddress));
        double km = km(text(a, R.id.lichengjisuan_zuiduangongli));
        assertTrue(km > 120 && km < 180);
    }

    @Test
    public void choosingAPanelSelectsAndColoursIt() {
        LichengJisuanActivity a = routes();
        click(a.findViewById(R.id.lichengjisuan_zuiduanlinear));

        assertTrue(a.findViewById(R.id.lichengjisuan_zuiduanlinear).isSelected());
        assertFalse(a.findViewById(R.id.lichengjisuan_zuishaolinear).isSelected());
        // The selected panel's distance turns to the primary colour, while the other panels stay
        // black.
        int primary = ContextCompat.getColor(a, R.color.colorPrimary);
        assertEquals(primary, ((TextView) a.findViewById(R.id.lichengjisuan_zuiduangongli)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.black), ((TextView) a.findViewById(R.id.lichengjisuan_zuishaogongli)).getCurrentTextColor());
    }

    @Test
    public void theCostIsTheFeeTimesTheKilometresAndNoFeeOpensTheKeyboard() {
        LichengJisuanActivity a = routes();
        // The dialog count before the tap, used to prove that an empty fee opens no cost dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(a.findViewById(R.id.lichengjixuan_jisuan));
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        ((EditText) a.findViewById(R.id.lichengjisuan_feiyong)).setText("2.5");
        click(a.findViewById(R.id.lichengjixuan_jisuan));

        // The expected cost is the shown kilometres times the fee of 2.5; for example, 165.3 km
        // gives 413.25 before Utils.getPrice formats it.
        String cost = Utils.getPrice(km(text(a, R.id.lichengjisuan_zuishaogongli)) * 2.5);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("总费用大约 " + cost + " 元", message.getText().toString());
    }

    // ---- DaoHangSeachActivity -----------------------------------------------------------------

    private static List<Object> rows(Activity a) {
        // Reads the adapter's items, not its views, so rows can be compared without any layout.
        ListView list = a.findViewById(R.id.suosou_listview);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i));
        return rows;
    }

    @Test
    public void theSearchHistoryIsShownNewestFirstAndCanBeCleared() {
        // The preference file and key names are used exactly as the screen reads them; entries are
        // comma-separated, each followed by a comma.
        RuntimeEnvironment.getApplication().getSharedPreferences("histiory", Context.MODE_PRIVATE).edit()
                .putString("history_text", "杭州东站,上海虹桥站,").commit();
        DaoHangSeachActivity a = open(DaoHangSeachActivity.class, new Intent());
        // Position 0 is the heading row, and the stored entries follow in reverse order, so the
        // newest comes first.
        assertEquals(List.of("搜索历史", "上海虹桥站", "杭州东站"), rows(a));

        click(a.findViewById(R.id.suosou_clear));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, a single placeholder row is left.
        assertEquals(List.of("没有搜索历史"), rows(a));
    }

    @Test
    public void aHistoryTapBeforeAnyAnswerOrOneThatFailsLeavesTypingToListPlaces() {
        RuntimeEnvironment.getApplication().getSharedPreferences("histiory", Context.MODE_PRIVATE).edit()
                .putString("history_text", "杭州东站,").commit();
        DaoHangSeachActivity a = open(DaoHangSeachActivity.class, new Intent());
        // With the server unreachable, neither the typing nor the tap on history row 1 can get an
        // answer.
        server.reachable(false);
        ((EditText) a.findViewById(R.id.suosou_edit)).setText("杭州");
        ((ListView) a.findViewById(R.id.suosou_listview)).performItemClick(null, 1, 1);
        server.awaitIdle();
        assertFalse(a.isFinishing());

        server.reachable(true);
        ((EditText) a.findViewById(R.id.suosou_edit)).setText("杭州东");
        server.awaitIdle();
        // Once the server is reachable again, typing replaces the history with the matching
        // places.
        assertEquals(List.of("杭州东站"), rows(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void placesAreSuggestedWhileTyping() {
        DaoHangSeachActivity a = open(DaoHangSeachActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.suosou_edit)).setText("杭州");
        server.awaitIdle();

        assertTrue(rows(a).toString(), rows(a).containsAll(List.of("杭州东站", "杭州市")));
    }

    @Test
    public void pickingASuggestionPostsThePlaceAndKeepsIt() {
        DaoHangSeachActivity a = open(DaoHangSeachActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.suosou_edit)).setText("杭州东站");
        server.awaitIdle();
        ListView list = a.findViewById(R.id.suosou_listview);
        // Position 0 is the first suggestion, since the list no longer has a heading row.
        list.performItemClick(null, 0, 0);

        DaohangEvent event = posted.last(DaohangEvent.class);
        assertEquals("杭州东站", event.result.getName());
        assertEquals(30.2906, event.result.getLocation().getLat(), 0.0001);
        // The picked place is also saved to the history, with its trailing comma.
        assertEquals("杭州东站,", RuntimeEnvironment.getApplication().getSharedPreferences("histiory", Context.MODE_PRIVATE).getString("history_text", ""));
        assertTrue(a.isFinishing());
    }
}
