/*
 * Logs in as a student and checks the message tab of the main screen. The tab's label carries the
 * unread total, the list shows each sending app with its own unread count, and tapping a row
 * starts that app's message list.
 */
package com.sylevo.mobileschool.pushnotice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTabTest extends ServerTestBase {

    @Test
    public void messageTabListsSendingAppsWithUnreadCountsAndOpensOne() {
        MainActivity main = loginAs("student01", "s123456");
        TextView tab = main.findViewById(R.id.rb_message);
        // The total of three matches the per-app counts checked below, two and one.
        assertTrue(AppRun.waitUntil(() -> tab.getText().toString().equals("消息(3)"), 5000));

        tab.performClick();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitUntil(() -> texts(list).contains("2条未读"), 5000));
        assertTrue(texts(list).contains("1条未读"));

        // the notices app (its two unread messages) sits on top: it sent the latest message
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppRun.nextStarted(1000);
        assertEquals(PushNoticeActivity.class.getName(), next.getComponent().getClassName());
        // PushNoticeActivityTest.open starts the same screen with the same sourceId extra.
        assertEquals(Constant.noticeAppId, next.getStringExtra("sourceId"));
    }

    /**
     * Gathers every text shown in the list's views, so a check can look for a count without
     * knowing which row holds it.
     */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        AppRun.collectTexts(list, texts);
        return texts;
    }
}
