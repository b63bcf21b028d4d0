/*
 * Checks where the splash screen leads after its delay of about one second. Without a saved login,
 * it goes to the login screen. Back pressed during the delay finishes it and starts nothing. With
 * saved credentials and auto login on, it logs in by itself and opens the main screen.
 */
package com.sylevo.mobileschool.login;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void withoutSavedLoginGoesToLogin() {
        assertTrue(AppRun.launch() instanceof SplashActivity);
        // 1100 ms is just past the splash delay, so the follow-up activity has been started when
        // the next intent is read.
        AppRun.advance(1100);

        Intent next = AppRun.nextStarted(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        // Builds the intent the launcher would send, so SplashActivity sees the same action and
        // categories as at a real start.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // created and resumed, within its first second (making it visible lets Robolectric run past that second)
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().start().resume().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key must finish the splash at once, not wait for the delay to pass.
        assertTrue(splash.isFinishing());
        AppRun.advance(1100);

        // After the delay has passed, nothing was started, so finishing the splash also stopped
        // its pending move to the next screen.
        assertNull(AppRun.nextStarted(1000));
    }

    @Test
    public void savedLoginWithAutoLoginLogsInByItself() {
        // Writes the keys the splash reads for auto login. commit, unlike apply, has them stored
        // before launch.
        loginPrefs().edit().putString(Constant.userNameKey, "teacher01").putString(Constant.passwordKey, "t123456")
                .putBoolean("isAutoLogin", true).commit();
        int from = server.requests.size();

        AppRun.launch();
        AppRun.advance(1100);

        Intent next = AppRun.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With no address saved, the ticket request is expected at the address given here, not at
        // the test server's base URL.
        assertTrue(received(from, "http://203.0.113.182:8089/cas/v1/tickets"));
    }
}
