/*
 * Drives the portal's news and notice detail screens end to end. openRow walks from a home tile
 * through the paged list to a detail activity. Each test then checks the fields the detail shows,
 * the HTML handed to its WebView, and what its attachment list and content image do when tapped.
 * AppRun starts each activity from the intent the previous screen queued, so every step must run
 * in order and be waited on before the next.
 */
package com.sylevo.mobileschool.news;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.NnDetailBean;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PortalDetailTest extends NewsTestBase {

    /**
     * Tile 0 opens the news list and tile 1 the notice list. The list's first page must hold ten
     * rows before a row is tapped, because the tap needs a laid-out item. The detail loads
     * asynchronously, so a non-empty headline is the sign that its fields are filled and can be
     * asserted on.
     */
    private NnDetailActivity openRow(int tile, int row) {
        tapTile(0, tile);
        BaseNewsListActivity screen = (BaseNewsListActivity) AppRun.start(AppRun.nextStarted(1000));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 10, 5000));
        tapRow(list, row);
        NnDetailActivity detail = (NnDetailActivity) AppRun.start(AppRun.nextStarted(1000));
        TextView title = detail.findViewById(R.id.news_title_tv);
        assertTrue(AppRun.waitUntil(() -> title.getText().length() > 0, 5000));
        return detail;
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(NnDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeShowsItsContentAndItsAttachmentDownloadsAndOpens() throws Exception {
        openHome("teacher01", "t123456");
        NnDetailActivity detail = openRow(1, 2);

        assertEquals("通知详情", text(detail, R.id.title_tv));
        assertEquals("关于期末考试安排的通知", text(detail, R.id.news_title_tv));
        assertEquals("2019-12-10", text(detail, R.id.news_time_tv));
        assertEquals("教务处", text(detail, R.id.news_office_tv));
        WebView content = detail.findViewById(R.id.news_content_wv);
        // The body is read back from the shadow's last loadDataWithBaseURL call, so this compares
        // the exact HTML the screen passed in, not rendered text.
        assertEquals("<p>关于期末考试安排的通知，请相互转告。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        ListView files = detail.findViewById(R.id.file_lv);
        assertEquals("期末考试安排表.txt", ((NnDetailBean.FileList) files.getItemAtPosition(0)).fileNamePre);

        // download taps attachment row 0, expects that URL to be fetched, and returns the intent
        // that opens the saved file. The file's path ends with the attachment's display name, not
        // the server-side file name.
        Intent viewer = download(detail, 0, "http://203.0.113.10:8080/upload/files/final-exam.txt");
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getData().getPath().endsWith("/期末考试安排表.txt"));
        assertEquals("期末考试安排：1月6日至1月10日。", fileText(viewer));
    }

    @Test
    public void attachmentDownloadsOnceTheUserGrantsStorage() {
        openHome("teacher01", "t123456");
        NnDetailActivity detail = openRow(1, 2);
        // the user turned storage down once before, so the app explains before it asks again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Mounted storage and a freshly reset download manager mean the only request counted
        // afterwards is the one this click causes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowDownloadManager.reset();
        ListView files = detail.findViewById(R.id.file_lv);
        files.performItemClick(files.getChildAt(0), 0, 0);

        // Robolectric does not answer permission requests by itself. The test grants the
        // permission on the shadow application and then calls onRequestPermissionsResult by hand
        // with the same request code, and that is what lets the download go ahead.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDownloadManager manager = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download is enqueued asynchronously after the grant, so the test waits for the first
        // request before reading request 0.
        assertTrue(AppRun.waitUntil(() -> manager.getRequestCount() > 0, 5000));
        assertEquals("http://203.0.113.10:8080/upload/files/final-exam.txt", shadowOf(manager.getRequest(0)).getUri().toString());
    }

    @Test
    public void tappingTheNewsImageOpensTheViewerButDraggingDoesNot() {
        openHome("teacher01", "t123456");
        NnDetailActivity detail = openRow(0, 0);

        assertEquals("新闻详情", text(detail, R.id.title_tv));
        assertEquals("校运动会圆满落幕", text(detail, R.id.news_title_tv));
        WebView content = detail.findViewById(R.id.news_content_wv);
        // Only the style prefix is checked, because the image's source follows it in the HTML.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<img style=\"width:100%;height:auto\" src="));
        // Covers both a tap on the image, which must open the viewer for this URL, and a drag,
        // which must not.
        assertTapOpensImage(content, "http://203.0.113.10:8080/upload/news/2001.jpg");
    }
}
