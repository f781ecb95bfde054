// Stand-in for TextBannerView (com.superluo.textbannerlibrary), which no registry here serves.
// Own small code written from the app's calls: a one-line text view that shows the given items one
// at a time, moving on every few seconds while animating, and reports a tap on the one shown.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {
    private static final long INTERVAL_MS = 3000;

    private final List<String> datas = new ArrayList<>();
    private int position;
    private boolean running;
    private ITextBannerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || datas.isEmpty()) return;
            show((position + 1) % datas.size());
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            if (listener != null && !datas.isEmpty()) listener.onItemClick(datas.get(position), position);
        });
    }

    public void setDatas(List<String> items) {
        datas.clear();
        if (items != null) datas.addAll(items);
        show(0);
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        if (running) return;
        running = true;
        postDelayed(next, INTERVAL_MS);
    }

    public void stopViewAnimator() {
        running = false;
        removeCallbacks(next);
    }

    private void show(int index) {
        position = index;
        setText(datas.isEmpty() ? "" : datas.get(index));
    }
}
