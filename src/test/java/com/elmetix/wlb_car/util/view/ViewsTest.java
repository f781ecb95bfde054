/*
 * Exercises the app's own views on a plain Activity themed with AppTheme, so no app screen is
 * needed. LoadingLayout shows either its content or one status view at a time. CountdownTextView
 * ticks on the main looper, and the test advances that looper by hand. PayDialog hands on the
 * password once six digits are typed. BaojiaDialog writes its fields into the request it was given
 * and closes, but only when a price is entered.
 */
package com.elmetix.wlb_car.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOfferRequest;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.elmetix.wlb_car.util.view.pay.PayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The rules of the app's own views and dialogs that screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsTest {

    /**
     * Rebuilt for each test, so views and dialogs never share a window.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the app's theme to the views and dialogs built on this plain activity.
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void loadingLayoutShowsOneStateAtATime() {
        LoadingLayout layout = new LoadingLayout(activity);
        View content = new TextView(activity);
        layout.addView(content);
        activity.setContentView(layout);
        List<View> reloads = new ArrayList<>();
        layout.setOnReloadListener(reloads::add);

        layout.setStatus(LoadingLayout.Loading);
        assertEquals(View.GONE, content.getVisibility());
        // Index 0 is the content added above, so child 1 is the status view the layout adds for
        // Loading.
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

        layout.setStatus(LoadingLayout.Error);
        // The error text can be set after the status and still shows in the status view's text.
        layout.setErrorText("服务器开小差了");
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("服务器开小差了", ((TextView) layout.findViewById(R.id.loadinglayout_text)).getText().toString());
        layout.findViewById(R.id.loadinglayout_reload).performClick();
        // Clicking the reload button calls the listener once, with the clicked view.
        assertEquals(1, reloads.size());

        // Here the empty text is set before switching to Empty, and it shows as well.
        layout.setEmptyText("暂无订单");
        layout.setStatus(LoadingLayout.Empty);
        assertEquals("暂无订单", ((TextView) layout.findViewById(R.id.loadinglayout_text)).getText().toString());

        layout.setStatus(LoadingLayout.Success);
        assertEquals(View.VISIBLE, content.getVisibility());
        // On Success the content is visible again and the status text is no longer shown.
        assertFalse(layout.findViewById(R.id.loadinglayout_text).isShown());
    }

    @Test
    public void countdownReachesZeroAndCallsBack() {
        CountdownTextView view = new CountdownTextView(activity);
        activity.setContentView(view);
        boolean[] finished = {false};
        // Two seconds with a "%s" format. The initial text below already shows 0小时00分02秒, before
        // start is called.
        view.init("剩余时间：%s", 2);
        view.setCountDownInterFace(() -> finished[0] = true);
        assertEquals("剩余时间：0小时00分02秒", view.getText().toString());
        view.start(0);

        // After 1.5 s one tick has passed, so 01秒 shows and the finish callback has not run yet.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("剩余时间：0小时00分01秒", view.getText().toString());
        assertFalse(finished[0]);
        // One more second reaches zero, and the callback runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(finished[0]);
    }

    @Test
    public void payDialogHandsOnTheSixDigitPasswordAndShowsTheAnswer() {
        List<String> passwords = new ArrayList<>();
        boolean[] succ = {false};
        PayDialog dialog = new PayDialog(activity, "退还运费：¥100.0", new PayDialog.PayInterface() {
            @Override
            public void onSucc() {
                succ[0] = true;
            }

            @Override
            public void Payfinish(String pass) {
                passwords.add(pass);
            }
        });
        dialog.show();
        EditText edit = dialog.findViewById(R.id.pay_edit);
        // Five digits hand on nothing. The sixth digit hands on the whole password once.
        edit.setText("12345");
        assertTrue(passwords.isEmpty());
        edit.setText("123456");
        assertEquals(List.of("123456"), passwords);

        // Showing an error also empties the input, ready for the next try.
        dialog.setErrorText("支付密码错误");
        assertEquals("支付密码错误", ((TextView) dialog.findViewById(R.id.pay_error)).getText().toString());
        assertEquals("", edit.getText().toString());

        // setSucc switches the dialog to its success state, and its button calls onSucc.
        dialog.setSucc();
        dialog.findViewById(R.id.pay_succ_btn).performClick();
        assertTrue(succ[0]);
    }

    @Test
    public void baojiaDialogFillsTheRequestAndRefusesNoPrice() {
        CargoOfferRequest request = new CargoOfferRequest();
        request.setHeavy(120.0);
        request.setId("9");
        List<CargoOfferRequest> handed = new ArrayList<>();
        BaojiaDialog dialog = new BaojiaDialog(activity, request);
        dialog.setOnDialogClickListener(handed::add);
        dialog.show();
        EditText heavy = dialog.findViewById(R.id.baojia_heavy);
        // The weight 120.0 is shown trimmed to "120".
        assertEquals("120", heavy.getText().toString());

        heavy.setText("");
        // With no price entered, confirm hands on nothing and the dialog stays open.
        dialog.findViewById(R.id.baojia_confirm).performClick();
        assertTrue(handed.isEmpty());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.baojia_amount)).setText("3000");
        ((EditText) dialog.findViewById(R.id.baojia_memo)).setText("明早可装");
        dialog.findViewById(R.id.baojia_confirm).performClick();
        assertEquals(1, handed.size());
        assertSame(request, handed.get(0));
        // The emptied weight field is written back as null. The request's own id is left as it
        // was.
        assertNull(request.getHeavy());
        assertEquals(3000.0, request.getAmount(), 0);
        assertEquals("明早可装", request.getMemo());
        assertEquals("9", request.getId());
        // A confirmed offer is handed on as the same request object, filled in place, and the
        // dialog closes.
        assertFalse(dialog.isShowing());
    }
}
