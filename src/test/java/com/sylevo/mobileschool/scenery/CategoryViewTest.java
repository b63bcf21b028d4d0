/*
 * Checks the category tab of the scenery screen: twelve categories with title, count and cover, a
 * tap that opens the gallery with only that category's pictures, and a tap whose answer arrives
 * after the screen is gone, which must open nothing.
 */
package com.sylevo.mobileschool.scenery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.home.schoolscenery.CategoryViewFragment;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CategoryViewTest extends SceneryTestBase {

    @Test
    public void categoriesShowWithCoversAndOneOpensItsPictures() {
        openScenery("teacher02", "t654321");
        scenery.findViewById(R.id.school_scenery_category_tv).performClick();
        RecyclerView grid = list(tab(CategoryViewFragment.class));
        // Twelve categories in the grid before any row is read.
        assertTrue(AppRun.waitUntil(() -> countOf(grid, 2) == 12, 5000));
        AppRun.advance(100);
        // Position 1 is the first category, right after the refresh header.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(1);
        assertShows("校园风光", first, R.id.category_item_title_tv);
        assertShows("5张", first, R.id.category_item_count_tv);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.small_three_iv).getVisibility());

        first.itemView.performClick();
        Intent gallery = nextIntent(GalleryActivity.class);
        // The gallery gets the category's pictures in the "beanList" extra.
        ArrayList<GalleryBean> pictures = gallery.getParcelableArrayListExtra("beanList");
        assertEquals(5, pictures.size());
        for (GalleryBean picture : pictures) {
            // Every picture handed over is stored with content type "1", the same as the tapped
            // category's pictures.
            assertEquals("1", server.store.find("sceneryPictures", "id", picture.getId()).get("contentType"));
        }
    }

    @Test
    public void leavingWhileACategoryLoadsOpensNothing() {
        openScenery("teacher02", "t654321");
        scenery.findViewById(R.id.school_scenery_category_tv).performClick();
        CategoryViewFragment categories = tab(CategoryViewFragment.class);
        RecyclerView grid = list(categories);
        assertTrue(AppRun.waitUntil(() -> countOf(grid, 2) == 12, 5000));
        AppRun.advance(100);
        View progress = categories.getView().findViewById(R.id.progress);
        // Holding the store's lock keeps the server from answering; the tap and the full teardown
        // both happen before the lock is released.
        synchronized (server.store) { // the server answers once the user has left
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            sceneryController.pause().stop().destroy();
        }
        // The progress view is hidden once the late answer has been handled.
        assertTrue(AppRun.waitUntil(() -> progress.getVisibility() == View.GONE, 5000));
        // No screen is started within 200 ms, so the answer to a destroyed screen opens nothing.
        assertNull(AppRun.nextStarted(200));
    }
}
