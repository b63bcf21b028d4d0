/*
 * Checks what the Application tab shows once loaded: pages of tiles with one dot per page, and the
 * tab's own banners. It also checks that the statistics tile launches the report app with the
 * report login the tab fetched, and that refreshing a tab whose set was empty picks up rows added
 * on the server. All views are read through ApplicationTestBase, which looks up the current
 * fragment on each call.
 */
package com.sylevo.mobileschool.application;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.widget.Banner;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApplicationTabTest extends ApplicationTestBase {

    private ViewPager bannerPager() {
        // The banner's pager is its first child; only its adapter count is checked.
        return (ViewPager) ((Banner) view(R.id.banner)).getChildAt(0);
    }

    @Test
    public void tabShowsMyAppsInPagesWithDotsAndTheTabsBanners() {
        openApplication("teacher02", "t654321");

        assertEquals(2, appPages().getChildCount());              // 16 apps, 15 a page
        assertEquals(2, ((LinearLayout) view(R.id.dot_layout)).getChildCount());
        // The first page holds the server's first 15 names in server order, and the 16th, 课堂考勤,
        // goes alone to page 2.
        assertEquals(serverSet("teacher02").subList(0, 15), tileNames(0));
        assertEquals(Arrays.asList("课堂考勤"), tileNames(1));
        // The banner images arrive by their own request, so the pager has no adapter until then.
        assertTrue(AppRun.waitUntil(() -> bannerPager().getAdapter() != null, 5000));
        assertEquals(2, bannerPager().getAdapter().getCount());   // the posters at position 2
    }

    @Test
    public void statisticsTileStartsTheReportAppWithTheUsersReportLogin() {
        openApplication("teacher02", "t654321");
        // The report password is set on the fragment by a separate request; waiting ensures the
        // launched intent carries it.
        assertTrue(AppRun.waitUntil(() -> "fr2846".equals(tab().password), 5000));

        ((GridView) appPages().getChildAt(0)).performItemClick(null, 8, 8); // 统计分析
        // The click at position 8 is the ninth tile, 统计分析; its intent is taken from the
        // started-activity queue.
        Intent statistics = AppRun.nextStarted(1000);
        assertEquals("com.example.test.main", statistics.getAction());
        assertEquals("com.fr.android.IFWidget", statistics.getPackage());
        assertEquals("teacher02", statistics.getStringExtra("fr_username"));
        assertEquals("fr2846", statistics.getStringExtra("fr_password"));
    }

    @Test
    public void pullingAnEmptyTabReloadsItFromTheServer() {
        // teacher01's rows are removed before login and the copy is restored in finally, so other
        // tests see the seed even when an assertion fails.
        List<Map<String, Object>> seed = new ArrayList<>(server.store.table("myApps"));
        server.store.table("myApps").removeIf(row -> "teacher01".equals(row.get("username")));
        try {
            main = loginAs("teacher01", "t123456");
            main.findViewById(R.id.rb_application).performClick();
            // VISIBLE is 0, so any other value means loading ended, here with no data.
            assertTrue(AppRun.waitUntil(() -> tab().getView().findViewById(R.id.loading_view).getVisibility() != 0, 5000));
            // With no rows the tab builds no grid page, which is also why openApplication can't be
            // used here.
            assertEquals(0, appPages().getChildCount());

            for (String id : Arrays.asList("2", "e8401db2c7a2432c9885f7a8770dfc67")) { // added in the app centre
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("username", "teacher01");
                row.put("appId", id);
                // Rows go straight into the store while the tab stays open, so only a reload can
                // show them.
                server.store.insert("myApps", row);
            }
            // Called directly, as a pull would. The tiles follow insertion order: id "2" is 总务报修
            // and comes first.
            tab().onRefresh();

            assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() == 1, 5000));
            assertEquals(Arrays.asList("总务报修", "校园新闻"), tileNames(0));
        } finally {
            server.store.table("myApps").clear();
            server.store.table("myApps").addAll(seed);
        }
    }
}
