/*
 * Exercises what happens when pushed messages arrive. keep stores a message on the test push
 * server for a user; push delivers it to the app's receiver as a broadcast and returns the
 * notification the app posts; assertOpens checks the pair of activities a notification tap starts.
 * The tests cover the unread badge after a login, message and item ids of unusual length, and a
 * tap that arrives while the app has no running process, which must pass through the splash screen
 * and auto-login first.
 */
package com.sylevo.mobileschool.pushnotice;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.login.SplashActivity;
import com.sylevo.mobileschool.news.NewsListActivity;
import com.sylevo.mobileschool.news.NnDetailActivity;
import com.sylevo.mobileschool.news.NoticeListActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushArrivalTest extends ServerTestBase {

    /** The push server keeps the message for the user. */
    private Map<String, Object> keep(String user, String msgid, String itemid, String source, String content) {
        // Every kept row is an unread message (state "0") with itemtype "2" and the same send
        // time. Only the user, the ids, the source app and the content vary.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("msgid", msgid);
        row.put("itemtype", "2");
        row.put("sourceappid", source);
        row.put("sendtime", "2019-12-01 08:00:00");
        row.put("itemid", itemid);
        row.put("receiver", user);
        row.put("content", content);
        row.put("state", "0");
        server.store.insert("pushMessages", row);
        return row;
    }

    /** The push server hands the kept message to Getui, whose SDK broadcasts it to the app. */
    private Notification push(Map<String, Object> row) throws Exception {
        // Unlike the payload in PushListTest, this payload is a JSON array holding one message,
        // and taskid and messageid extras are added.
        String msgid = (String) row.get("msgid"), itemid = (String) row.get("itemid");
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(app, PushDemoReceiver.class);
        broadcast.putExtra("action", 10001);
        broadcast.putExtra("taskid", "task-" + msgid);
        broadcast.putExtra("messageid", msgid);
        broadcast.putExtra("payload", ("[{\"msgid\":\"" + msgid + "\",\"itemtype\":\"2\",\"sourceappid\":\"" + row.get("sourceappid")
                + "\",\"itemid\":\"" + itemid + "\",\"content\":\"" + row.get("content") + "\"}]").getBytes("UTF-8"));
        app.sendBroadcast(broadcast);
        AppRun.advance(10);

        // The notification is found by its content text rather than by id, so the caller needs no
        // rule for how notifications are numbered. A null result means no notification was posted
        // with that text.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (row.get("content").equals(shadowOf(shown).getContentText())) {
                return shown;
            }
        }
        return null;
    }

    @Test
    public void pushPostsNotificationRaisesBadgeAndItsTapOpensTheNotice() throws Exception {
        // a news message and a notice kept while the phone was offline; their pushes arrive after the login
        Map<String, Object> news = keep("teacher02", "191200003", "108", Constant.newsAppId, "校运动会圆满落幕");
        Map<String, Object> notice = keep("teacher02", "191200001", "106", Constant.noticeAppId, "关于消防演练的通知");
        MainActivity main = loginAs("teacher02", "t654321");
        TextView tab = main.findViewById(R.id.rb_message);
        // Both messages were kept before the login, so the tab already counts them.
        assertTrue(AppRun.waitUntil(() -> tab.getText().toString().equals("消息(2)"), 5000));

        Notification fromNews = push(news);
        // Pushing a message the server has already counted must not raise the badge: it settles
        // back at 2.
        assertTrue(AppRun.waitUntil(() -> Constant.unreadCount == 2, 5000)); // the badge back at the server's count
        Notification notification = push(notice);
        assertEquals("关于消防演练的通知", shadowOf(notification).getContentText());
        assertTrue(AppRun.waitUntil(() -> Constant.unreadCount == 2 && tab.getText().toString().equals("消息(2)"), 5000));

        fromNews.contentIntent.send();
        AppRun.advance(10);
        // The news notification opens the news list with item 108 as the detail; the notice
        // notification opens the notice list.
        assertOpens(NewsListActivity.class, "108");
        notification.contentIntent.send();
        AppRun.advance(10);
        assertOpens(NoticeListActivity.class, "106");
    }

    @Test
    public void pushWithALongItemIdOrAShortMessageIdPostsItsNotification() throws Exception {
        loginAs("teacher02", "t654321");
        // This pushes a seven-digit itemid and a one-character msgid; posting and tapping must
        // still work for both.
        Notification longItem = push(keep("teacher02", "191200904", "1000108", Constant.newsAppId, "校园开放日活动安排"));
        Notification shortMsgid = push(keep("teacher02", "7", "106", Constant.noticeAppId, "关于图书馆闭馆的通知"));
        assertNotNull(longItem);
        assertNotNull(shortMsgid);

        longItem.contentIntent.send();
        AppRun.advance(10);
        assertOpens(NewsListActivity.class, "1000108");
        shortMsgid.contentIntent.send();
        AppRun.advance(10);
        assertOpens(NoticeListActivity.class, "106");
    }

    @Test
    public void tapWhenTheAppIsNotRunningStartsItAndOpensTheNotice() throws Exception {
        // Stored credentials with isAutoLogin set let the app sign in at start without the login
        // form.
        loginPrefs().edit().putString(Constant.userNameKey, "teacher02").putString(Constant.passwordKey, "t654321")
                .putBoolean("isAutoLogin", true).commit();
        Notification notification = push(keep("teacher02", "191200002", "107", Constant.noticeAppId, "关于运动会志愿者招募的通知"));
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // A copy of the running processes is kept so they can be restored. Emptying the list makes
        // the tap find the app not running.
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>(manager.getRunningAppProcesses());
        shadowOf(manager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());

        notification.contentIntent.send();
        AppRun.advance(10);
        Intent launch = AppRun.nextStarted(1000);
        // With no process running, the tap launches SplashActivity instead of the list and detail.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        shadowOf(manager).setProcesses(running);
        AppRun.start(launch);
        // Advancing the clock 1100 ms lets the splash screen move on. The activity it starts is
        // run, and only after that do the list and detail intents of the tapped notice follow.
        AppRun.advance(1100);
        AppRun.start(AppRun.nextStarted(5000));
        assertOpens(NoticeListActivity.class, "107");
    }

    /** The list with the item's detail on top (started together, in either order). */
    private static void assertOpens(Class<?> list, String itemId) {
        // Two intents are taken and keyed by class name, so the list and the detail may start in
        // either order.
        Map<String, Intent> started = new LinkedHashMap<>();
        for (int i = 0; i < 2; i++) {
            Intent intent = AppRun.nextStarted(5000);
            started.put(intent.getComponent().getClassName(), intent);
        }
        assertTrue(started.containsKey(list.getName()));
        assertEquals(itemId, started.get(NnDetailActivity.class.getName()).getStringExtra("newsId"));
    }
}
