/*
 * Covers the open platform's school news and school notice screens, which the tests start directly
 * by intent after logging in. The news tests page and search the list, open an item and check its
 * fields, view count, attachment download and content image. They also show that when two searches
 * overlap, only the later search's rows stay on screen. The notice test makes the same walk
 * through a student's school notice list.
 */
package com.sylevo.mobileschool.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.notice.SchoolNoticeActivity;
import com.sylevo.mobileschool.notice.SchoolNoticeDetailActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School news and notices of the open platform: no screen of the app starts their lists, an intent does. */
public class SchoolNewsTest extends NewsTestBase {

    /**
     * Takes any Activity, so it serves the list, news detail and notice detail screens alike.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void schoolNewsListPagesSearchesAndOpensAnItemWithItsAttachmentAndImage() throws Exception {
        loginAs("teacher01", "t123456");
        SchoolNewsActivity screen = (SchoolNewsActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SchoolNewsActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // This list's first page holds twenty rows. One scroll brings the last two, which is also
        // the end of the data.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 20, 5000));
        assertEquals("秋季运动会开幕（续）", cell(list, 0, R.id.news_title).getText().toString()); // the order asked for: title desc
        assertEquals("2019-12-13", cell(list, 0, R.id.news_pubtime).getText().toString());
        scrollToEnd(list);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 22 && atTheEnd(list), 5000));

        ((EditText) screen.findViewById(R.id.search_et)).setText("开放日");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000));
        tapRow(list, 1);
        NewsDetailActivity detail = (NewsDetailActivity) AppRun.start(AppRun.nextStarted(1000));
        // Waiting on the exact headline, not just any text, confirms that the detail of the second
        // search hit was loaded.
        assertTrue(AppRun.waitUntil(() -> text(detail, R.id.news_title_tv).equals("校园开放日活动举行"), 5000));
        assertEquals("2019-12-28 09:00:00", text(detail, R.id.news_time_tv));
        assertEquals("宣传部", text(detail, R.id.news_office_tv));
        // The count shown on screen must match the viewCount the server stores for row sn01.
        assertEquals("浏览:12次", text(detail, R.id.news_look_count_tv));
        assertEquals("12", server.store.find("schoolNews", "id", "sn01").get("viewCount"));

        // Attachment row 0 must fetch this URL; fileText reads the downloaded file that the viewer
        // intent points at.
        Intent viewer = download(detail, 0, "http://203.0.113.10:8080/upload/files/open-day.txt");
        assertEquals("开放日日程：上午参观校园，下午专业咨询。", fileText(viewer));
        assertTapOpensImage(detail.findViewById(R.id.news_content_wv), "http://203.0.113.10:8080/upload/news/sn01.jpg");
    }

    @Test
    public void schoolNewsSearchKeepsTheLatestWordsRows() throws Exception {
        loginAs("teacher01", "t123456");
        SchoolNewsActivity screen = (SchoolNewsActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SchoolNewsActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 20, 5000));
        // slowRow is put first in the table so the first search's query reaches it and stalls
        // there until goOn is called.
        HeldRow slowRow = new HeldRow("title"); // the first search's answer comes late
        server.store.table("schoolNews").add(0, slowRow);
        try {
            EditText words = screen.findViewById(R.id.search_et);
            words.setText("开");
            // The second search is typed only after slowRow signals through reading. This
            // guarantees the searches overlap: the first is still in flight when the second
            // starts.
            assertTrue(slowRow.reading.await(5, TimeUnit.SECONDS));
            words.setText("开放日");
            assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000));
            // The stale answer is released only after the fresh one is shown. The wait below is
            // expected to time out, so its result is ignored and the row count is asserted
            // directly.
            slowRow.goOn();
            AppRun.waitUntil(() -> rows(list) != 2, 1000);
            assertEquals(2, rows(list));
            // The progress view must also be gone, so the late answer cannot leave the screen
            // looking busy.
            assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        } finally {
            // The held row is released and removed even when an assertion failed, so the shared
            // table is left as other tests expect.
            slowRow.goOn();
            server.store.table("schoolNews").remove(slowRow);
        }
    }

    @Test
    public void schoolNoticeListOpensANoticeWhoseSecondAttachmentDownloads() throws Exception {
        // The school notice list is checked as a student; it holds five notices.
        loginAs("student01", "s123456");
        SchoolNoticeActivity screen = (SchoolNoticeActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SchoolNoticeActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 5, 5000));
        assertEquals("关于期末教学检查的通知", cell(list, 0, R.id.notice_title_tv).getText().toString());
        assertEquals("2019-12-18", cell(list, 0, R.id.notice_time_tv).getText().toString());
        assertEquals("教务处", cell(list, 0, R.id.notice_office_tv).getText().toString());

        tapRow(list, 2);
        SchoolNoticeDetailActivity detail = (SchoolNoticeDetailActivity) AppRun.start(AppRun.nextStarted(1000));
        assertTrue(AppRun.waitUntil(() -> text(detail, R.id.news_title_tv).equals("关于寒假值班安排的通知"), 5000));
        assertEquals("办公室", text(detail, R.id.news_office_tv));
        WebView content = detail.findViewById(R.id.news_content_wv);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.startsWith("<p>关于寒假值班安排的通知，请相互转告。</p>"));

        // Attachment index 1, the notice's second file, is downloaded and saved under its display
        // name.
        Intent viewer = download(detail, 1, "http://203.0.113.10:8080/upload/files/duty-rules.txt");
        assertTrue(viewer.getData().getPath().endsWith("/值班须知.txt"));
        assertEquals("值班须知：按时到岗，做好记录。", fileText(viewer));
        assertTapOpensImage(content, "http://203.0.113.10:8080/upload/notice/sc01.jpg");
    }
}
