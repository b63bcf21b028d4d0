/*
 * Checks that changing the password needs the right old password and a filled new one before any
 * request is sent, and that the new password then replaces the old one for logins. Every mistake
 * is caught on the screen, so no updateUserPwd request goes out for it. The finally block puts the
 * stored password back, because teacher02 logs in with t654321 elsewhere.
 */
package com.sylevo.mobileschool.mine;

import android.widget.EditText;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.mine.ChangePasswordActivity;
import com.sylevo.mobileschool.login.LoginActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends MineTestBase {

    /**
     * Fills the old, new and repeated passwords, then taps the title bar's confirm text with the
     * finger helper, so each call is one attempt at the form.
     */
    private void confirm(ChangePasswordActivity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.old_password_et)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password_et)).setText(password);
        ((EditText) screen.findViewById(R.id.new_sure_password_et)).setText(again);
        tap(screen.findViewById(R.id.right_tv));
    }

    @Test
    public void onlyTheRightOldPasswordChangesItForTheNextLogin() {
        try {
            ChangePasswordActivity screen = (ChangePasswordActivity) openRow("teacher02", "t654321", R.id.mine_change_pwd_rl);
            assertEquals(screen.getString(R.string.input_old_pwd), ((EditText) screen.findViewById(R.id.old_password_et)).getHint().toString());
            // Only requests made after the screen opened are counted, so the login's own requests
            // don't count toward the zero and one asserted below.
            int from = server.requests.size();

            confirm(screen, "t000000", "n654321", "n654321");
            assertTrue(ShadowToast.showedToast(screen.getString(R.string.old_pwd_error)));
            confirm(screen, "t654321", "", "");
            assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_new_pwd)));
            // Half a second is let pass so that a request sent late by either refused attempt
            // would still be counted as zero.
            AppRun.advance(500);
            assertEquals(0, requestsFor(from, "updateUserPwd"));

            confirm(screen, "t654321", "n654321", "n654321");
            assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast(screen.getString(R.string.change_pwd_success)), 5000));
            assertTrue(screen.isFinishing());
            assertEquals(1, requestsFor(from, "updateUserPwd"));
            assertEquals(0, requestsFor(from, "password="));    // the passwords go in the form body, not the URL

            // The new password must have replaced the old one on the server: a fresh login screen
            // given t654321 shows the wrong-password toast.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.ui_username_input)).setText("teacher02");
            ((EditText) login.findViewById(R.id.ui_password_input)).setText("t654321");
            login.findViewById(R.id.login_btn).performClick();
            assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast(login.getString(R.string.use_pwd_error)), 5000));
            assertNotNull(loginAs("teacher02", "n654321"));
        } finally {
            // Runs even when an assertion fails, so the shared store never keeps n654321 for later
            // tests.
            server.store.find("users", "username", "teacher02").put("password", "t654321");
        }
    }
}
