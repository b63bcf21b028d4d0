/*
 * Tests the web-app screens. A grid tile opens TeachingTaskActivity with a URL built from the user
 * and token. The page's "android" bridge drives the screen: the title button, the progress sign, a
 * date picker and close. The page's file input gets a picked or photographed file. The older
 * TeachingTaskActivityO, started directly, behaves the same. Bridge methods run on a thread
 * through call, and AppRun.advance lets the work they post to the main thread run before the view
 * state is checked.
 */
package com.sylevo.mobileschool.application;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.MainScrollLayout;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.third.TeachingTaskActivity;
import com.sylevo.mobileschool.third.TeachingTaskActivityO;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAppTest extends ApplicationTestBase {

    /**
     * The 教学任务 page, given as appUrl when a test starts a screen directly.
     */
    private static final String TASK = "http://203.0.113.10:8080/webapp/task/index.html";

    /** Calls a method of a page bridge object as the page's script would: on a bridge thread, not the main one. */
    private static Object call(Object bridge, String method) throws Exception {
        // getMethod finds only public methods; setAccessible lets them be invoked even if the
        // bridge class isn't public.
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        FutureTask<Object> call = new FutureTask<>(() -> m.invoke(bridge));
        // A separate thread, so any view changes the bridge makes must be posted to the main
        // thread. get() waits and rethrows failures.
        new Thread(call, "JavaBridge").start();
        return call.get();
    }

    /** The page's bridge calls act on the screen: the title button, the busy sign, the date picker and close. */
    private void bridgeActsOnTheScreen(Activity screen) throws Exception {
        WebView page = screen.findViewById(R.id.wb_live_800);
        Object android = shadowOf(page).getJavascriptInterface("android");
        View button = screen.findViewById(R.id.right_btn);
        call(android, "dismissAndroidBtn");
        // The bridge posts its change, and advancing 10 ms runs it.
        AppRun.advance(10);
        assertEquals(View.GONE, button.getVisibility());
        call(android, "showAndroidBtn");
        // Both calls post their work, and one advance runs both.
        call(android, "showAndroidHUD");
        AppRun.advance(10);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress).getVisibility());
        button.performClick();
        // The title button calls back into the page by loading a javascript: URL, seen as the last
        // loaded URL.
        assertEquals("javascript:androidClickBtn()", shadowOf(page).getLastLoadedUrl());

        call(android, "chooseTime");
        AppRun.advance(10);
        // chooseTime opens a dialog, taken as the newest one shown.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 2, 5);
        // DatePicker months are zero-based, so month index 2 comes back as 3 in sureTime's JSON,
        // with month and day unpadded.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.advance(10);
        // sureTime returns the picked date as JSON and also calls the page's
        // androidClickDateBtnOK.
        assertEquals("{\"date\":\"2026-3-5\"}", call(android, "sureTime"));
        assertEquals("javascript:androidClickDateBtnOK()", shadowOf(page).getLastLoadedUrl());

        call(android, "close");
        // Finishing is posted from the bridge thread, so it is waited for.
        assertTrue(AppRun.waitUntil(screen::isFinishing, 2000));
    }

    @Test
    public void webAppTileOpensItsPageWithUserAndToken() throws Exception {
        openApplication("teacher02", "t654321");
        // Kept so the swipe and the item click act on the same layout.
        MainScrollLayout pages = appPages();
        swipeLeft(pages);                                          // to the second page
        ((GridView) pages.getChildAt(1)).performItemClick(null, 0, 0); // 课堂考勤, the 16th app
        // The started intent is for TeachingTaskActivity, which AppRun.start builds.
        TeachingTaskActivity screen = (TeachingTaskActivity) AppRun.start(AppRun.nextStarted(1000));

        // The page path plus userName and the current token from login.
        String url = "http://203.0.113.10:8080/webapp/checkin/index.html?userName=teacher02&token=" + Constant.accessToken;
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.wb_live_800)).getLastLoadedUrl());
        assertEquals("课堂考勤", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        bridgeActsOnTheScreen(screen);
    }

    @Test
    public void pageFileInputGetsThePickedFile() {
        // Granted first, so opening the chooser needs no permission answer; the second chooser
        // below carries a camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachingTaskActivity.class)
                .putExtra("appName", "教学任务").putExtra("appUrl", TASK);
        // setup runs the screen up to resume, so the WebView and its chrome client are in place.
        TeachingTaskActivity screen = Robolectric.buildActivity(TeachingTaskActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.wb_live_800);
        // A one-element array lets the lambda store the value the page's callback last received.
        final Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> input = value -> picked[0] = value;
        // Asks for one image without capture. createIntent returns null, yet the screen still
        // starts its own chooser.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, params);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A gallery-style answer, RESULT_OK with the Uri as data, reaches the callback as a
        // one-element array.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked[0]);

        // a camera app that writes the photo to the file it was given answers with an intent holding no data
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, params);
        chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser's first initial intent is the camera intent, and its EXTRA_OUTPUT is the
        // file the photo goes to.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        // With no data in the answer, the screen hands the page the camera's output Uri.
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, picked[0]);
    }

    @Test
    public void olderWebAppScreenStartedByIntentRunsTheSameWay() throws Exception {
        // Started directly with a finished URL, which the screen loads unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachingTaskActivityO.class)
                .putExtra("appName", "教学任务").putExtra("appUrl", TASK + "?userName=teacher01&token=t");
        TeachingTaskActivityO screen = Robolectric.buildActivity(TeachingTaskActivityO.class, intent).setup().get();
        assertEquals(TASK + "?userName=teacher01&token=t",
                shadowOf((WebView) screen.findViewById(R.id.wb_live_800)).getLastLoadedUrl());
        bridgeActsOnTheScreen(screen);
    }
}
