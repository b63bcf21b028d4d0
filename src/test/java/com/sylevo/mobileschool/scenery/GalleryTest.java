/*
 * Checks liking and collecting in the gallery: counts and icons change, the My Pictures tab adds a
 * collected picture and drops it again, and two collect taps on different pages keep their own
 * results even while both are pending. The second test puts the collection rows back in `finally`,
 * so other tests see teacher01's collections as they were.
 */
package com.sylevo.mobileschool.scenery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.schoolscenery.LatestPublishFragment;
import com.sylevo.mobileschool.home.schoolscenery.MySceneryFragment;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends SceneryTestBase {

    /**
     * Resource id the ImageView's drawable was created from, so an icon can be compared with a
     * mipmap id.
     */
    private int drawable(GalleryActivity gallery, int id) {
        return shadowOf(((ImageView) gallery.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeAndCollectChangeCountsAndIconsAndMyPicturesFollow() {
        openScenery("student01", "s123456");
        RecyclerView latest = list(tab(LatestPublishFragment.class));
        RecyclerView mine = list(tab(MySceneryFragment.class));
        assertTrue(AppRun.waitUntil(() -> countOf(latest, 2) == 20, 5000));
        // student01 starts with nothing collected, so My Pictures shows no rows.
        assertEquals(0, countOf(mine, 1));
        AppRun.advance(100);

        latest.findViewHolderForAdapterPosition(2).itemView.performClick(); // s02: one like, not mine to collect
        GalleryActivity gallery = (GalleryActivity) startNext(GalleryActivity.class);
        assertEquals("1", text(gallery.getWindow().getDecorView(), R.id.like_tv));
        // The button reads "collection" while the picture is not collected by this user.
        assertEquals(gallery.getString(R.string.collection), text(gallery.getWindow().getDecorView(), R.id.collection_tv));

        gallery.findViewById(R.id.praise_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "2".equals(text(gallery.getWindow().getDecorView(), R.id.like_tv)), 5000));
        // A like turns the count from 1 to 2 and shows the selected praise icon.
        assertEquals(R.mipmap.praise_selected_icon, drawable(gallery, R.id.praise_iv));

        gallery.findViewById(R.id.collection_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> gallery.getString(R.string.un_collection)
                .equals(text(gallery.getWindow().getDecorView(), R.id.collection_tv)), 5000));
        assertEquals(R.mipmap.collection_selected_icon, drawable(gallery, R.id.collection_iv));
        // s02 now has two collection rows: the one stored before and the one just added.
        assertEquals(2, server.store.table("sceneryCollections").stream().filter(row -> "s02".equals(row.get("contentId"))).count());

        // the lists follow: my pictures now hold s02 under 2019-12
        assertTrue(AppRun.waitUntil(() -> countOf(mine, 1) == 2, 5000));
        // and drop it again once it is uncollected, the last one
        gallery.findViewById(R.id.collection_ll).performClick();
        // Uncollecting the last picture empties My Pictures again.
        assertTrue(AppRun.waitUntil(() -> countOf(mine, 1) == 0, 5000));
    }

    /** The gallery page showing this description. */
    private static View page(ViewGroup pages, String description) {
        // Only the pages the ViewPager has attached are searched; the description is matched by
        // suffix because it may carry a prefix.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (text(pages.getChildAt(i), R.id.description).endsWith(description)) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + description);
    }

    @Test
    public void collectingOnTwoPagesBeforeEitherAnswerKeepsEachPageItsOwnState() {
        openScenery("teacher01", "t123456"); // s01 collected, s02 not
        RecyclerView latest = list(tab(LatestPublishFragment.class));
        assertTrue(AppRun.waitUntil(() -> countOf(latest, 2) == 20, 5000));
        AppRun.advance(100);
        latest.findViewHolderForAdapterPosition(1).itemView.performClick();
        GalleryActivity gallery = (GalleryActivity) startNext(GalleryActivity.class);
        ViewGroup pages = gallery.findViewById(R.id.preview_image_vp);
        View s01 = page(pages, "晨光里的校园（1）");
        View s02 = page(pages, "教学楼的走廊（2）");
        try {
            s02.findViewById(R.id.collection_ll).performClick(); // collect
            s01.findViewById(R.id.collection_ll).performClick(); // uncollect, before the first answer
            // Waits for both pages to get their answers before the labels are read.
            assertTrue(AppRun.waitUntil(() -> s01.findViewById(R.id.progress).getVisibility() == View.GONE
                    && s02.findViewById(R.id.progress).getVisibility() == View.GONE, 5000));
            // s02 was collected, so its button now offers to uncollect and shows the selected
            // icon.
            assertEquals(gallery.getString(R.string.un_collection), text(s02, R.id.collection_tv));
            // s01 was uncollected, so its button offers to collect again.
            assertEquals(gallery.getString(R.string.collection), text(s01, R.id.collection_tv));
            assertEquals(R.mipmap.collection_selected_icon,
                    shadowOf(((ImageView) s02.findViewById(R.id.collection_iv)).getDrawable()).getCreatedFromResId());
        } finally {
            // Puts teacher01's collections back as they were, s01 collected and s02 not, even if
            // an assertion failed.
            server.store.table("sceneryCollections").removeIf(row -> "teacher01".equals(row.get("username"))
                    && ("s01".equals(row.get("contentId")) || "s02".equals(row.get("contentId"))));
            Map<String, Object> collected = new LinkedHashMap<>();
            collected.put("username", "teacher01");
            collected.put("contentId", "s01");
            server.store.table("sceneryCollections").add(collected);
        }
    }
}
