package com.elmetix.wlb_car.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elmetix.wlb_car.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Steps of a user the screen tests share: confirm a dialog, answer a picker, see what a screen posted. */
public final class Steps {
    private Steps() {
    }

    /** Presses 确定 on the dialog shown last. */
    public static void confirm() {
        Screens.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** Answers the screen the activity started last as a picker does (RESULT_OK with these extras); returns what was started. */
    public static Intent answer(Activity activity, Intent result) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** Types the text into the field of the dialog shown last and presses its view confirm (e.g. a quote). */
    public static void fill(int field, String text, int confirm) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(field)).setText(text);
        Screens.click(d.findViewById(confirm));
    }

    /** Lays the screen out on a small phone and drags the list up to its end, as a finger does. */
    public static void scrollToEnd(RecyclerView list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1000);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 41, MotionEvent.ACTION_UP, x, y - 4000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events posted on the app's EventBus during a test (a JUnit rule). */
    public static class Posted extends ExternalResource {
        private final List<BaseEvent> events = new ArrayList<>();

        @Override
        protected void before() {
            EventBus.getDefault().register(this);
        }

        @Override
        protected void after() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void on(BaseEvent event) {
            events.add(event);
        }

        /** The last posted event of the type, or null. */
        public <T extends BaseEvent> T last(Class<T> type) {
            for (int i = events.size() - 1; i >= 0; i--) if (type.isInstance(events.get(i))) return type.cast(events.get(i));
            return null;
        }
    }
}
