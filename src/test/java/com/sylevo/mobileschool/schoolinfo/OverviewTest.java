/*
 * Runs the school overview screen under Robolectric: a list of module cards and a flow layout of
 * department tags, each opening a detail that loads HTML into a WebView. A touch over an image in
 * that HTML opens the image viewer. touchImage fakes the WebView's hit-test result as an image,
 * dispatches a down/up pair and returns whatever intent follows, so the tests can tell a tap from
 * a scroll by the vertical distance alone. The untyped-module test adds a row to the server's
 * schoolModules table before the screen loads and removes it in finally.
 */
package com.sylevo.mobileschool.schoolinfo;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.schooloverview.SchoolOverviewActivity;
import com.sylevo.mobileschool.home.schooloverview.SchoolOverviewDetailActivity;
import com.sylevo.mobileschool.home.schooloverview.SchoolOverviewTagDeatilActivity;
import com.sylevo.mobileschool.news.ShowWebImageActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OverviewTest extends SchoolInfoTestBase {

    /**
     * This is the prefix of every image URL in the served detail HTML; touchImage checks that the
     * HTML holds exactly src="IMAGES + name", so a change to the served paths must change this
     * too.
     */
    private static final String IMAGES = "http://203.0.113.10:8080/upload/school/";

    /** Logs in, taps the overview tile (the 15th app) and waits for its cards and tags. */
    private SchoolOverviewActivity openOverview() {
        SchoolOverviewActivity overview = (SchoolOverviewActivity) openTile("学校概况");
        RecyclerView cards = overview.findViewById(R.id.school_overview_rv);
        ViewGroup tags = overview.findViewById(R.id.school_overview_flow_layout);
        // Two cards and three tags are what the served data yields, and this wait is the only sign
        // that loading has finished; the untyped-module test relies on the count staying at 2 with
        // an extra module stored.
        assertTrue(AppRun.waitUntil(() -> cards.getAdapter().getItemCount() == 2 && tags.getChildCount() == 3, 30000));
        return overview;
    }

    /** Waits for the detail's HTML, then touches its WebView over the image at src, from one point to another. */
    private Intent touchImage(WebView content, String src, float fromY, float toY) {
        // The detail fills its WebView through loadDataWithBaseURL, which the shadow records, so a
        // recorded call means the HTML has arrived.
        assertTrue(AppRun.waitUntil(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null, 30000));
        // Confirms that the image really is in the HTML, since the hit test set next would
        // otherwise report an image the page does not have.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("src=\"" + src + "\""));
        // Robolectric lays out no HTML, so the hit-test result is fixed to an image at src; the
        // screen reads it when it handles the touch.
        shadowOf(content).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, src));
        long t = SystemClock.uptimeMillis();
        // Down and up share x = 100 and are 50 ms apart; only the vertical distance toY - fromY
        // changes between calls: 1, 2 or 200 pixels in these tests.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
        // Gives whatever the touch started within the wait, or null when it started nothing.
        return AppRun.nextStarted(200);
    }

    @Test
    public void cardOpensItsModuleWhoseImageOpensTheViewer() {
        SchoolOverviewActivity overview = openOverview();
        RecyclerView cards = overview.findViewById(R.id.school_overview_rv);
        assertEquals("学校简介", ((TextView) cards.getChildAt(0).findViewById(R.id.overview_tv)).getText().toString());
        assertEquals("教务处", ((TextView) ((ViewGroup) overview.findViewById(R.id.school_overview_flow_layout)).getChildAt(0)).getText().toString());

        // Clicking the first card starts that module's detail, whose title and image are checked
        // below.
        cards.getChildAt(0).performClick();
        SchoolOverviewDetailActivity detail = (SchoolOverviewDetailActivity) AppRun.start(AppRun.nextStarted(1000));
        // A 1-pixel move counts as a tap on the image, so the viewer is asked for.
        Intent viewer = touchImage(detail.findViewById(R.id.news_content_wv), IMAGES + "campus.png", 200, 201);
        assertEquals("学校简介", ((TextView) detail.findViewById(R.id.news_title_tv)).getText().toString());
        assertEquals(IMAGES + "campus.png", viewer.getStringExtra("image"));

        ShowWebImageActivity image = (ShowWebImageActivity) AppRun.start(viewer);
        ImageView shown = image.findViewById(R.id.web_img);
        // the placeholder fades into the served image
        assertTrue(AppRun.waitUntil(() -> shown.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) shown.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable, 30000));
        assertTrue(received(0, IMAGES + "campus.png"));
    }

    @Test
    public void aModuleWithoutTypeLeavesTheCardsAndTags() {
        // This module has an id and a title but no type key.
        Map<String, Object> untyped = new HashMap<>();
        untyped.put("id", "m9");
        untyped.put("title", "校园文化");
        // Added before the screen opens, so the module is part of the very first response.
        server.store.table("schoolModules").add(untyped);
        try {
            // openOverview still has to see exactly two cards and three tags, which shows the
            // untyped module adds neither.
            SchoolOverviewActivity overview = openOverview();
            assertEquals("学校简介", ((TextView) ((RecyclerView) overview.findViewById(R.id.school_overview_rv))
                    .getChildAt(0).findViewById(R.id.overview_tv)).getText().toString());
        } finally {
            // Removed in finally, so the table loses the module even when an assertion above
            // fails.
            server.store.table("schoolModules").remove(untyped);
        }
    }

    @Test
    public void tagOpensItsDepartmentWhereOnlyATapOnTheImageOpensTheViewer() {
        SchoolOverviewActivity overview = openOverview();
        ((ViewGroup) overview.findViewById(R.id.school_overview_flow_layout)).getChildAt(0).performClick();
        // The tag's click starts the department detail; the cast fails if the next started
        // activity is some other screen.
        SchoolOverviewTagDeatilActivity detail = (SchoolOverviewTagDeatilActivity) AppRun.start(AppRun.nextStarted(1000));
        WebView content = detail.findViewById(R.id.news_content_wv);

        assertNull(touchImage(content, IMAGES + "office.png", 200, 400));   // a scroll over the image
        // A 2-pixel move counts as a tap; the waits at the start of touchImage pass at once,
        // because the HTML from the first call is still recorded.
        Intent viewer = touchImage(content, IMAGES + "office.png", 200, 202);
        assertEquals("教务处", ((TextView) detail.findViewById(R.id.news_title_tv)).getText().toString());
        // Checks the class of the viewer intent, which the card test only assumes by starting it.
        assertEquals(ShowWebImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(IMAGES + "office.png", viewer.getStringExtra("image"));
    }
}
