// Stand-in for the Baidu trace SDK (com.baidu.trace), which no registry here serves. Own small
// code written from the app's calls: no trace service is here: starting the trace and the gathering are
// reported as done (status 0) on the main thread, and nothing is uploaded.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private final Handler main = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherIntervalSeconds, int packIntervalSeconds) {
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        main.post(() -> listener.onStartTraceCallback(0, "started"));
    }

    public void startGather(final OnTraceListener listener) {
        main.post(() -> listener.onStartGatherCallback(0, "started"));
    }
}
