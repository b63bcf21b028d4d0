package com.sylevo.mobileschool;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.stub.SchoolServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the app against the stand-in school server (started once, as the HTTP proxy).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.server();
        // the cached client belongs to an earlier test's application
        ServiceGenerator.plainService = null;
    }

    /** The app's login settings file. */
    protected SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_set", Context.MODE_PRIVATE);
    }

    /** Whether the server got a request for this URL since request number {@code from}. */
    protected boolean received(int from, String url) {
        synchronized (server.requests) {
            return server.requests.subList(from, server.requests.size()).contains(url);
        }
    }
}
