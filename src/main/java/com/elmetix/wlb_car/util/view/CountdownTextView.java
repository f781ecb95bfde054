/*
 * Keeps the remaining seconds in a field that one Runnable counts down by posting itself on the
 * view's queue. init sets the format and seconds and shows them, start begins ticking, and cancel
 * or detaching stops it; when the count is used up the listener gets onFinish once.
 */
package com.elmetix.wlb_car.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows a countdown inside a text: {@link #init} takes a format with one %s and the seconds left,
 * {@link #start} ticks once a second, and at zero the countdown interface is called.
 */
public class CountdownTextView extends AppCompatTextView {

    private String format = "%s";
    private long seconds;
    private CountDownInterFace countDownInterFace;
    /**
     * Each tick shows the current value, then decrements and reposts: from 3 the ticks show 3, 2
     * and 1 a second apart, and the fourth tick calls onFinish without reposting.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds <= 0) {
                if (countDownInterFace != null) {
                    countDownInterFace.onFinish();
                }
                return;
            }
            show();
            seconds--;
            postDelayed(this, 1000);
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String format, long seconds) {
        // Stops a running countdown so its old ticks cannot overwrite the new value.
        cancel();
        this.format = format;
        this.seconds = seconds;
        show();
    }

    /** Starts ticking after delayMillis. */
    public void start(int delayMillis) {
        // Removing first keeps a single tick chain running even if start is called twice.
        removeCallbacks(tick);
        postDelayed(tick, delayMillis);
    }

    public void cancel() {
        removeCallbacks(tick);
    }

    public void setCountDownInterFace(CountDownInterFace countDownInterFace) {
        this.countDownInterFace = countDownInterFace;
    }

    private void show() {
        long s = Math.max(seconds, 0);
        // The inner text is hours, minutes and seconds, e.g. 3725 seconds gives 1小时02分05秒, which
        // then fills the caller's %s.
        setText(String.format(format, String.format(Locale.CHINA, "%d小时%02d分%02d秒", s / 3600, s % 3600 / 60, s % 60)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No more ticks are posted once the view leaves the window.
        cancel();
    }

    public interface CountDownInterFace {
        void onFinish();
    }
}
