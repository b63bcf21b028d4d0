/*
 * Shared helpers for the Application tab tests, built on ServerTestBase's login and its server
 * store. openApplication sets main and waits for the first grid page. tab, view, appPages and
 * tileNames then look the fragment up again from main's fragment manager on every call, so they
 * follow the tab after the main screen rebuilds it. serverSet reads the expected names from the
 * store by joining myApps rows to the apps table, so assertions compare the screen with what the
 * server holds.
 */
package com.sylevo.mobileschool.application;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.common.communication.model.AppModule;
import com.sylevo.mobileschool.common.view.MainScrollLayout;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.home.fragment.ApplicationFragment;
import com.sylevo.mobileschool.stub.AppRun;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Application tab tests: logs in, opens the tab and waits until it shows the user's apps.
 */
public abstract class ApplicationTestBase extends ServerTestBase {

    /**
     * Set by openApplication or by a test's own login; every lookup below goes through it.
     */
    protected MainActivity main;

    protected void openApplication(String username, String password) {
        main = loginAs(username, password);
        main.findViewById(R.id.rb_application).performClick();
        // Waits up to 5 s for at least one grid page, so it fails for a user with no apps.
        assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() > 0, 5000));
    }

    /** The main screen comes back from a screen it started for a result, as on a device (paused meanwhile). */
    protected void returnFrom(Intent started, Activity screen) {
        // Called by reflection because these lifecycle methods aren't public. The result arrives
        // between pause and resume, as on a device.
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The class parameters must match performResume's parameter list (a boolean and a String),
        // or the reflective lookup fails.
        ReflectionHelpers.callInstanceMethod(main, "performResume", ClassParameter.from(boolean.class, false),
                ClassParameter.from(String.class, "back"));
    }

    /** The tab as shown now (the main screen rebuilds it on reload). */
    protected ApplicationFragment tab() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationFragment) {
                return (ApplicationFragment) fragment;
            }
        }
        // Reached when no ApplicationFragment is attached, for example before the tab was
        // selected.
        throw new AssertionError("no Application tab");
    }

    protected View view(int id) {
        return tab().getView().findViewById(id);
    }

    protected MainScrollLayout appPages() {
        return (MainScrollLayout) view(R.id.app_layout);
    }

    /** Names of the tiles on a grid page. */
    protected List<String> tileNames(int page) {
        // Names come from the adapter, not the child views, so tiles the grid hasn't laid out
        // still count.
        GridView grid = (GridView) appPages().getChildAt(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((AppModule) grid.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** The user's app set as the server keeps it, in order. */
    protected List<String> serverSet(String username) {
        List<String> names = new ArrayList<>();
        // Loops over a copy, so rows written by the app's requests meanwhile can't change the list
        // under the loop.
        for (Map<String, Object> row : new ArrayList<>(server.store.table("myApps"))) {
            if (username.equals(row.get("username"))) {
                // Each row's appId is looked up by id in the apps table, and the app's appName is
                // kept in row order.
                names.add((String) server.store.find("apps", "id", (String) row.get("appId")).get("appName"));
            }
        }
        return names;
    }
}
