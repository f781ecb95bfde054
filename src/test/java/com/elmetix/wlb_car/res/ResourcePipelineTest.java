/*
 * Inflates one of the app's layouts in a created Activity under AppTheme. It checks that the
 * generated R ids, the layout's root view and the theme's primary color all resolve while the app
 * runs.
 */
package com.elmetix.wlb_car.res;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.elmetix.wlb_car.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own layouts, ids and theme reach the running app through aapt's R and resources.ap_. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void inflatesTheQrCodeLineRowWithTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(activity);
        // With attachToRoot false, the parent only supplies layout params, so the returned view is
        // the layout's root TextView.
        TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.qrcode_flow, parent, false);
        assertEquals(R.id.qrcode_line, row.getId());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary, null), row.getCurrentTextColor());
        // Pins the numeric value of R.id.toolbar_back, so any resource change that renumbers ids
        // fails here.
        assertEquals(0x7f090701, R.id.toolbar_back);
    }
}
