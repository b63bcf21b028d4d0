/*
 * Gives the Mine tab tests two steps built on the server test base's login. openMine switches a
 * logged-in main screen to the Mine tab and returns its fragment. openRow logs in, taps one of the
 * tab's rows and builds the screen that row started.
 */
package com.sylevo.mobileschool.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.home.fragment.MineFragment;
import com.sylevo.mobileschool.stub.AppRun;

/**
 * Base of the Mine tab's tests: opens the tab of a logged-in main screen and the screens its rows start.
 */
public abstract class MineTestBase extends ServerTestBase {

    /**
     * The tab's radio button is clicked first, so the fragment is attached before the fragment
     * manager is searched; if none is a MineFragment the test fails.
     */
    protected MineFragment openMine(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Logs in, taps a row of the Mine tab with a finger and starts the screen it opens. */
    protected Activity openRow(String username, String password, int rowId) {
        tap(openMine(loginAs(username, password)).getView().findViewById(rowId));
        // The row's intent must be started within a second; it is then run as a real activity and
        // returned, to be cast by the caller.
        return AppRun.start(AppRun.nextStarted(1000));
    }
}
