/*
 * Gives the Home tab tests a logged-in MainActivity and the Home fragment's view, and adds helpers
 * that work the app grid: swiping pages, tapping tiles by place or by name, and getting past the
 * password prompt some tiles show. openHome must run first, because every helper reads the main
 * and home fields it sets.
 */
package com.sylevo.mobileschool.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.common.communication.model.AppModule;
import com.sylevo.mobileschool.common.view.HomeScrollLayout;
import com.sylevo.mobileschool.home.fragment.HomeFragment;
import com.sylevo.mobileschool.stub.AppRun;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;

/**
 * Base of the Home tab tests: logs in and waits until the Home tab has its app grid from the server.
 */
public abstract class HomeTestBase extends ServerTestBase {

    /**
     * Set by openHome. Subclasses use it to read strings and to reach the fragment manager.
     */
    protected MainActivity main;
    /**
     * The root view of the HomeFragment found after login. Every lookup in this class starts from
     * here.
     */
    protected View home;

    protected void openHome(String username, String password) {
        main = loginAs(username, password);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                // If no HomeFragment is attached yet, home keeps its earlier value, and appPages
                // then fails on it.
                home = fragment.getView();
            }
        }
        // The grid pages are added only after the app list arrives, so an empty HomeScrollLayout
        // means the tab is not ready to tap.
        assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() > 0, 5000));
    }

    protected HomeScrollLayout appPages() {
        return home.findViewById(R.id.scroll_app_module);
    }

    /** Swipes the app grid from right to left, as a finger would, to show its next page. */
    protected void swipeToNextPage() {
        swipeLeft(appPages());
    }

    /** Taps the tile at the given place of the grid page now shown. */
    protected void tapTile(int page, int position) {
        // Each child of the scroll layout is one GridView page. page counts from 0, and position
        // is the tile's index in that page's adapter.
        GridView grid = (GridView) appPages().getChildAt(page);
        // A null view is accepted by performItemClick. The listener receives the position and an
        // id equal to it.
        grid.performItemClick(null, position, position);
    }

    /** Taps a first-page tile behind the login password and confirms the password; gives what it starts, or null. */
    protected Intent tapAndConfirm(int position, String password) {
        tapTile(0, position);
        // The prompt reuses a layout whose input field has the id host_ip, so the password is
        // typed there.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.host_ip)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Returns null when no activity starts within 1000 ms. PasswordGateTest relies on this for
        // a refused password.
        return AppRun.nextStarted(1000);
    }

    /** Taps the tile of the named app, swiping to its grid page first. */
    protected void tapTile(String appName) {
        // Searches page by page, comparing each adapter item's name, so the first tile with that
        // name wins. For example, a name at page 1 position 3 leads to one swipe and then
        // tapTile(1, 3).
        for (int page = 0; page < appPages().getChildCount(); page++) {
            GridView grid = (GridView) appPages().getChildAt(page);
            for (int position = 0; position < grid.getAdapter().getCount(); position++) {
                if (appName.equals(((AppModule) grid.getAdapter().getItem(position)).name)) {
                    // The grid shows only one page at a time, so it is swiped once per page before
                    // the target page before tapping.
                    for (int swipe = 0; swipe < page; swipe++) {
                        swipeToNextPage();
                    }
                    tapTile(page, position);
                    return;
                }
            }
        }
        // Thrown when no page holds the name, so a renamed app fails here instead of tapping a
        // wrong tile.
        throw new AssertionError("no tile " + appName);
    }
}
