/*
 * Checks sending feedback from the Mine tab. An empty text is refused with a toast, and a category
 * is picked on a second screen started for a result. A text sent with that category becomes one
 * new row of the server's feedback table. The picker is built by hand from the intent the feedback
 * screen started, and its result is handed back by the test, because Robolectric runs neither step
 * by itself.
 */
package com.sylevo.mobileschool.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.mine.ClassifyActivity;
import com.sylevo.mobileschool.home.mine.FeedBackActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackTest extends MineTestBase {

    /** The shown row of the category list holding this text. */
    private View row(ClassifyActivity screen, String name) {
        // Only rows already laid out are searched, so null means the list hasn't shown the
        // category yet; the test polls for that.
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void feedbackWithPickedCategoryIsStoredAndEmptyOneRefused() {
        FeedBackActivity screen = (FeedBackActivity) openRow("teacher01", "t123456", R.id.mine_feedback_rl);
        List<Map<String, Object>> feedback = server.store.table("feedback");
        // The table size before sending marks where the new row must appear.
        int stored = feedback.size();
        assertEquals(screen.getString(R.string.input_yj), ((EditText) screen.findViewById(R.id.fk_et)).getHint().toString());

        // Tapping send with the text still empty must only show the hint as a toast.
        tap(screen.findViewById(R.id.right_tv));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_yj)));

        screen.findViewById(R.id.fl_rl).performClick();
        // The intent is reused so the picker gets the same extras the app gave it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, pick).setup().get();
        assertTrue(AppRun.waitUntil(() -> row(classify, "问题反馈") != null, 5000));
        row(classify, "问题反馈").performClick();
        classify.findViewById(R.id.right_tv).performClick();
        // Hands the picker's result code and intent to the feedback screen's result callback, as
        // the system would on return.
        shadowOf(screen).receiveResult(pick, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        assertEquals("问题反馈", ((TextView) screen.findViewById(R.id.leix_tv)).getText().toString());

        ((EditText) screen.findViewById(R.id.fk_et)).setText("课表页面加载太慢");
        screen.findViewById(R.id.right_tv).performClick();

        // The screen finishes only once the server has accepted the feedback, so waiting for that
        // also waits for the stored row.
        assertTrue(AppRun.waitUntil(screen::isFinishing, 5000));
        assertEquals(stored + 1, feedback.size());
        Map<String, Object> row = feedback.get(stored);
        assertEquals("teacher01", row.get("userName"));
        assertEquals("课表页面加载太慢", row.get("description"));
        // The stored type is the id of the picked category, not its shown name.
        assertEquals("2", row.get("opinionTypeId"));
    }
}
