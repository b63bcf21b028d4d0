/*
 * Checks that the main screen's four bottom tabs each bring their own fragment to the front of the
 * ViewPager. A student logs in, Home must be shown first, and then each radio button is tapped in
 * turn.
 */
package com.sylevo.mobileschool.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.fragment.ApplicationFragment;
import com.sylevo.mobileschool.home.fragment.HomeFragment;
import com.sylevo.mobileschool.home.fragment.MessageFragment;
import com.sylevo.mobileschool.home.fragment.MineFragment;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainScreenTest extends ServerTestBase {

    /**
     * Returns the class of the first attached fragment whose user-visible hint is set, or null if
     * none has it. The pager's adapter sets that hint on its current page.
     */
    private Class<?> shownPage(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void tappingATabShowsItsPage() {
        MainActivity main = loginAs("student01", "s123456");
        ViewPager pager = main.findViewById(R.id.vpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(HomeFragment.class, shownPage(main));

        // tabs and pages are parallel arrays. Ending on Home means every tap, including the last,
        // moves to a different page than the one shown.
        int[] tabs = {R.id.rb_message, R.id.rb_application, R.id.rb_mine, R.id.rb_home};
        Class<?>[] pages = {MessageFragment.class, ApplicationFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Gives the pager time to switch pages and update the hints before the check.
            AppRun.advance(100);
            assertEquals(pages[i], shownPage(main));
        }
    }
}
