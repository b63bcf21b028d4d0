package com.sylevo.mobileschool.scenery;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.schoolscenery.LatestPublishFragment;
import com.sylevo.mobileschool.home.schoolscenery.MySceneryFragment;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends SceneryTestBase {

    private int drawable(GalleryActivity gallery, int id) {
        return shadowOf(((ImageView) gallery.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeAndCollectChangeCountsAndIconsAndMyPicturesFollow() {
        openScenery("student01", "s123456");
        RecyclerView latest = list(tab(LatestPublishFragment.class));
        RecyclerView mine = list(tab(MySceneryFragment.class));
        assertTrue(AppRun.waitUntil(() -> countOf(latest, 2) == 20, 5000));
        assertEquals(0, countOf(mine, 1));
        AppRun.advance(100);

        latest.findViewHolderForAdapterPosition(2).itemView.performClick(); // s02: one like, not mine to collect
        GalleryActivity gallery = (GalleryActivity) startNext(GalleryActivity.class);
        assertEquals("1", text(gallery.getWindow().getDecorView(), R.id.like_tv));
        assertEquals(gallery.getString(R.string.collection), text(gallery.getWindow().getDecorView(), R.id.collection_tv));

        gallery.findViewById(R.id.praise_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "2".equals(text(gallery.getWindow().getDecorView(), R.id.like_tv)), 5000));
        assertEquals(R.mipmap.praise_selected_icon, drawable(gallery, R.id.praise_iv));

        gallery.findViewById(R.id.collection_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> gallery.getString(R.string.un_collection)
                .equals(text(gallery.getWindow().getDecorView(), R.id.collection_tv)), 5000));
        assertEquals(R.mipmap.collection_selected_icon, drawable(gallery, R.id.collection_iv));
        assertEquals(2, server.store.table("sceneryCollections").stream().filter(row -> "s02".equals(row.get("contentId"))).count());

        // the lists follow: my pictures now hold s02 under 2019-12
        assertTrue(AppRun.waitUntil(() -> countOf(mine, 1) == 2, 5000));
        // and drop it again once it is uncollected, the last one
        gallery.findViewById(R.id.collection_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> countOf(mine, 1) == 0, 5000));
    }
}
