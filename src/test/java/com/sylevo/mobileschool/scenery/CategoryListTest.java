/*
 * Opens the category picker from the publish screen as teacher02 and checks that a pull to refresh
 * keeps exactly the twelve categories and that tapping a row opens a detail screen titled with
 * that category. The picker is started for a result, so its intent is read from the publish screen
 * and the activity is built by hand.
 */
package com.sylevo.mobileschool.scenery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.schoolscenery.AddSceneryActivity;
import com.sylevo.mobileschool.home.schoolscenery.CategoryDetailActivity;
import com.sylevo.mobileschool.home.schoolscenery.CategoryListActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryListTest extends SceneryTestBase {

    @Test
    public void refreshedListKeepsEveryCategoryAndARowOpensItsDetail() throws Exception {
        AddSceneryActivity add = openAddScenery("teacher02", "t654321");
        add.findViewById(R.id.category_rl).performClick();
        // The picker is started for a result, so its intent is read from that queue and not from
        // the plain start queue.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class, pick).setup().get();
        RecyclerView list = categories.findViewById(R.id.recyclerview);
        // rows: the refresh header, the twelve categories, the load-more footer
        assertTrue(AppRun.waitUntil(() -> countOf(list, 2) == 12, 5000));

        // Requests before the refresh, so the next wait sees that a new one was sent.
        int asked = server.requests.size();
        pullToRefresh(list);
        // Waits for a new request and for rows to come back, since the refresh may clear the list
        // while it loads.
        assertTrue(AppRun.waitUntil(() -> server.requests.size() > asked && countOf(list, 2) > 0, 5000));
        // After the refresh the count is twelve again, with nothing lost and nothing added twice.
        assertEquals(12, countOf(list, 2));

        AppRun.advance(100);
        // Position 3 is the third category, as position 0 is the refresh header.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        CategoryDetailActivity detail = (CategoryDetailActivity) startNext(CategoryDetailActivity.class);
        // The detail title is set once its data arrives, hence the wait.
        assertTrue(AppRun.waitUntil(() -> "图书馆".equals(text(detail.getWindow().getDecorView(), R.id.title_text)), 5000));
    }
}
