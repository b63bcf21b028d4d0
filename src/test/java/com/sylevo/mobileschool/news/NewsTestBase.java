/*
 * Shared helpers for the news and notice tests. List helpers count real rows of an XRecyclerView
 * and shift row numbers past its refresh header. touchImage and assertTapOpensImage send finger
 * events at a WebView image. download plays the system download manager from the enqueued request
 * to the completion broadcast. Row positions, request counts and start queues all assume the
 * screen was opened by the caller first.
 */
package com.sylevo.mobileschool.news;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the news and notice tests: list rows, a tap on the content's image, and the system download manager's
 * part in opening an attachment.
 */
public abstract class NewsTestBase extends HomeTestBase {

    /** Rows of a list screen (view type 0): the XRecyclerView adds its refresh header and load-more footer. */
    static int rows(RecyclerView list) {
        // Header and footer have other view types, so counting type 0 gives just the content rows.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return rows;
    }

    /** Whether the list has stopped loading more: its load-more footer is gone. */
    static boolean atTheEnd(RecyclerView list) {
        // Only the header remains besides the rows: 10 rows with header and footer give 12 items,
        // not 11, so not yet at the end.
        return list.getAdapter().getItemCount() == rows(list) + 1;
    }

    /** Whether the server got a request whose URL ends so since request number {@code from}. */
    boolean asked(int from, String urlEnd) {
        // The list is locked while it is read, and only requests from index from on are searched.
        synchronized (server.requests) {
            return server.requests.subList(from, server.requests.size()).stream().anyMatch(url -> url.endsWith(urlEnd));
        }
    }

    static TextView cell(RecyclerView list, int row, int id) {
        // Adapter position 0 is the refresh header, so content row 0 sits at position 1; the view
        // holder exists only while that row is laid out.
        return list.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(id);
    }

    static void tapRow(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
    }

    /** Scrolls to the list's end, where it loads its next page. */
    static void scrollToEnd(RecyclerView list) {
        // The last position is the load-more footer; the short advance lets the scroll and the
        // page load it triggers start.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.advance(10);
    }

    /**
     * A finger put down on the content's image and lifted after moving by dy: a tap (dy 0) opens the image viewer
     * with the image's address, a drag opens nothing.
     */
    static void touchImage(WebView content, String image, float dy) {
        // The WebView is told an image lies under the finger, so the app's touch handling reads
        // this address from its hit test.
        shadowOf(content).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // Down and up fall 50 ms apart at the same x; the up is moved by dy on y, so dy 80 reads
        // as a drag and 0 as a tap.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
    }

    static void assertTapOpensImage(WebView content, String image) {
        // The drag comes first and must start nothing, so the viewer checked after the tap can't
        // come from the drag.
        touchImage(content, image, 80);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        touchImage(content, image, 0);
        Intent viewer = AppRun.nextStarted(1000);
        assertEquals(ShowWebImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image, viewer.getStringExtra("image"));
        ShowWebImageActivity shown = (ShowWebImageActivity) AppRun.start(viewer);
        assertEquals(shown.getString(R.string.look_big_pic), ((TextView) shown.findViewById(R.id.title_tv)).getText().toString());
    }

    /**
     * Taps the attachment row (storage permission granted) and plays the system download manager: the file the
     * app asked for is fetched from its address and the completion is broadcast. Returns the address asked for and
     * the viewer the app then starts for the downloaded file.
     */
    static Intent download(Activity screen, int row, String url) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow is reset so the request at index 0 is the one this tap enqueues.
        ShadowDownloadManager.reset();
        ListView files = screen.findViewById(R.id.file_lv);
        // The row's view, position and id (taken as the position) are passed as the list itself
        // would pass them.
        files.performItemClick(files.getChildAt(row), row, row);
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertTrue(AppRun.waitUntil(() -> shadow.getRequestCount() > 0, 5000));
        DownloadManager.Request request = shadow.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        // The file is fetched from the address itself and written to the destination the app
        // chose, doing the download manager's work so the app later finds real content there.
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // told to the screen in front, the last to register (on a device the screens behind it are paused and have
        // unregistered)
        BroadcastReceiver front = null;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                front = receiver.broadcastReceiver;
            }
        }
        // The broadcast carries download id 0 and goes straight to the chosen receiver; the app
        // answers by starting its viewer, which is returned.
        front.onReceive(screen, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        return AppRun.nextStarted(1000);
    }

    static String fileText(Intent viewer) throws Exception {
        // Reads the file the viewer was started on, as UTF-8 text, so tests can compare it with
        // what the server served.
        return new String(Files.readAllBytes(new File(viewer.getData().getPath()).toPath()), "UTF-8");
    }
}
