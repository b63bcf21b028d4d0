package com.sylevo.mobileschool.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.common.view.HomeScrollLayout;
import com.sylevo.mobileschool.home.fragment.HomeFragment;
import com.sylevo.mobileschool.stub.AppRun;

import static org.junit.Assert.assertTrue;

/**
 * Base of the Home tab tests: logs in and waits until the Home tab has its app grid from the server.
 */
public abstract class HomeTestBase extends ServerTestBase {

    protected MainActivity main;
    protected View home;

    protected void openHome(String username, String password) {
        main = loginAs(username, password);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = fragment.getView();
            }
        }
        assertTrue(AppRun.waitUntil(() -> appPages().getChildCount() > 0, 5000));
    }

    protected HomeScrollLayout appPages() {
        return home.findViewById(R.id.scroll_app_module);
    }

    /** Taps the tile at the given place of the grid page now shown. */
    protected void tapTile(int page, int position) {
        GridView grid = (GridView) appPages().getChildAt(page);
        grid.performItemClick(null, position, position);
    }
}
