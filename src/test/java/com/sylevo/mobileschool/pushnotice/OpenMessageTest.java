/*
 * Checks that a message in one app's message list leads to the item it refers to. A news message
 * opens the news detail and a repair message opens the repair detail, each filled with that item's
 * title.
 */
package com.sylevo.mobileschool.pushnotice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.news.NnDetailActivity;
import com.sylevo.mobileschool.repair.RepairDetailActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpenMessageTest extends ServerTestBase {

    /** Opens the newest message of the app's list and the screen it leads to. */
    private Activity openNewest(String sourceId, Class<? extends Activity> expected) {
        // Reuses PushNoticeActivityTest's helpers. Adapter position 1 is the first data row,
        // because position 0 holds the list's header, so the newest message is the one tapped.
        PushNoticeActivity activity = PushNoticeActivityTest.open(sourceId);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> PushNoticeActivityTest.rows(list) > 0, 5000));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppRun.nextStarted(1000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The intent is first checked for the expected screen, then started so the caller can read
        // that screen's views.
        return AppRun.start(next);
    }

    @Test
    public void aMessageOpensTheNewsItemOrRepairRequestItTellsOf() {
        loginAs("teacher01", "t123456");

        Activity news = openNewest(Constant.newsAppId, NnDetailActivity.class);
        TextView newsTitle = news.findViewById(R.id.news_title_tv);
        // The title arrives after the screen starts, so it is polled for.
        assertTrue(AppRun.waitUntil(() -> newsTitle.getText().toString().equals("新图书馆落成启用"), 5000));

        Activity repair = openNewest(Constant.eleRepairAppId, RepairDetailActivity.class);
        TextView repairTitle = repair.findViewById(R.id.title_tv);
        assertTrue(AppRun.waitUntil(() -> repairTitle.getText().toString().equals("王老师的报修"), 5000));
    }
}
