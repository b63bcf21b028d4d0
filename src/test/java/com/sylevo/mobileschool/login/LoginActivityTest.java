/*
 * Tests the login screen against the test server. An empty field is refused before any request is
 * sent, a wrong password brings a toast, and a right one starts the main screen. On success it
 * stores the user name, stores no password when remember is off, keeps the password and user type
 * for the session, and login fills the fields without tapping the button.
 */
package com.sylevo.mobileschool.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity login(String username, String password) {
        // setup runs the activity through create, start and resume, so its views and listeners
        // exist before the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ui_username_input)).setText(username);
        ((EditText) activity.findViewById(R.id.ui_password_input)).setText(password);
        return activity;
    }

    @Test
    public void emptyFieldIsRefusedWithItsHint() {
        LoginActivity activity = login("", "t123456");
        // Notes how many requests the server has seen, so the later check can tell whether the
        // refused tap sent any.
        int from = server.requests.size();

        activity.findViewById(R.id.login_btn).performClick();

        EditText username = activity.findViewById(R.id.ui_username_input);
        // getError may be null, so String.valueOf turns a missing error into the text null, and
        // the comparison then fails cleanly.
        assertEquals(activity.getString(R.string.empty_input_hint, activity.getString(R.string.login_name)),
                String.valueOf(username.getError()));
        AppRun.advance(500);
        // Even after half a second, the request count is unchanged, so the empty user name never
        // reached the network.
        assertEquals(from, server.requests.size());
    }

    @Test
    public void wrongPasswordShowsWrongPasswordMessage() {
        LoginActivity activity = login("teacher01", "wrong");

        activity.findViewById(R.id.login_btn).performClick();

        // The toast appears only after the ticket request answers, so the test waits for any toast
        // before reading its text.
        assertTrue(AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals(activity.getString(R.string.use_pwd_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPasswordSavesLoginAndOpensMain() {
        LoginActivity activity = login("student01", "s123456");
        ((CheckBox) activity.findViewById(R.id.remeber_pwd_cb)).setChecked(false);

        activity.findViewById(R.id.login_btn).performClick();

        Intent next = AppRun.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("student01", loginPrefs().getString("username", null));
        // With remember unchecked, the password key is written as an empty string, not removed, so
        // a null here would fail too.
        assertEquals("", loginPrefs().getString(Constant.passwordKey, null)); // not remembered ...
        assertEquals("s123456", Constant.userPassword);                           // ... but kept for the session
        assertEquals("2", Constant.userType);                                // the user type from the server
    }
}
