/*
 * Base class for app tests that run against a school server. Before each test it takes the server
 * from AppRun and clears the cached service, so the service is rebuilt for the new application.
 * The helpers log in through the real screen and drive views with touch events, then advance the
 * clock. The server's request log is shared with the server, so reads of it take its lock. After
 * each test, teardown waits until that log stops growing. HeldRow lets a test stall one server
 * answer until it releases it.
 */
package com.sylevo.mobileschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.login.LoginActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.stub.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base of the tests that run the app against the stand-in school server (started once, as the HTTP proxy).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Set again before every test, from AppRun.
     */
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.server();
        // the cached client belongs to an earlier test's application
        ServiceGenerator.plainService = null;
    }

    /**
     * Lets the answers and pictures this test's screens asked for land while its app still runs (until the server
     * has had no request for 300 ms): landing in the next test, they would lay out views of an app that is gone.
     */
    @After
    public void letLateAnswersLand() {
        // An array, so the lambda can update it: slot 0 holds the time of the last change seen and
        // slot 1 the request count. With requests at 0, 120 and 250 ms, the wait ends just after
        // 550 ms; 5000 ms is the limit given to waitUntil.
        long[] last = {System.currentTimeMillis(), server.requests.size()};
        AppRun.waitUntil(() -> {
            if (server.requests.size() != last[1]) {
                last[0] = System.currentTimeMillis();
                last[1] = server.requests.size();
            }
            return System.currentTimeMillis() - last[0] > 300;
        }, 5000);
    }

    /** The app's login settings file. */
    protected SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_set", Context.MODE_PRIVATE);
    }

    /** Logs in through the login screen, as a user would, and opens the main screen it starts. */
    protected MainActivity loginAs(String username, String password) {
        // setup() takes the login screen through create, start and resume, so its views exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ui_username_input)).setText(username);
        ((EditText) login.findViewById(R.id.ui_password_input)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Waits up to 5 s for the login answer to start the next screen.
        Intent next = AppRun.nextStarted(5000);
        return (MainActivity) AppRun.start(next);
    }

    /** Taps the view as a finger does: a touch at its centre sent through its window, so what lies on top there gets it. */
    protected static void tap(View view) {
        AppRun.advance(100); // laid out
        // Window coordinates are used because the event is dispatched from the root view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t; the up event comes 50 ms later.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.advance(100);
    }

    /** Swipes the view from right to left, as a finger would, to show its next page. */
    protected static void swipeLeft(View pages) {
        AppRun.advance(100);
        int width = pages.getWidth();
        long t = SystemClock.uptimeMillis();
        // The finger moves from 95% to 20% of the width in 30 ms, e.g. 1026, 918, then 216 px on a
        // 1080 px page. The 500 ms advance afterwards lets the page settle.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.95f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, width * 0.85f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width * 0.2f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, width * 0.2f, 20, 0));
        AppRun.advance(500);
    }

    /** Pulls a list down from its top and lets go, as a user refreshes it. */
    protected static void pullToRefresh(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Eight moves, y 50 to 400 in steps of 50, at matching times after the down at y 10. The
        // method advances no time, so the caller must advance the clock for the refresh to run.
        for (int y = 50; y <= 400; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** Whether the server got a request for this URL since request number {@code from}. */
    protected boolean received(int from, String url) {
        // Locks the list, because the server adds to it from its own thread. from must not exceed
        // the list size, or subList throws.
        synchronized (server.requests) {
            // Compares whole URLs for equality.
            return server.requests.subList(from, server.requests.size()).contains(url);
        }
    }

    /** How many requests since request number {@code from} hold this part of a URL. */
    protected int requestsFor(int from, String part) {
        synchronized (server.requests) {
            // Counts substring matches, so one request can match more than one part.
            return (int) server.requests.subList(from, server.requests.size()).stream().filter(u -> u.contains(part)).count();
        }
    }

    /**
     * A row for a table of the stand-in whose field, when the server first reads it, holds that answer back until
     * {@link #goOn()}: the request that reads it first is answered late.
     */
    protected static class HeldRow extends LinkedHashMap<String, Object> {
        /**
         * Counted down on the first read of the field, so a test can await it to know the request
         * is in flight.
         */
        public final CountDownLatch reading = new CountDownLatch(1);
        private final CountDownLatch goesOn = new CountDownLatch(1);
        private final String field;

        public HeldRow(String field) {
            this.field = field;
            // Puts the field in the row from the start, so the row already has it as a key before
            // the server reads it.
            put(field, "");
        }

        @Override
        public Object get(Object key) {
            // Only the first read waits, because reading is at zero afterwards; later reads go
            // straight through.
            if (field.equals(key) && reading.getCount() > 0) {
                reading.countDown();
                try {
                    // Waits at most 5 s; if goOn is never called, the answer goes out after that
                    // anyway.
                    goesOn.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the server thread still sees the interrupt.
                    Thread.currentThread().interrupt();
                }
            }
            return super.get(key);
        }

        public void goOn() {
            goesOn.countDown();
        }
    }
}
