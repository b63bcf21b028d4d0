/*
 * Drives the Home tab through a real login against the test server and checks what it shows: the
 * banner posters, the paged app grid with its page dots, the news list and its paging, and the
 * screens that news rows and banners open. Each test first calls openHome, which fills the shared
 * home view, and then polls with AppRun.waitUntil because the content arrives from background
 * requests. Tests that open a screen take the intent the tab started with AppRun.nextStarted and
 * start it themselves with AppRun.start.
 */
package com.sylevo.mobileschool.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GetNewNListBean;
import com.sylevo.mobileschool.common.widget.Banner;
import com.sylevo.mobileschool.news.NnDetailActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends HomeTestBase {

    private ListView newsList() {
        return home.findViewById(R.id.school_news_rv);
    }

    /** The news rows shown (the list's header holds the banner and the app grid). */
    private int newsCount() {
        // The news ListView's adapter counts the header as one more row, so an adapter count of 51
        // means 50 news rows.
        return newsList().getAdapter().getCount() - 1;
    }

    private ViewPager bannerPager() {
        // The Banner's first child is the ViewPager that pages the posters. This cast fails if
        // Banner ever puts another view first.
        return (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
    }

    @Test
    public void homeShowsBannersAppPagesAndNews() {
        openHome("teacher01", "t123456");

        // Both the posters and the news come from separate requests, so this waits for both. The
        // assertion fails unless waitUntil reports the condition met within 5000 ms.
        assertTrue(AppRun.waitUntil(() -> bannerPager().getAdapter() != null && newsCount() > 0, 5000));
        assertEquals(2, bannerPager().getAdapter().getCount()); // the home posters
        assertEquals(2, appPages().getChildCount());              // 20 apps, 10 a page
        // The navigate layout holds one indicator per grid page, so it must match the two pages
        // above.
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.navigateLayout)).getChildCount());
        // Checks the second page, so a count of 10 here means the 20 apps split evenly over the
        // two pages.
        assertEquals(10, ((GridView) appPages().getChildAt(1)).getAdapter().getCount());
        assertEquals(50, newsCount());                            // first page of 学校新闻, newest first
        // Position 0 of the list is the header, so position 1 is the newest news row.
        assertEquals("校运动会圆满落幕", ((GetNewNListBean.GetNewNList) newsList().getItemAtPosition(1)).infoTitle);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextNewsPage() {
        openHome("student01", "s123456");
        assertTrue(AppRun.waitUntil(() -> newsCount() == 50, 5000));

        ScrollView scroll = home.findViewById(R.id.scrollview);
        // Scrolling to the full measured height of the content puts the ScrollView at its bottom
        // edge, which is what the load-more check looks for.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        // A move followed by an up stands in for a finger lifting after a drag. The release, not
        // the scroll alone, asks for the next page.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));

        // The first page holds 50 rows, so reaching 55 means the second request appended 5 rows
        // without replacing the first 50.
        assertTrue(AppRun.waitUntil(() -> newsCount() == 55, 5000));
    }

    @Test
    public void tappingANewsItemOpensIt() {
        openHome("teacher01", "t123456");
        assertTrue(AppRun.waitUntil(() -> newsCount() > 0, 5000));

        // Position 2 is the second news row, because position 0 is the header. The server's second
        // item has id 2002.
        newsList().performItemClick(null, 2, 2);

        Intent next = AppRun.nextStarted(1000);
        assertEquals("2002", next.getStringExtra("newsId"));
        NnDetailActivity detail = (NnDetailActivity) AppRun.start(next);
        TextView title = detail.findViewById(R.id.news_title_tv);
        // The detail title is filled only after the detail request returns, so the test polls for
        // it.
        assertTrue(AppRun.waitUntil(() -> "我校教师在技能大赛中获奖".contentEquals(title.getText()), 5000));
    }

    @Test
    public void tappingABannerShowsItsPage() {
        openHome("teacher01", "t123456");
        assertTrue(AppRun.waitUntil(() -> bannerPager().getAdapter() != null, 5000));
        // Lets the banner build its page views, so that child 0 of the pager exists before it is
        // clicked.
        AppRun.advance(100);

        bannerPager().getChildAt(0).performClick();

        Intent next = AppRun.nextStarted(1000);
        BannerDetailActivity detail = (BannerDetailActivity) AppRun.start(next);
        WebView page = detail.findViewById(R.id.news_content_wv);
        // The banner page shows its HTML through loadDataWithBaseURL, which the WebView shadow
        // records, so the test compares the exact markup the activity passed in.
        assertEquals("<h3>欢迎新同学</h3><p>新学期，新起点。</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
