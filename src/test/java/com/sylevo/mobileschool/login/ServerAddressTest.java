/*
 * Checks that an address saved in the login screen's server dialog is the one a later login screen
 * uses. The dialog is answered on one LoginActivity, a second one is built, and the test waits for
 * the ticket request at the saved address.
 */
package com.sylevo.mobileschool.login;

import android.app.AlertDialog;
import android.widget.EditText;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;

public class ServerAddressTest extends ServerTestBase {

    @Test
    public void savedAddressIsWhatTheNextLoginUses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_setting_ip_imgBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.host_ip)).setText(server.baseUrl());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's positive handler finish saving before a new activity reads the
        // address.
        AppRun.advance(100);

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) next.findViewById(R.id.ui_username_input)).setText("teacher01");
        ((EditText) next.findViewById(R.id.ui_password_input)).setText("t123456");
        // Only requests recorded after this index are searched, so requests made before the tap
        // cannot satisfy the check.
        int from = server.requests.size();
        next.findViewById(R.id.login_btn).performClick();

        // The ticket path is appended to the saved base URL, so a match shows the new activity
        // read the saved address.
        assertTrue(AppRun.waitUntil(() -> received(from, server.baseUrl() + "cas/v1/tickets"), 5000));
    }
}
