/*
 * Checks the portal news and notice list screens against the test server: the first page of ten,
 * paging by scrolling to the end, the empty page that marks the end of the data, and how typing in
 * the search box replaces the rows. Each check polls the list until the expected row count
 * appears, because pages load asynchronously.
 */
package com.sylevo.mobileschool.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PortalListTest extends NewsTestBase {

    @Test
    public void newsTileListsTheNewsNewestFirstAndScrollingLoadsPagesUntilTheEnd() {
        openHome("teacher01", "t123456");
        tapTile(0, 0);
        NewsListActivity screen = (NewsListActivity) AppRun.start(AppRun.nextStarted(1000));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 10, 5000));
        assertEquals("校运动会圆满落幕", cell(list, 0, R.id.news_title).getText().toString());
        assertEquals("2019-11-28", cell(list, 0, R.id.news_pubtime).getText().toString());

        // There are 55 news items in pages of ten, and each scroll adds a page. shown runs 20, 30,
        // 40, 50, 60 and expected is min(shown, 55), so the counts are 20, 30, 40, 50 and finally
        // 55, when the sixth page brings only five.
        for (int shown = 20; shown <= 60; shown += 10) {
            int expected = Math.min(shown, 55);
            scrollToEnd(list);
            assertTrue(AppRun.waitUntil(() -> rows(list) == expected, 5000));
        }
        // Requests are counted from here so the check below looks for the seventh-page request
        // only among the ones this scroll made.
        int from = server.requests.size();
        scrollToEnd(list);                                      // page 7 is empty: the end
        assertTrue(AppRun.waitUntil(() -> atTheEnd(list), 5000));
        assertTrue(asked(from, "/messageInfo/10/7/1/null/getMessageInfList.json"));
        // Once the end is reached, a further scroll must send no request: the count is taken, the
        // clock is advanced 100 ms, and the count is compared.
        int after = server.requests.size();
        scrollToEnd(list);
        AppRun.advance(100);
        assertEquals(after, server.requests.size());
        assertEquals(55, rows(list));

        ((EditText) screen.findViewById(R.id.search_et)).setText("毕业典礼");   // no news matches
        // A search with no match both clears the rows and shows the no_data toast.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 0 && ShadowToast.showedToast(screen.getString(R.string.no_data)), 5000));
        ((EditText) screen.findViewById(R.id.search_et)).setText("");           // cleared: all news, paging again
        // Clearing the search restarts from page one, so scrolling loads pages again: 10 rows,
        // then 20.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 10, 5000));
        scrollToEnd(list);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 20, 5000));
    }

    @Test
    public void noticeTileListsTheNoticesAndASearchNarrowsThemOrSaysNoneMatch() {
        openHome("teacher01", "t123456");
        tapTile(0, 1);
        Intent open = AppRun.nextStarted(1000);
        // Tile 1 must pass typeId 2 in the intent that starts the notice list.
        assertEquals(2, open.getIntExtra("typeId", 0));
        NoticeListActivity screen = (NoticeListActivity) AppRun.start(open);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 10, 5000));
        assertEquals("关于体检的通知", cell(list, 0, R.id.notice_title_tv).getText().toString());
        assertEquals("教务处", cell(list, 0, R.id.notice_office_tv).getText().toString());
        // Row 1 of the first page is a notice whose label view is shown.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notice_label_ll).getVisibility());
        scrollToEnd(list);
        // There are fifteen notices in all, so the second page adds five.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 15, 5000));

        EditText search = screen.findViewById(R.id.search_et);
        search.setText("运动会");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000));
        assertEquals("关于运动会志愿者招募的通知", cell(list, 0, R.id.notice_title_tv).getText().toString());
        // A search that matches must not show the no_data toast; only the search that matches
        // nothing does.
        assertFalse(ShadowToast.showedToast(screen.getString(R.string.no_data)));

        search.setText("毕业典礼");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 0, 5000));
        assertTrue(AppRun.waitUntil(() -> ShadowToast.showedToast(screen.getString(R.string.no_data)), 5000));
    }
}
