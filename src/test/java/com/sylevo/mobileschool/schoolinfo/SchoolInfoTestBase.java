/*
 * Gives the overview and yellow-page tests one way in: log in with a fixed teacher account, tap
 * the named tile and start whatever activity it asks for, returned uncast.
 */
package com.sylevo.mobileschool.schoolinfo;

import android.app.Activity;

import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

/**
 * Base of the overview and yellow-page tests: their tiles are on the second page of the Home tab's apps.
 */
public abstract class SchoolInfoTestBase extends HomeTestBase {

    /** Logs in, taps the named app's tile and opens the screen it starts. */
    protected Activity openTile(String appName) {
        openHome("teacher01", "t123456");
        tapTile(appName);
        return AppRun.start(AppRun.nextStarted(1000));
    }
}
