/*
 * Test of the order search screen. A two-entry keyword history is stored before launch, then the
 * second history tag, the second period tag and the search button are tapped in that order. The
 * test checks the OrderSearchEvent the screen posts, that the picked keyword moved to the front of
 * the stored history, that the search field shows it, and that the screen closes.
 */
package com.elmetix.wlb_car.ui.guiji;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.OrderSearchEvent;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The order search: a keyword (typed or from the history) and a period go back to the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {
    /**
     * Collects the events posted during the test, so the search result can be read after the
     * screen finishes.
     */
    @Rule
    public final Steps.Posted posted = new Steps.Posted();

    @Test
    public void aHistoryKeywordAndAPeriodArePostedAndTheKeywordMovesToTheFront() {
        Context context = RuntimeEnvironment.getApplication();
        // Wrapped in an ArrayList so the history handed to setHistoryData can be changed.
        SharedPrefsUtil.setHistoryData(context, new ArrayList<>(Arrays.asList("杭州", "CO2024000002")));
        OrderSearchActivity a = Robolectric.setupActivity(OrderSearchActivity.class);
        assertTrue(texts(a).contains("最近一周\n最近一月\n最近两月\n最近三月\n"));

        TagFlowLayout history = a.findViewById(R.id.ordersearch_history);
        // Tag 1 is "CO2024000002", the second stored entry.
        click(history.getTagViewList().get(1));
        TagFlowLayout periods = a.findViewById(R.id.ordersearch_tims);
        // Tag 1 is the second of the four periods listed above.
        click(periods.getTagViewList().get(1));
        click(a.findViewById(R.id.search_sousuo));

        OrderSearchEvent event = posted.last(OrderSearchEvent.class);
        assertEquals("CO2024000002", event.getName());
        // The second period tag is expected to post a time of 2.
        assertEquals(2, event.getTime());
        // The picked keyword moves from second to first, and the other entry keeps its place after
        // it.
        assertEquals(Arrays.asList("CO2024000002", "杭州"), SharedPrefsUtil.getHistoryData(context));
        assertEquals("CO2024000002", ((EditText) a.findViewById(R.id.search_edit)).getText().toString());
        assertTrue(a.isFinishing());
    }
}
