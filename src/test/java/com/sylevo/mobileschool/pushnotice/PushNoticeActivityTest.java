/*
 * Tests one app's message list in PushNoticeActivity: the first page, loading more, search, and
 * deleting a message by long press and a confirm dialog. The open, rows and content helpers are
 * shared with the other message tests.
 */
package com.sylevo.mobileschool.pushnotice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PushNoticeActivityTest extends ServerTestBase {

    /**
     * Starts the message list for the app named by the sourceId extra.
     */
    static PushNoticeActivity open(String sourceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNoticeActivity.class);
        intent.putExtra("sourceId", sourceId);
        return (PushNoticeActivity) AppRun.start(intent);
    }

    /** Rows of the list: the XRecyclerView adds its refresh header and load-more footer. */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    static String content(RecyclerView list, int row) {
        // Adapter position row + 1 skips the header. The holder is null when that row is not laid
        // out, so callers read only rows on screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row + 1);
        return ((TextView) holder.itemView.findViewById(R.id.news_content_tv)).getText().toString();
    }

    @Test
    public void listsSearchesPagesAndDeletesTheMessagesOfOneApp() {
        loginAs("teacher01", "t123456");
        PushNoticeActivity activity = open(Constant.noticeAppId);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 10, 5000));
        assertEquals("关于课表调整的通知", content(list, 0));

        // Scrolling to the last adapter item, the load-more footer, brings the second page, and 10
        // rows become 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitUntil(() -> rows(list) == 12, 5000));

        ((EditText) activity.findViewById(R.id.search_et)).setText("运动会");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000));
        assertEquals("关于运动会志愿者招募的通知", content(list, 0));
        assertEquals("关于运动会报名的通知", content(list, 1));

        // Adapter position 2 is data row 1, the second search hit, so that message is the one the
        // positive button deletes. The message then disappears from both the list and the server's
        // pushMessages.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitUntil(() -> rows(list) == 1, 5000));
        assertNull(server.store.find("pushMessages", "msgid", "191100002"));
    }
}
