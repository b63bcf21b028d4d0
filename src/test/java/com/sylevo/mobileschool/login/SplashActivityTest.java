package com.sylevo.mobileschool.login;

import android.content.Intent;

import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void withoutSavedLoginGoesToLogin() {
        assertTrue(AppRun.launch() instanceof SplashActivity);
        AppRun.advance(1100);

        Intent next = AppRun.nextStarted(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginWithAutoLoginLogsInByItself() {
        loginPrefs().edit().putString(Constant.userNameKey, "teacher01").putString(Constant.passwordKey, "t123456")
                .putBoolean("isAutoLogin", true).commit();
        int from = server.requests.size();

        AppRun.launch();
        AppRun.advance(1100);

        Intent next = AppRun.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(received(from, "http://203.0.113.182:8089/cas/v1/tickets"));
    }
}
