package com.caldetro.book;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.service.RootService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the host does before the app talks to its backend: the stand-in server on a free port of
 * this machine, the dev URL setting pointing at it (read once, when NetApi loads), and the JVM's
 * http proxy for the search host. Each Robolectric sandbox loads its own copy, so NetApi and the
 * server it points at stay paired.
 */
public final class AppTestSupport {
    /**
     * One server per Robolectric sandbox, since each sandbox loads its own copy of this class; it
     * stays up for every later test in that sandbox.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** The types of the MessageEvents the app posts, once registered with EventBus. */
    public static class Events {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            types.add(event.type);
        }
    }

    /** Starts the server once and points the app's settings at it; call before the app's code runs. */
    public static StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, so parallel runs on one machine do not
                // collide.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // This is set on every call, not only when the server starts, so each caller points the
        // app at the server even when an earlier call started it.
        AppConstants.setDevUrl(server.url());
        // Plain-http requests to other hosts, such as the search host, go through the stub server
        // as a proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** The visitor login WelcomeActivity starts (RootService's task 0); gives the visitor's user id. */
    public static String visitorLogin() throws Exception {
        // Task 0 is enqueued through the job scheduler and then run by hand, because Robolectric
        // never runs enqueued work.
        RootService.enqueueWork(RuntimeEnvironment.getApplication(), new Intent().putExtra("root_task", 0));
        HostJobScheduler.runWork();
        Assert.assertTrue(waitFor(() -> ReaderApplication.getInstance().isLogin(), 10000));
        return UserDao.getInstance().getUserId();
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds; the
     * network answers come from other threads.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // This moves the main looper's clock on 20 ms and runs what is due. The 20 ms sleep
            // below keeps that clock close to real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline, so a zero timeout still gets one try.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** A finger down at (x1, y1) and up at (x2, y2) on the view, moving between them in four steps when they differ. */
    public static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // There are no MOVE events when both points are equal. For example, from x 0 to 100 the
        // moves fall at 25, 50, 75 and 100, at t+20 to t+80, and UP comes at t+100.
        for (int i = 1; i <= 4 && (x1 != x2 || y1 != y2); i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
