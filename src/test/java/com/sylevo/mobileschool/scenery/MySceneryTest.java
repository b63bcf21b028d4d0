/*
 * Checks the My Pictures tab for teacher01: collected pictures are grouped by month under a header
 * showing month and year, and tapping one opens the gallery with only that month's pictures,
 * pointed at the tapped one.
 */
package com.sylevo.mobileschool.scenery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.home.schoolscenery.MySceneryFragment;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MySceneryTest extends SceneryTestBase {

    @Test
    public void collectedPicturesShowByMonthUnderTheirHeaders() {
        openScenery("teacher01", "t123456");
        scenery.findViewById(R.id.school_scenery_mine_tv).performClick();
        RecyclerView grid = list(tab(MySceneryFragment.class));
        // the refresh header, then 2019-12: header, s01, s03; 2019-11: header, s10
        assertTrue(AppRun.waitUntil(() -> countOf(grid, 1) == 5, 5000));
        AppRun.advance(100);
        assertShows("12/", grid.findViewHolderForAdapterPosition(1), R.id.header_month_tv);
        assertShows("2019", grid.findViewHolderForAdapterPosition(1), R.id.header_year_tv);
        // Position 4 is the second month's header, after the first header and its two pictures.
        assertShows("11/", grid.findViewHolderForAdapterPosition(4), R.id.header_month_tv);

        // Position 3 is s03, the second picture of 2019-12.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent gallery = nextIntent(GalleryActivity.class);
        ArrayList<GalleryBean> month = gallery.getParcelableArrayListExtra("beanList");
        // Only the two pictures of that month are handed to the gallery.
        assertEquals(2, month.size());
        // The "location" extra is the index of the tapped picture in that list, here s03.
        assertEquals("s03", month.get(gallery.getIntExtra("location", -1)).getId());
    }
}
