/*
 * Drives the screen for editing the user's app set, which is opened from the Application tab. Each
 * test logs in as teacher01 and checks the four-tile starting set. It then opens the editor with
 * the title bar's right button, edits by sending touches to the grid and tapping delete icons, and
 * presses Done. doneAndBack checks three things: the editor finished with RESULT_OK, the server's
 * myApps rows name the expected apps in order, and the tab redraws one page with those names once
 * the result is handed back. The myApps table is copied before each test and restored after it, so
 * edits never carry into other tests.
 */
package com.sylevo.mobileschool.application;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplicationEditTest extends ApplicationTestBase {

    private List<Map<String, Object>> seed;
    private Intent started;
    private ApplicationEditActivity edit;

    @Before
    public void keepSeed() {
        // A copy, not the live list: Done rewrites the live table, and the copy keeps the rows and
        // their order for restoreSeed.
        seed = new ArrayList<>(server.store.table("myApps"));
    }

    @After
    public void restoreSeed() {
        // Works in place on the list table() returns, so the store sees the restored rows in their
        // original order.
        server.store.table("myApps").clear();
        server.store.table("myApps").addAll(seed);
    }

    private void openEdit() {
        openApplication("teacher01", "t123456");
        // The cell positions used below rely on this starting order: cell(3) is 失物招领 until it is
        // dragged.
        assertEquals(Arrays.asList("校园新闻", "通知公告", "总务报修", "失物招领"), tileNames(0));
        view(R.id.right_tv).performClick();
        // The tab starts the editor; AppRun.start builds it from the captured intent, and started
        // is kept so doneAndBack can hand the editor's result back for the same request.
        started = AppRun.nextStarted(1000);
        edit = (ApplicationEditActivity) AppRun.start(started);
    }

    private View cell(int position) {
        // getChildAt counts laid-out children, so a position matches the adapter position only
        // while the grid shows all its cells from the top.
        return ((GridView) edit.findViewById(R.id.drag_grid_view)).getChildAt(position);
    }

    private void touch(int action, View cell) {
        View grid = edit.findViewById(R.id.drag_grid_view);
        // Events go to the grid, not the cell, at the cell's centre, so the grid's own drag
        // handling sees them.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
    }

    /** "Done" stores the set on the server; the tab then shows it as the server gives it. */
    private void doneAndBack(List<String> expected) {
        edit.findViewById(R.id.right_tv).performClick();
        // Saving is asynchronous: the editor finishes only once Done's request completes, within 5
        // s.
        assertTrue(AppRun.waitUntil(() -> edit.isFinishing(), 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(expected, serverSet("teacher01"));
        returnFrom(started, edit);
        // Waits for the expected names, not just any page, because the reloaded tab may show the
        // old set first.
        assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() > 0 && tileNames(0).equals(expected), 5000));
        assertEquals(1, appPages().getChildCount());
    }

    @Test
    public void removingOneAppAndMovingAnotherStoresBoth() {
        openEdit();
        touch(MotionEvent.ACTION_DOWN, cell(3));      // long press 失物招领 and drag it to the front
        // Holding for 1000 ms after the down event lets the long press start a drag. The drop over
        // cell 0 gives 失物招领, 校园新闻, 通知公告, 总务报修.
        AppRun.advance(1000);
        touch(MotionEvent.ACTION_MOVE, cell(0));
        touch(MotionEvent.ACTION_UP, cell(0));
        AppRun.advance(100);
        cell(2).findViewById(R.id.delete_icon).performClick(); // 通知公告, now third
        AppRun.advance(100);

        doneAndBack(Arrays.asList("失物招领", "校园新闻", "总务报修"));
    }

    @Test
    public void doneWithoutChangesKeepsTheSet() {
        openEdit();
        doneAndBack(Arrays.asList("校园新闻", "通知公告", "总务报修", "失物招领"));
    }
}
