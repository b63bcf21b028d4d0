/*
 * Exercises the bus list screen opened from the home grid. It covers lines per weekday, search by
 * name when answers arrive late, paging 20 lines at a time, and a tapped line's driver, phone and
 * stops. The loaded data is read from the activity's private busListAdapter by reflection. Rows on
 * screen are read through view holders whose adapter positions are offset by two for the refresh
 * header and the calendar. Each step waits for the loading view to hide, so assertions don't run
 * ahead of the requests.
 */
package com.sylevo.mobileschool.bus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.BusListBean;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.view.DateOfWeek;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BusListTest extends HomeTestBase {

    private BusListActivity bus;
    private RecyclerView list;

    /** Logs in and taps the bus tile (the 10th of the first page). */
    private void openBus() {
        // The tile at position 9 on the first page starts the bus screen.
        openHome("teacher01", "t123456");
        tapTile(0, 9);
        bus = (BusListActivity) AppRun.start(AppRun.nextStarted(1000));
        list = bus.findViewById(R.id.bus_list_rv);
    }

    @SuppressWarnings("unchecked")
    private List<BusListBean.BusListItemBean> rows() {
        try {
            // Read by reflection because the adapter field is private; the name must match the
            // activity's field.
            Field adapter = BusListActivity.class.getDeclaredField("busListAdapter");
            adapter.setAccessible(true);
            // getData is the adapter's backing list, holding all lines loaded so far, including
            // later pages.
            return ((QuickAdapter<BusListBean.BusListItemBean>) adapter.get(bus)).getData();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the list holds this many lines and the request has been answered. */
    private void expectRows(int count) {
        // The hidden loader is required as well as the count, since the count alone can match an
        // older list while a request is still out.
        assertTrue(AppRun.waitUntil(() -> rows().size() == count
                && bus.findViewById(R.id.loading_view).getVisibility() == View.GONE, 30000));
        // The extra 100 ms lets late callbacks and layout run, and the count is checked again
        // after them.
        AppRun.advance(100);
        assertEquals(count, rows().size());
    }

    /** The plate shown in a row (0 is the first line, under the refresh header and the calendar). */
    private String plate(int row) {
        // Row 0 is adapter position 2. Only laid-out rows have a view holder.
        return ((TextView) list.findViewHolderForAdapterPosition(row + 2).itemView.findViewById(R.id.message_title_tv))
                .getText().toString();
    }

    /** Scrolls up to the calendar and taps a day (0 is 周一). */
    private void pickDay(int index) {
        // The calendar sits at the top of the list, so scrolling up first lets its view holders
        // exist.
        list.scrollToPosition(0);
        AppRun.advance(100);
        RecyclerView calendar = bus.findViewById(R.id.calendar_rv);
        calendar.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private void loadMore() {
        // Reaching the last item asks for the next page; with 21 lines that page holds one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void listsTheLinesOfTheDayNarrowsByNameAndPages() {
        openBus();
        String today = DateOfWeek.getTodayOfWeek();
        // The first load shows today's lines: 1 on 周六, 2 on 周日, and a full first page of 20 on
        // other days.
        expectRows(today.equals("周六") ? 1 : today.equals("周日") ? 2 : 20);

        pickDay(0);                       // 周一: 21 lines, 20 a page
        expectRows(20);
        assertEquals("辽A·B1001", plate(0));
        loadMore();
        expectRows(21);

        ((EditText) bus.findViewById(R.id.search_et)).setText("1");
        ((EditText) bus.findViewById(R.id.search_et)).setText("1号线"); // typed on before "1" is answered
        // Lets the answer for "1" arrive after "1号线" was typed; the list must end with the later
        // query's rows.
        letLateAnswersLand();
        expectRows(3);                    // 通勤1号线, 通勤11号线, 通勤21号线
        // The second match, 通勤11号线.
        assertEquals("辽A·B1011", plate(1));
        ((EditText) bus.findViewById(R.id.search_et)).setText("专线");
        // No line matches 专线, so the empty view shows and the adapter is emptied.
        assertTrue(AppRun.waitUntil(() -> bus.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 30000));
        assertEquals(0, rows().size());

        ((EditText) bus.findViewById(R.id.search_et)).setText("");
        // Clearing the search reloads the whole day, paged again from 20.
        expectRows(20);
        loadMore();
        expectRows(21);
        // Once rows exist the empty view is hidden again.
        pickDay(6);                       // 周日
        expectRows(2);
        assertEquals("辽A·C2001", plate(0));
        assertEquals(View.GONE, bus.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tappedLineShowsItsDriverPhoneAndStops() {
        openBus();
        pickDay(0);
        expectRows(20);
        // Adapter position 2 is the first line, 辽A·B1001 on 周一.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView stops = bus.findViewById(R.id.bus_location_list_rv);
        // Stops come from a separate request; this line has 4.
        assertTrue(AppRun.waitUntil(() -> stops.getAdapter().getItemCount() == 4, 30000));
        // Gives the stop panel time to show before its visibility is checked.
        AppRun.advance(500);
        assertEquals(View.VISIBLE, stops.getVisibility());
        assertEquals("司机1", ((TextView) bus.findViewById(R.id.diver_people)).getText().toString());
        assertEquals("13700000001", ((TextView) bus.findViewById(R.id.phone_tv)).getText().toString());
        View first = stops.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("北校区东门", ((TextView) first.findViewById(R.id.bus_location_tv)).getText().toString());
        assertEquals("06:20", ((TextView) first.findViewById(R.id.bus_location_time_tv)).getText().toString());
    }
}
