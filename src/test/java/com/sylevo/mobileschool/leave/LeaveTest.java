/*
 * Exercises the leave feature from the Home grid: the leave list with its rows and its add button,
 * and the create form. On the form, the type is chosen on a wheel and the start and end times in a
 * date-time picker dialog. The helpers chain openHome, a tile tap, and starting each next activity
 * by hand. find walks the dialog's view tree to reach the platform pickers inside it, and pick
 * answers or cancels that dialog.
 */
package com.sylevo.mobileschool.leave;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.WheelView;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LeaveTest extends HomeTestBase {

    /** Logs in and taps the 请假 tile (the 9th app of the first grid page). */
    private LeaveListActivity openLeaves() {
        openHome("teacher01", "t123456");
        // Page 0 position 8 is the ninth tile. A change in the app order on the server moves it.
        tapTile(0, 8);
        return (LeaveListActivity) AppRun.start(AppRun.nextStarted(1000));
    }

    private LeaveCreateActivity openForm() {
        LeaveListActivity list = openLeaves();
        list.findViewById(R.id.fabBtn).performClick();
        return (LeaveCreateActivity) AppRun.start(AppRun.nextStarted(1000));
    }

    /**
     * Searches depth-first from view itself, returning the first view of that type in child order,
     * or null when there is none. The loop condition stops at once for views that are not
     * ViewGroups.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a field and answers the date-time picker it opens: the given time, or cancel when day is 0. */
    private void pick(LeaveCreateActivity form, int field, int year, int month, int day, int hour, int minute) {
        form.findViewById(field).performClick();
        // The picker is a DialogFragment shown through a transaction, so the looper must run
        // before it can be found by its tag.
        AppRun.advance(100);
        Dialog dialog = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("slideDateTimePicker")).getDialog();
        if (day == 0) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        } else {
            // DatePicker months count from 0, so month 2 becomes March. For example, 2026, 2, 9
            // shows as 2026-03-09.
            find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
            TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
            time.setCurrentHour(hour);
            time.setCurrentMinute(minute);
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Lets the form handle the chosen time before the caller reads the fields.
        AppRun.advance(100);
    }

    private static String text(LeaveCreateActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsItsRowsAndItsButtonOpensTheForm() {
        LeaveListActivity list = openLeaves();
        AppRun.advance(100);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // the refresh header, then the rows
        View first = rows.getChildAt(1);
        assertEquals("请假2天", ((TextView) first.findViewById(R.id.leave_type_tv)).getText().toString());
        // The row text uses a full-width colon and an unpadded hour for the start time, so the
        // expected string keeps both exactly.
        assertEquals("08-15 8：00 至 08-16 8：30", ((TextView) first.findViewById(R.id.leave_time_tv)).getText().toString());
        assertEquals("有事", ((TextView) first.findViewById(R.id.leave_reason_tv)).getText().toString());
        assertEquals("不同意", ((TextView) first.findViewById(R.id.leave_approval_idea_tv)).getText().toString());

        list.findViewById(R.id.fabBtn).performClick();
        assertEquals(LeaveCreateActivity.class.getName(), AppRun.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void formTakesTypeFromWheelAndTimesFromPickers() {
        LeaveCreateActivity form = openForm();
        assertEquals("请假类型", text(form, R.id.leave_type_tv));
        assertEquals("请输入请假天数", ((TextView) form.findViewById(R.id.day_et)).getHint().toString());
        // The end-time row and the day field share a parent. This asserts their layout placement,
        // not their values.
        assertEquals(form.findViewById(R.id.end_time_rl).getParent(), form.findViewById(R.id.day_et).getParent());   // a row of its own

        form.findViewById(R.id.leave_type_rl).performClick();
        // The wheel is in a popup that animates in, so the clock is advanced before sure_tv can be
        // tapped.
        AppRun.advance(500);
        // Confirming without turning takes the wheel's current item, which at opening is the first
        // type.
        form.findViewById(R.id.sure_tv).performClick();   // unturned: the type shown
        assertEquals("事假", text(form, R.id.leave_types_tv));
        form.findViewById(R.id.leave_type_rl).performClick();
        AppRun.advance(500);
        WheelView wheel = form.findViewById(R.id.lost_wv);
        // The wheel shows three rows in its height, so row is one item's height. Scrolling by 2 *
        // row moves the selection two items down.
        int row = wheel.getHeight() / 3;
        wheel.scrollTo(0, 2 * row);   // 病假
        // The wheel settles on an item and reports it only when a touch ends, so an up event
        // follows the programmatic scroll.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.advance(500);
        form.findViewById(R.id.sure_tv).performClick();
        assertEquals("病假", text(form, R.id.leave_types_tv));

        // hour 8 and minute 30 show as 08:30, because the field pads both to two digits.
        pick(form, R.id.start_time_rl, 2026, 2, 9, 8, 30);
        assertEquals("2026-03-09 08:30", text(form, R.id.start_times_tv));
        // a cancelled start pick leaves both fields; the next pick fills the end field alone
        pick(form, R.id.start_time_rl, 0, 0, 0, 0, 0);
        // After the cancelled start pick, this pick for the end field must land in end_times_tv
        // alone, leaving the start time as first set.
        pick(form, R.id.end_time_rl, 2026, 2, 10, 17, 5);
        assertEquals("2026-03-09 08:30", text(form, R.id.start_times_tv));
        assertEquals("2026-03-10 17:05", text(form, R.id.end_times_tv));
    }
}
