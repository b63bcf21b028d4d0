package com.sylevo.mobileschool.scenery;

import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.HomeScrollLayout;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.home.schoolscenery.SchoolSceneryActivity;
import com.sylevo.mobileschool.stub.AppRun;

import static org.junit.Assert.assertEquals;

/**
 * Base of the campus scenery tests: logs in, taps the 校园风光 tile (the 15th app) and opens the screen it starts.
 */
public abstract class SceneryTestBase extends HomeTestBase {

    protected SchoolSceneryActivity scenery;

    protected SchoolSceneryActivity openScenery(String username, String password) {
        openHome(username, password);
        // swipe to the second page of apps, as a user would
        AppRun.advance(100);
        HomeScrollLayout pages = appPages();
        int width = pages.getWidth();
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.95f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, width * 0.85f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width * 0.2f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, width * 0.2f, 20, 0));
        AppRun.advance(500);
        tapTile(1, 4);
        scenery = (SchoolSceneryActivity) AppRun.start(AppRun.nextStarted(1000));
        return scenery;
    }

    /** The tab fragment of this type. */
    protected <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : scenery.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of a tab (the XRecyclerView of its layout). */
    protected RecyclerView list(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.x_recycler_view);
        return list != null ? list : tab.getView().findViewById(R.id.sectioned_x_recycler_view);
    }

    /** Items shown by a list whose adapter wraps the tab's own (refresh header and load-more footer aside). */
    protected int countOf(RecyclerView list, int headerRows) {
        return list.getAdapter().getItemCount() - headerRows;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void assertShows(String expected, RecyclerView.ViewHolder holder, int id) {
        assertEquals(expected, text(holder.itemView, id));
    }
}
