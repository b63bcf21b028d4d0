/*
 * Runs the yellow-page screen end to end: a first page of 20 entries, 5 more after scrolling to
 * the end, a search narrowing the list to 9, and an unmatched search that empties the list and
 * shows the no-data toast. rows and row convert between entries and XRecyclerView adapter
 * positions, which place a refresh header before the entries and a load-more footer after them.
 */
package com.sylevo.mobileschool.schoolinfo;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.schoolyellowpage.SchoolYellowPageActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YellowPageTest extends SchoolInfoTestBase {

    /** Rows of the list: the XRecyclerView adds its refresh header and load-more footer. */
    private static int rows(RecyclerView list) {
        // Valid only while pull refresh and load more are both on: a page of 20 entries gives an
        // adapter count of 22.
        return list.getAdapter().getItemCount() - 2;
    }

    private static String row(RecyclerView list, int row, int textId) {
        // Position row + 1 skips the refresh header; the holder is null until that position is
        // laid out, which is why the advance runs before rows are read.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row + 1);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void listsPhonesPagesAndSearches() {
        SchoolYellowPageActivity pages = (SchoolYellowPageActivity) openTile("校园黄页");
        RecyclerView list = pages.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 20, 30000));
        AppRun.advance(100);
        assertTrue(list.isShown());
        assertEquals("校长办公室", row(list, 0, R.id.school_yellow_page_person_rv_item_tv));
        assertEquals("024-86601001", row(list, 0, R.id.school_yellow_page_person_rv_phone_tv));

        // Scrolling to the footer row makes the list ask for the next page, which brings the count
        // from 20 to 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 25, 30000));

        ((EditText) pages.findViewById(R.id.search_et)).setText("处");
        // The search for 处 narrows the list to 9 entries, with 教务处 first.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 9, 30000));
        AppRun.advance(100);
        assertEquals("教务处", row(list, 0, R.id.school_yellow_page_person_rv_item_tv));

        ((EditText) pages.findViewById(R.id.search_et)).setText("食堂");
        // An unmatched search is recognised by the no_data toast, after which the list holds no
        // entries (an adapter count of 2).
        assertTrue(AppRun.waitUntil(() -> pages.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertEquals(0, rows(list));
    }
}
