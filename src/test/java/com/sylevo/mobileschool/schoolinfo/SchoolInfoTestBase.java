package com.sylevo.mobileschool.schoolinfo;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

/**
 * Base of the overview and yellow-page tests: their tiles are on the second page of the Home tab's apps.
 */
public abstract class SchoolInfoTestBase extends HomeTestBase {

    /** Logs in, swipes to the second page of apps, taps the tile at the position and opens the screen it starts. */
    protected Activity openSecondPageTile(int position) {
        openHome("teacher01", "t123456");
        AppRun.advance(100);
        int width = appPages().getWidth();
        long t = SystemClock.uptimeMillis();
        appPages().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.95f, 20, 0));
        appPages().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, width * 0.85f, 20, 0));
        appPages().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width * 0.2f, 20, 0));
        appPages().dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, width * 0.2f, 20, 0));
        AppRun.advance(500);
        tapTile(1, position);
        return AppRun.start(AppRun.nextStarted(1000));
    }
}
