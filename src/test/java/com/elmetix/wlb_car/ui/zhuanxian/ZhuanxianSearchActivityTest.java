/*
 * Tests the line-search screen against history seeded in shared preferences under "history"/"data"
 * before each screen is built. Stored entries are oldest first, while the list shows them newest
 * first. A search typed in, or a history row tapped, is posted as a SearchEvent and closes the
 * screen. The posted rule captures these events. Single entries and the whole history can be
 * deleted, and each deletion is written back to the store.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import static com.elmetix.wlb_car.ui.Screens.click;
import static com.elmetix.wlb_car.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.SearchEvent;
import com.elmetix.wlb_car.ui.Steps;
import com.elmetix.wlb_car.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The line search: its kept history (oldest first in the store, newest first on screen) and the search it posts. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanxianSearchActivityTest {
    /**
     * Captures the events posted during a test, so each test can read the last SearchEvent or find
     * that none was posted.
     */
    @Rule
    public final Steps.Posted posted = new Steps.Posted();
    private final Context context = RuntimeEnvironment.getApplication();
    private ZhuanxianSearchActivity a;
    private RecyclerView rows;

    @Before
    public void open() {
        // The seed has to be written before setupActivity, because the screen reads its history
        // while it is being set up.
        SharedPrefsUtil.putValue(context, "history", "data", "[\"速达\",\"京杭\",\"甬广\"]");
        a = Robolectric.setupActivity(ZhuanxianSearchActivity.class);
        rows = a.findViewById(R.id.search_recycle);
    }

    private String stored() {
        return SharedPrefsUtil.getValue(context, "history", "data", "");
    }

    @Test
    public void theHistoryIsShownNewestFirst() {
        // The stored order 速达, 京杭, 甬广 is reversed on screen, so the newest entry, 甬广, comes first.
        assertTrue(texts(a), texts(a).contains("甬广\n京杭\n速达\n"));
    }

    @Test
    public void aSearchIsKeptAndPostedAndAnEmptyOneIsRefused() {
        EditText edit = a.findViewById(R.id.search_edit);
        // Pressing search with an empty field only shows a toast: nothing is posted and the
        // history stays as seeded.
        click(a.findViewById(R.id.search_sousuo));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(posted.last(SearchEvent.class));

        edit.setText("物流");
        // The keyboard's search action works the same as the search button: the term is appended
        // to the end of the stored list, as the newest entry, and the screen finishes.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("物流", posted.last(SearchEvent.class).data);
        assertEquals("[\"速达\",\"京杭\",\"甬广\",\"物流\"]", stored());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappingAHistoryEntrySearchesIt() {
        texts(a);
        // Row 1 is 京杭, because the list shows the reversed store (index 0 is 甬广, index 1 is 京杭).
        click(rows.getChildAt(1));

        assertEquals("京杭", posted.last(SearchEvent.class).data);
        assertTrue(a.isFinishing());
    }

    @Test
    public void oneEntryOrTheWholeHistoryCanBeDeleted() {
        texts(a);
        // Row 0 is the newest entry, 甬广, so its delete button removes the last item of the stored
        // array.
        click(rows.getChildAt(0).findViewById(R.id.history_item_del));
        assertEquals("[\"速达\",\"京杭\"]", stored());
        assertTrue(texts(a).contains("京杭\n速达\n"));

        // Clearing stores an empty JSON array rather than removing the key, and the list is left
        // with no rows.
        click(a.findViewById(R.id.search_clear));
        assertEquals("[]", stored());
        texts(a);
        assertEquals(0, rows.getChildCount());
    }
}
