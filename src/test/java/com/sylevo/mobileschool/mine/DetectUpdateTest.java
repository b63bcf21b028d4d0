/*
 * Checks the update screen against the app version stored on the stub server. A newer stored
 * version brings up a dialog showing its changelog, and accepting it downloads build 2 and starts
 * a package installer view. An equal version gives only the no-more-updates toast.
 */
package com.sylevo.mobileschool.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.DetectUpdateActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DetectUpdateTest extends MineTestBase {

    /**
     * Prefix of the version query, so requestsFor counts the one lookup the screen makes on
     * opening.
     */
    private static final String FIR_VERSION = "http://fir.im/api/v2/app/version/";

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // External storage is reported mounted before the screen opens, since accepting the offer
        // downloads a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int from = server.requests.size();
        DetectUpdateActivity screen = (DetectUpdateActivity) openRow("teacher01", "t123456", R.id.mine_update_rl);

        assertTrue(AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        assertEquals(1, requestsFor(from, FIR_VERSION));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题，优化体验", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent install = AppRun.nextStarted(5000);
        // The download address ends in the stored version code, 2, so this proves the offered
        // version is the one fetched.
        assertEquals(1, requestsFor(from, "http://fir.im/fir/download/YOUR_FIR_APP_ID/2"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionIsReportedCurrent() {
        Map<String, Object> version = server.store.find("appVersions", "appId", "YOUR_FIR_APP_ID");
        // put returns the previous values, kept so the finally block can restore the stored
        // version for the other tests.
        Object code = version.put("version", "1");
        Object name = version.put("versionShort", "1.0");
        try {
            DetectUpdateActivity screen = (DetectUpdateActivity) openRow("student01", "s123456", R.id.mine_update_rl);

            assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast(screen.getString(R.string.no_more)), 5000));
            // With versions equal, only the toast appears and no dialog is ever built.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            version.put("version", code);
            version.put("versionShort", name);
        }
    }
}
