/*
 * Checks where home-grid tiles lead. Native screens are chosen by app id, web apps open in
 * TeachingTaskActivity with a URL built from the user and token, and external apps are launched by
 * package with the user's credentials. External packages are registered with the shadow package
 * manager first, so the launch lookups find them. The second test also checks that reloading the
 * grid shows its first page again, and that tile positions then refer to that page.
 */
package com.sylevo.mobileschool.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.news.NewsListActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.third.TeachingTaskActivity;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppTileTest extends HomeTestBase {

    /**
     * Each web app's path and query follow this base.
     */
    private static final String WEB = "http://203.0.113.10:8080/webapp/";

    private Intent tap(int page, int position) {
        // The intent the tile starts is taken from the queue within 1 s.
        tapTile(page, position);
        return AppRun.nextStarted(1000);
    }

    /** Installs an app that the launcher can start. */
    private void install(String packageName) {
        // The launcher filter (MAIN with CATEGORY_LAUNCHER) makes the activity resolvable as the
        // package's entry point.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void tilesOpenTheScreenOfTheirIdAndRunningMode() throws Exception {
        install("com.fr.android.IFWidget");
        install("com.seeyon.mobile.android");
        openHome("teacher01", "t123456");
        // The report password arrives by its own request after login, and the statistics intent
        // reads it, so it is waited for first.
        assertTrue(AppRun.waitUntil(() -> "fr7314".equals(Constant.fineReportPassword), 5000));

        Intent news = tap(0, 0);      // 校园新闻: native, by id
        assertEquals(NewsListActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("学校新闻", news.getStringExtra("typeName"));
        assertEquals(1, news.getIntExtra("typeId", 0));

        Intent task = tap(0, 4);      // 教学任务: web app
        assertEquals(TeachingTaskActivity.class.getName(), task.getComponent().getClassName());
        // For a teacher the query uses userName, and the URL ends with "#/root/teacher".
        assertEquals(WEB + "task/index.html?userName=teacher01&token=" + Constant.accessToken + "#/root/teacher",
                task.getStringExtra("appUrl"));
        // Opening the web app also sets the title bar colour from the app's data.
        assertEquals("#4a90e2", Constant.titleBarColor);

        Intent statistics = tap(0, 6); // 统计分析: the report app
        assertEquals("com.fr.android.IFWidget", statistics.getComponent().getPackageName());
        assertEquals("teacher01", statistics.getStringExtra("fr_username"));
        assertEquals("fr7314", statistics.getStringExtra("fr_password"));

        Intent oa = tap(0, 7);        // 移动办公: running mode 2, the OA client
        assertEquals("com.seeyon.m1.activity.Login", oa.getAction());
        assertEquals("com.seeyon.mobile.android", oa.getPackage());
        assertEquals("teacher01", oa.getStringExtra("username"));
        assertEquals("t123456", oa.getStringExtra("password"));
    }

    @Test
    public void tileOnTheSecondPageOpensItsOwnApp() {
        openHome("student01", "s123456");
        swipeToNextPage();

        Intent exam = tap(1, 2);      // 成绩查询, the 13th app
        assertEquals(TeachingTaskActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("成绩查询", exam.getStringExtra("appName"));
        // For a student the query uses studentNum instead of userName.
        assertEquals(WEB + "exam/index.html?studentNum=student01&token=" + Constant.accessToken, exam.getStringExtra("appUrl"));

        // Kept to tell a rebuilt second page from the old one.
        View shownPage = appPages().getChildAt(1);
        home.findViewById(R.id.home_headsearch_ibtn).performClick(); // reloads the grid: its first page shows again
        // A new second-page view shows the reload finished, not just that two pages exist.
        assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() == 2 && appPages().getChildAt(1) != shownPage, 5000));
        AppRun.advance(500);
        // Scroll offset 0 means the first page shows, so position 4 on page 0 opens the 5th app.
        assertEquals(0, appPages().getScrollX());
        Intent first = tap(0, 4);     // 教学任务, the 5th app
        assertEquals("教学任务", first.getStringExtra("appName"));
    }
}
