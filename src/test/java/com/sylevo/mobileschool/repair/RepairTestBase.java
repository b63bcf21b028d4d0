/*
 * Helpers shared by the repair tests, built on the home-screen login: open the list through a
 * tile, count and find its rows, read their texts, and drive the spinners, date dialogs and
 * activity results. Every finder scrolls and idles the main looper before it reads a view, since
 * Robolectric only binds the rows that are laid out. Callers first open the list, then find rows,
 * then open details or hand back results.
 */
package com.sylevo.mobileschool.repair;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the repair tests: logs in, taps the 总务报修 tile and works the list, its rows and the pickers.
 */
public abstract class RepairTestBase extends HomeTestBase {

    /** Logs in and taps the 总务报修 tile; waits for the first page. */
    protected RepairAndApplyActivity openRepairs(String username, String password) {
        return openRepairs(username, password, "总务报修");
    }

    /** Logs in and taps the repair tile of that name; waits for the first page. */
    protected RepairAndApplyActivity openRepairs(String username, String password, String tile) {
        openHome(username, password);
        // The tile tap relies on the repair types being loaded, so the helper waits for them
        // before tapping.
        assertTrue(AppRun.waitUntil(() -> Constant.repairTypes != null, 5000));
        tapTile(tile);
        RepairAndApplyActivity list = (RepairAndApplyActivity) AppRun.start(AppRun.nextStarted(1000));
        // Returns only once the first page has at least one row, so callers can read rows at once.
        assertTrue(AppRun.waitUntil(() -> rows(list) > 0, 5000));
        return list;
    }

    /** Requests shown (the rows between the refresh header and the load-more footer). */
    protected static int rows(RepairAndApplyActivity list) {
        // The adapter counts the refresh header and the load-more footer as well; for example 12
        // items give 10 requests.
        return list.recyclerView.getAdapter().getItemCount() - 2;
    }

    /** The row of the request filed at this time, scrolled into view. */
    protected static View row(RepairAndApplyActivity list, String applyTime) {
        // Position 0 is the refresh header, so requests run from 1 up to the row count.
        for (int i = 1; i <= rows(list); i++) {
            list.recyclerView.scrollToPosition(i);
            // Idling the main looper lays the scrolled row out; without it the view holder lookup
            // returns null.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(i);
            // The time view carries a label before the time, hence the suffix match.
            if (holder != null && text(holder.itemView, R.id.apply_repair_time).endsWith(applyTime)) {
                return holder.itemView;
            }
        }
        // `fail` throws, so the return below is never reached.
        fail("no row filed at " + applyTime);
        return null;
    }

    /** Waits until the row of the request filed at this time shows the state badge. */
    protected static void assertBadge(RepairAndApplyActivity list, String applyTime, String state) {
        assertTrue(AppRun.waitUntil(() -> rows(list) > 0 && text(row(list, applyTime), R.id.item_rightImage).equals(state), 5000));
    }

    /** Taps the row and opens the detail screen it starts, once its request has loaded. */
    protected static RepairDetailActivity openRow(RepairAndApplyActivity list, String applyTime) {
        row(list, applyTime).performClick();
        RepairDetailActivity detail = (RepairDetailActivity) AppRun.start(AppRun.nextStarted(1000));
        // Two fragments mean the detail screen has built both of its parts once the request
        // loaded.
        assertTrue(AppRun.waitUntil(() -> detail.getSupportFragmentManager().getFragments().size() == 2, 5000));
        return detail;
    }

    /** Hands the result of a screen the activity started back to it, as the system does when it finishes. */
    protected static void returnResult(Activity from, Activity to) {
        // The result is only set once the screen finishes, so an unfinished screen would hand back
        // nothing.
        assertTrue(from.isFinishing());
        // Robolectric does not deliver results between built activities, so the original intent,
        // result code and data are passed by hand.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Reads the text of a TextView inside a row or a window.
     */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the spinner's list and picks the entry at this position. */
    protected static void pick(BetterSpinner spinner, int position) {
        spinner.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the selection and then completing acts like a tap on that entry of the
        // drop-down.
        spinner.setListSelection(position);
        spinner.performCompletion();
        // The spinner must now show the adapter entry at that position.
        assertEquals(String.valueOf(spinner.getAdapter().getItem(position)), spinner.getText().toString());
    }

    /** Sets the date picker dialog just shown to this date and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        // The dialog must already be shown by the preceding click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the date listener so the chosen date is on screen before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
