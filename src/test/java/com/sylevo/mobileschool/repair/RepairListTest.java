/*
 * Checks the general-affairs repair list end to end against the test server: the first page and
 * its request path, the badges and row texts, loading more on scroll, the electrical-repair tile,
 * and the search screen's date check and filtered reload. Each test counts server requests before
 * it acts, so `received` only matches requests made by that test.
 */
package com.sylevo.mobileschool.repair;

import android.content.Intent;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RepairListTest extends RepairTestBase {

    /**
     * Prefix of every list request path; the segments after it change with the page, the repair
     * type and the search filters.
     */
    private static final String LIST = "http://203.0.113.185/repair-work-portlet/RepairWork/repair/10/";

    @Test
    public void listShowsTheTypesRequestsWithBadgesAndScrollingLoadsMore() {
        int from = server.requests.size();
        RepairAndApplyActivity list = openRepairs("teacher01", "t123456");
        // The first page is asked with "1/1" and the unset search filters as "null"; the scroll
        // further down asks "2/1", so the first of these segments is the page number.
        assertTrue(received(from, LIST + "1/1/null/null/null/0/getRepairList.json"));
        // The first page fills exactly ten rows; the header and footer are not counted.
        assertEquals(10, rows(list));
        assertBadge(list, "2019-11-05 11:00", "委外处理");
        assertEquals("申请人：王老师", text(row(list, "2019-11-05 11:00"), R.id.apply_people));
        assertEquals("维修时间：2019-11-06 10:00", text(row(list, "2019-11-05 11:00"), R.id.repair_time));
        // A request with no repair time yet still shows the label, with nothing after it.
        assertEquals("维修时间：", text(row(list, "2019-12-03 10:00"), R.id.repair_time));   // not yet repaired
        assertEquals("门窗维修", text(row(list, "2019-09-24 08:00"), R.id.repair_apply_item_title));

        // Scrolling past the last row brings the load-more footer into view, which asks for the
        // next page.
        list.recyclerView.scrollToPosition(rows(list) + 1);
        assertTrue(AppRun.waitUntil(() -> rows(list) > 10, 5000));
        assertTrue(received(from, LIST + "2/1/null/null/null/0/getRepairList.json"));
        assertBadge(list, "2019-08-30 08:00", "评价完成");
    }

    @Test
    public void theElectricalRepairTileListsItsOwnType() {
        int from = server.requests.size();
        RepairAndApplyActivity list = openRepairs("teacher01", "t123456", "电力报修");
        // Tapping 电力报修 instead of 总务报修 changes the second segment from 1 to 2.
        assertTrue(received(from, LIST + "1/2/null/null/null/0/getRepairList.json"));
        assertEquals(2, rows(list));                                   // teacher01's two 电力报修 requests
        assertEquals("电力报修", list.getIntent().getStringExtra("title"));
        // `row` fails the test if no such row is shown, so this line alone is the check.
        row(list, "2019-11-21 08:30");
    }

    @Test
    public void searchNarrowsTheListAndRefusesAStartAfterTheEnd() {
        RepairAndApplyActivity list = openRepairs("teacher01", "t123456");
        list.findViewById(R.id.right_btn).performClick();
        // The search screen is started by the list, so its intent is taken from the started queue
        // and built by hand.
        Intent open = AppRun.nextStarted(1000);
        RepairSearchActivity search = Robolectric.buildActivity(RepairSearchActivity.class, open).setup().get();
        BetterSpinner subjects = search.findViewById(R.id.repair_title_select);
        assertTrue(AppRun.waitUntil(() -> subjects.getAdapter() != null, 5000));
        // Position 2 of the subject spinner is checked only once its adapter has loaded from the
        // server.
        assertEquals("门窗维修", subjects.getAdapter().getItem(2));

        pick(search.findViewById(R.id.repair_status_select), 6);      // 评价完成
        search.findViewById(R.id.linelayout_start).performClick();
        pickDate(2019, 9, 30);
        search.findViewById(R.id.linelayout_end).performClick();
        pickDate(2019, 9, 1);
        search.findViewById(R.id.create_search_btn).performClick();
        // A start date after the end date shows the toast and leaves the search screen open, so no
        // result reaches the list.
        assertEquals(search.getString(R.string.start_time_bigger_end_time), ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        search.findViewById(R.id.linelayout_start).performClick();
        pickDate(2019, 9, 1);
        search.findViewById(R.id.linelayout_end).performClick();
        pickDate(2019, 9, 20);
        search.findViewById(R.id.create_search_btn).performClick();
        // Passes the search screen's result to the list as the system would, since Robolectric
        // does not deliver it on its own.
        returnResult(search, list);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 3, 5000));   // 09-03, 09-10, 09-17; 09-24 is after the end
        // Searched from request zero because the search run started after the first page; the
        // start day is sent unpadded, as "2019-09-1".
        assertTrue(received(0, LIST + "1/1/0/2019-09-1/2019-09-20/4/getRepairList.json"));
        assertBadge(list, "2019-09-10 08:00", "评价完成");
    }
}
