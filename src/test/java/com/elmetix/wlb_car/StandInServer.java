package com.elmetix.wlb_car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.server.WlbServer;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.HttpUtils;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Test helper (a JUnit rule): starts the backend stand-in on a free port for each test, points the
 * app's HTTP client at it through the wlb.server property (App read the property before the rule
 * ran, so the client is built again the way App builds it), signs a seeded user in as login does,
 * and waits until the calls in flight have answered and the main looper is idle. At the end it
 * destroys the screens the test left open, so that none of them hears a later test's events.
 */
public class StandInServer extends ExternalResource {
    /** The seeded, verified driver. */
    public static final String DRIVER = "13800000001";
    /** The seeded driver with nothing verified yet. */
    public static final String NEW_DRIVER = "13800000004";

    /** Rx work scheduled on Schedulers.io(), where the calls run, and not yet done. */
    private final AtomicInteger background = new AtomicInteger();
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private WlbServer server;

    @Override
    protected void before() {
        server = WlbServer.start(0);
        reachable(true);
        // The io scheduler runs its work through this executor, which also runs the turns that skip
        // work cancelled before it started, so each count comes back down.
        Scheduler io = Schedulers.from(work -> {
            background.incrementAndGet();
            threads.execute(() -> {
                try {
                    work.run();
                } finally {
                    background.decrementAndGet();
                }
            });
        });
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
    }

    @Override
    protected void after() {
        for (Activity screen : new ArrayList<>(ActivityController.mActivityList)) {
            if (!screen.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
        ActivityController.mActivityList.clear();
        RxJavaHooks.setOnIOScheduler(null);
        threads.shutdown();
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        server.stop();
    }

    /** The running stand-in: its state (store()), the SMS codes it kept (smsCode(phone)). */
    public WlbServer server() {
        return server;
    }

    /** Points the app's client at the stand-in, or (false) at a local port where nothing answers. */
    public void reachable(boolean up) {
        System.setProperty(HttpUtils.SERVER_PROPERTY, up ? server.url() : "http://127.0.0.1:1");
        OkGo.getInstance().setOkHttpClient(HttpUtils.buildClient());
    }

    /** Stores the seeded user's token and user, as login does. */
    public UserResponse login(String mobilePhone) {
        Context context = RuntimeEnvironment.getApplication();
        UserResponse user = JSON.parseObject(server.userJson(mobilePhone), UserResponse.class);
        SharedPrefsUtil.setToken(context, server.token(mobilePhone));
        SharedPrefsUtil.setUser(context, user);
        return user;
    }

    /**
     * Runs the main looper until no call is scheduled or in flight and nothing is left to run, five
     * checks in a row 10 ms apart; 10 s at most.
     */
    public void awaitIdle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 5; ) {
            main.idle();
            boolean idle = background.get() == 0 && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                    && !server.busy() && main.isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) throw new AssertionError("calls still in flight after 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
