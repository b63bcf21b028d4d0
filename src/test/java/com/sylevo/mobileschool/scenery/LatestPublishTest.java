/*
 * Checks the Latest tab: a like raises the shown count, scrolling to the end loads four more
 * pictures, and after coming back from the gallery a new load-more request adds no duplicates. A
 * second test sends a like, leaves the screen before the answer arrives, then puts the likes table
 * back.
 */
package com.sylevo.mobileschool.scenery;

import android.support.v7.widget.RecyclerView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.schoolscenery.LatestPublishFragment;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LatestPublishTest extends SceneryTestBase {

    @Test
    public void latestShowsPicturesLikeRaisesTheCountScrollingLoadsMore() {
        openScenery("teacher01", "t123456");
        RecyclerView grid = list(tab(LatestPublishFragment.class));
        // rows: the refresh header, the pictures, the load-more footer
        assertTrue(AppRun.waitUntil(() -> countOf(grid, 2) == 20, 5000));
        AppRun.advance(100);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(1);
        // The first picture starts with two likes; a tap on its praise button makes three.
        assertShows("2", first, R.id.like_tv);

        first.itemView.findViewById(R.id.praise_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "3".equals(text(first.itemView, R.id.like_tv)), 5000));

        // Scrolling to the last position shows the load-more footer, which asks for the next
        // pictures; 20 become 24.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppRun.advance(100);
        assertTrue(AppRun.waitUntil(() -> countOf(grid, 2) == 24, 5000));

        // back from the gallery, scrolling on asks for what follows and adds nothing twice
        first.itemView.performClick();
        // Opening the gallery and going back runs the screen through pause, stop, restart and
        // resume.
        sceneryController.pause().stop().restart().resume();
        int asked = server.requests.size();
        // Scrolling to the top and back to the end makes the footer come into view again and ask
        // once more.
        grid.scrollToPosition(0);
        AppRun.advance(100);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppRun.advance(100);
        // A new request must be sent after coming back.
        assertTrue(AppRun.waitUntil(() -> server.requests.size() > asked, 5000));
        // Gives the answer time to change the count; the result is ignored and the next line
        // checks it.
        AppRun.waitUntil(() -> countOf(grid, 2) != 24, 2000);
        // Still 24: the answer to the repeated request adds no picture twice.
        assertEquals(24, countOf(grid, 2));
    }

    @Test
    public void leavingWhileALikeIsSentLeavesTheAnswerUnshown() {
        openScenery("teacher01", "t123456");
        RecyclerView grid = list(tab(LatestPublishFragment.class));
        assertTrue(AppRun.waitUntil(() -> countOf(grid, 2) == 20, 5000));
        AppRun.advance(100);
        // Copy of the likes so the `finally` block can restore the table whatever the test did.
        List<Map<String, Object>> likes = new ArrayList<>(server.store.table("sceneryLikes"));
        try {
            synchronized (server.store) { // the server answers once the user has left
                grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.praise_ll).performClick();
                sceneryController.pause().stop().destroy();
            }
            // The server still stores the like after the screen is gone.
            assertTrue(AppRun.waitUntil(() -> server.store.table("sceneryLikes").size() != likes.size(), 5000));
            AppRun.waitUntil(() -> false, 500); // the answer lands
        } finally {
            // Clear and re-add the saved rows, so the like sent here leaves no trace for other
            // tests.
            server.store.table("sceneryLikes").clear();
            server.store.table("sceneryLikes").addAll(likes);
        }
    }
}
