/*
 * Helpers shared by the record-screen tests. They tap a tile or a hub row, launch the screen it
 * starts through AppRun, and read back that screen's texts or list rows. showsRecords opens a
 * hub's rows in order and, for each row, either waits for the expected texts or checks the
 * empty-list state, so the hub must stay live while the row screens start.
 */
package com.sylevo.mobileschool.records;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base of the record tests: opens a tile and checks the record screens a hub (My archive, a searched person) opens.
 */
public abstract class RecordsTestBase extends HomeTestBase {

    /** Taps the named app's tile and starts the screen it opens. */
    protected Activity openTile(String appName) {
        tapTile(appName);
        return AppRun.start(AppRun.nextStarted(1000));
    }

    /** Shown texts of a screen. */
    protected static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        AppRun.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Rows of an XRecyclerView list (less its refresh header and load-more footer). */
    protected static int rows(RecyclerView list) {
        // Assumes the header and the footer are both counted, so 12 items give 10 rows and 2 give
        // 0. Once load-more is off the footer is gone, which is why some tests compare
        // getItemCount with 1 + n instead.
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * Taps each row of the hub in turn; the screen it opens must show the texts given for it ("a|b": both), or,
     * for "", the no-data state once its records are loaded. Gives back the last screen.
     */
    protected Activity showsRecords(Activity hub, int[] rows, String... expected) {
        Activity screen = null;
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            // shown is never reassigned, so the lambdas below can capture it while screen changes
            // on each pass.
            Activity shown = screen = AppRun.start(AppRun.nextStarted(1000));
            List<String> wanted = Arrays.asList(expected[i].split("\\|"));
            // An empty entry splits to a single empty string, so it takes the no-data checks and
            // is never matched as text.
            if (expected[i].isEmpty()) {
                assertTrue(AppRun.waitUntil(() -> shown.findViewById(R.id.progress).getVisibility() == View.GONE, 5000));
                AppRun.advance(200);
                assertTrue(((ImageView) screen.findViewById(R.id.hide_iv)).getDrawable().getIntrinsicWidth() > 0);
                assertEquals(View.VISIBLE, screen.findViewById(R.id.hide_iv).getVisibility());
                assertEquals(1, ((RecyclerView) screen.findViewById(R.id.xrecyclerView)).getAdapter().getItemCount()); // header

            } else {
                // The wait's result is ignored; the assertion after it checks again and puts the
                // actual texts in its failure message.
                AppRun.waitUntil(() -> texts(shown).containsAll(wanted), 5000);
                assertTrue(texts(screen) + " holds " + wanted, texts(screen).containsAll(wanted));
            }
        }
        return screen;
    }
}
