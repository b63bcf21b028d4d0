/*
 * Checks the Mine tab for both kinds of user: the profile shown from the server, and replacing the
 * avatar. The avatar is picked from the album, cropped, uploaded and kept for the next login. It
 * also checks that switching account leaves auto-login off. The picker, cropper and login screens
 * are built from the intents the app starts, and their results are fed back by hand. Tests that
 * change teacher02 restore the stored user in finally.
 */
package com.sylevo.mobileschool.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.home.fragment.MineFragment;
import com.sylevo.mobileschool.common.view.ClipImageActivity;
import com.sylevo.mobileschool.login.LoginActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends MineTestBase {

    private String text(MineFragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void teacherSeesProfileFromServer() {
        MineFragment mine = openMine(loginAs("teacher01", "t123456"));

        // The profile fills after the server answers, so the name being non-empty is the signal
        // that all fields are loaded.
        assertTrue(AppRun.waitUntil(() -> !text(mine, R.id.username_tv).isEmpty(), 5000));
        assertEquals("王老师", text(mine, R.id.username_tv));
        assertEquals("teacher01", text(mine, R.id.number_iv));
        assertEquals("信息工程系", text(mine, R.id.office_tv));
        assertEquals("1980-05-12", text(mine, R.id.birthday_tv));
    }

    @Test
    public void studentSeesProfileFromServer() {
        MineFragment mine = openMine(loginAs("student01", "s123456"));

        assertTrue(AppRun.waitUntil(() -> !text(mine, R.id.username_tv).isEmpty(), 5000));
        assertEquals("张同学", text(mine, R.id.username_tv));
        assertEquals("student01", text(mine, R.id.number_iv));
        assertEquals("信息工程系", text(mine, R.id.office_tv));
        assertEquals("2005-03-01", text(mine, R.id.birthday_tv));
    }

    @Test
    public void pickedImageBecomesTheAvatar() throws Exception {
        MainActivity main = loginAs("teacher02", "t654321");
        MineFragment mine = openMine(main);
        // A blank 400×300 PNG in the app cache stands as the photo the gallery returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        try {
            mine.getView().findViewById(R.id.avart_iv).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选取
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The pick is answered with the file's URI, which makes the tab start the cropper
            // next.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            Intent clip = shadowOf(main).getNextStartedActivityForResult().intent;
            ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
            List<View> sure = new ArrayList<>();
            // The cropper's confirm button is found by its visible text; its first match is
            // clicked.
            clipper.getWindow().getDecorView().findViewsWithText((ArrayList<View>) sure, clipper.getString(R.string.sure), View.FIND_VIEWS_WITH_TEXT);
            sure.get(0).performClick();
            shadowOf(main).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());

            Map<String, Object> user = server.store.find("users", "username", "teacher02");
            // The upload is asynchronous, so the test waits for the avatar field to appear on the
            // stored user and then for the success toast.
            assertTrue(AppRun.waitUntil(() -> user.get("avatar") != null, 5000));
            assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast(main.getString(R.string.mine_avatar_success)), 5000));
            assertNotNull(((ImageView) mine.getView().findViewById(R.id.avart_iv)).getDrawable());
            // The newest upload is the one this crop produced.
            Map<String, Object> upload = server.store.table("uploads").get(server.store.table("uploads").size() - 1);
            assertTrue(String.valueOf(user.get("avatar")).endsWith(upload.get("id") + "/avatar.jpg"));
            // The uploaded bytes must equal the cropped file the cropper wrote to the outputPath
            // extra, so the crop, not the original picture, is sent.
            assertTrue(Arrays.equals(Files.readAllBytes(new File(clip.getStringExtra("outputPath")).toPath()), (byte[]) upload.get("data")));

            // the next login shows the stored avatar
            while (AppRun.nextStarted(0) != null) {
                // the picker and cropper intents, handled above
            }
            // A second login and a fresh tab must load the stored avatar into the image view.
            ImageView avatar = openMine(loginAs("teacher02", "t654321")).getView().findViewById(R.id.avart_iv);
            assertTrue(AppRun.waitUntil(() -> avatar.getDrawable() != null, 5000));
        } finally {
            // Removing the field puts teacher02 back without an avatar, whatever the test reached.
            server.store.find("users", "username", "teacher02").remove("avatar");
        }
    }

    @Test
    public void switchAccountOpensLoginWithoutAutoLogin() {
        // Auto-login and remember are both switched on first, so an unchecked box afterwards shows
        // that switching account turned auto-login off.
        loginPrefs().edit().putBoolean("isAutoLogin", true).putBoolean("isRemember", true).commit();
        MainActivity main = loginAs("teacher01", "t123456");
        MineFragment mine = openMine(main);

        mine.getView().findViewById(R.id.mine_switch_account_rl).performClick();

        Intent next = AppRun.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The main screen closes as the login screen is started.
        assertTrue(main.isFinishing());
        int from = server.requests.size();
        LoginActivity login = (LoginActivity) AppRun.start(next);
        // Two seconds is time for an auto-login to run if it were going to.
        AppRun.advance(2000);
        assertFalse(((CheckBox) login.findViewById(R.id.auto_login_cb)).isChecked());
        // no login is sent (the closed main screen's last image loads may still arrive)
        synchronized (server.requests) {
            assertFalse(server.requests.subList(from, server.requests.size()).stream().anyMatch(url -> url.contains("/cas/v1/tickets")));
        }
        // No further screen starts, so no login reached the main screen.
        assertNull(AppRun.nextStarted(500));
    }
}
