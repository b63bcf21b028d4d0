/*
 * Simulates a push message arriving for the logged-in user and the user tapping its notification,
 * then checks which screens open. tapPush builds the broadcast payload from a row the test server
 * keeps, finds the posted notification by the id the app derives from the message, fires its
 * content intent and collects the two activities it starts. firstTitle then runs the list activity
 * and reads its top row.
 */
package com.sylevo.mobileschool.news;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.pushnotice.PushDemoReceiver;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.stub.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushListTest extends ServerTestBase {

    /** Getui hands the app a message the push server keeps; tapping its notification starts the screens it names. */
    private Map<String, Intent> tapPush(int id) throws Exception {
        // The last row whose id matches wins. An id absent from pushMessages leaves row null, and
        // building the payload below then fails with a NullPointerException.
        Map<String, Object> row = null;
        for (Map<String, Object> message : server.store.table("pushMessages")) {
            if (String.valueOf(id).equals(Store.text(message.get("id")))) {
                row = message;
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(app, PushDemoReceiver.class);
        broadcast.putExtra("action", 10001);
        // The payload is a single JSON object assembled from the row's fields and sent as UTF-8
        // bytes.
        broadcast.putExtra("payload", ("{\"msgid\":\"" + row.get("msgid") + "\",\"itemtype\":\"" + row.get("itemtype")
                + "\",\"sourceappid\":\"" + row.get("sourceappid") + "\",\"itemid\":\"" + row.get("itemid")
                + "\",\"content\":\"" + row.get("content") + "\"}").getBytes("UTF-8"));
        app.sendBroadcast(broadcast);
        // Advancing the clock lets the receiver run and post the notification before the test
        // looks it up.
        AppRun.advance(10);
        String msgid = (String) row.get("msgid");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the last three characters of msgid followed by itemid, parsed as
        // an int. For example, msgid 191200003 with itemid 108 gives "003108", which is 3108. A
        // msgid shorter than three characters would make substring throw.
        Notification notification = shadowOf(manager).getNotification(Integer.parseInt(msgid.substring(msgid.length() - 3) + row.get("itemid")));
        notification.contentIntent.send();
        AppRun.advance(10);
        Map<String, Intent> started = new LinkedHashMap<>();
        // The tap starts a list activity and a detail activity. Keying them by class name means
        // the order they start in does not matter.
        for (int i = 0; i < 2; i++) {
            Intent intent = AppRun.nextStarted(5000);
            started.put(intent.getComponent().getClassName(), intent);
        }
        return started;
    }

    /**
     * Both list activities share BaseNewsListActivity, so one helper waits for the first page of
     * ten and reads row 0 with whichever title id the caller passes.
     */
    private static String firstTitle(Intent open, int titleId) {
        BaseNewsListActivity screen = (BaseNewsListActivity) AppRun.start(open);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppRun.waitUntil(() -> NewsTestBase.rows(list) == 10, 5000));
        return NewsTestBase.cell(list, 0, titleId).getText().toString();
    }

    @Test
    public void aNewsPushOpensTheNewsListAndANoticePushTheNoticeList() throws Exception {
        loginAs("teacher01", "t123456");

        Map<String, Intent> news = tapPush(13);
        // The detail intent carries the pushed item's id as newsId.
        assertEquals("201", news.get(NnDetailActivity.class.getName()).getStringExtra("newsId"));
        assertEquals("校运动会圆满落幕", firstTitle(news.get(NewsListActivity.class.getName()), R.id.news_title));

        Map<String, Intent> notice = tapPush(1);
        assertEquals("101", notice.get(NnDetailActivity.class.getName()).getStringExtra("newsId"));
        assertEquals("关于体检的通知", firstTitle(notice.get(NoticeListActivity.class.getName()), R.id.notice_title_tv));
    }
}
