package com.sylevo.mobileschool.lost;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.view.HomeScrollLayout;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LostAndFoundTest extends HomeTestBase {

    private LostAndFoundActivity screen;

    /** Logs in, swipes to the second app page, taps the 失物招领 tile and waits for the lost tab's first page. */
    private LostFragment open(String username, String password) {
        openHome(username, password);
        AppRun.advance(100);
        HomeScrollLayout pages = appPages();
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pages.getWidth() * 0.95f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, pages.getWidth() * 0.85f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, pages.getWidth() * 0.2f, 20, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, pages.getWidth() * 0.2f, 20, 0));
        AppRun.advance(500);
        tapTile(1, 1);
        screen = (LostAndFoundActivity) AppRun.start(AppRun.nextStarted(1000));
        LostFragment lost = tab(LostFragment.class);
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() == 20, 5000));
        return lost;
    }

    private <T extends LostAndFoundBaseFragment> T tab(Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static RecyclerView list(LostAndFoundBaseFragment tab) {
        return tab.rootView.findViewById(R.id.recycler_view);
    }

    /** The card of the tab's post with this id, scrolled into view (the refresh header is row 0). */
    private static View card(LostAndFoundBaseFragment tab, String id) {
        int row = 1;
        while (!tab.lostItems.get(row - 1).id.equals(id)) {
            row++;
        }
        list(tab).scrollToPosition(row);
        AppRun.advance(100);
        return list(tab).findViewHolderForAdapterPosition(row).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int rowsOf(String field, String value) {
        int count = 0;
        for (Map<String, Object> row : server.store.table("lostFound")) {
            count += value.equals(row.get(field)) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void tabsListLostFoundAndMinePagingOnScroll() {
        LostFragment lost = open("teacher01", "t123456");
        View card = card(lost, "L21");
        assertEquals("丢失校园卡（21）", text(card, R.id.lost_title_tv));
        assertEquals("王老师", text(card, R.id.people_name_tv));
        assertEquals("图书馆", text(card, R.id.lost_place_tv));
        assertEquals(2, ((AdapterView<?>) card.findViewById(R.id.lost_grid_pic)).getAdapter().getCount());
        AdapterView<?> comments = card.findViewById(R.id.revert_lv);
        assertEquals(2, comments.getAdapter().getCount());
        View reply = comments.getAdapter().getView(1, null, comments);
        assertEquals("王老师", text(reply, R.id.revert_people_tv));
        assertEquals("李老师:", text(reply, R.id.hf_people_tv));
        assertEquals("谢谢，我去看看", text(reply, R.id.revert_content_tv));

        int from = server.requests.size();
        list(lost).scrollToPosition(list(lost).getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() == rowsOf("type", "1"), 5000));
        assertTrue(server.requests.subList(from, server.requests.size()).toString().contains("first=20&last=40"));

        screen.findViewById(R.id.found_tv).performClick();
        FoundFragment found = tab(FoundFragment.class);
        assertTrue(AppRun.waitUntil(() -> found.lostItems.size() == rowsOf("type", "2"), 5000));
        assertEquals("拾到学生证", text(card(found, "F1"), R.id.lost_title_tv));

        screen.findViewById(R.id.my_released_tv).performClick();
        AppRun.advance(100);
        MyReleasedFragment mine = tab(MyReleasedFragment.class);
        assertTrue(AppRun.waitUntil(() -> mine.lostItems.size() == rowsOf("createId", "teacher01"), 5000));
        for (LostFoundListBean.LostFoundBean item : mine.lostItems) {
            assertEquals("王老师", item.userName);
        }
        assertEquals("寻物启事", text(card(mine, "F2"), R.id.lost_or_found_type));
    }

    /** Writes into the comment bar of the tab and taps send. */
    private void send(LostAndFoundBaseFragment tab, String comment) {
        assertEquals(View.VISIBLE, ((View) tab.commentEdit.getParent()).getVisibility());
        tab.commentEdit.setText(comment);
        tab.rootView.findViewById(R.id.sendIv).performClick();
    }

    /** The number of comments the tab's list holds for the post (-1 while it isn't listed). */
    private static int comments(LostAndFoundBaseFragment tab, String id) {
        for (LostFoundListBean.LostFoundBean item : new ArrayList<>(tab.lostItems)) {
            if (item.id.equals(id)) {
                return item.listReview.size();
            }
        }
        return -1;
    }

    private Map<String, Object> review(String post, String content) {
        for (Map<String, Object> row : server.store.table("lostFoundReviews")) {
            if (post.equals(row.get("lostFoundId")) && content.equals(row.get("content"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void commentGoesToItsPostAndReplyToTheCommentsAuthor() {
        LostFragment lost = open("teacher01", "t123456");
        int from = server.requests.size();
        card(lost, "L20").findViewById(R.id.hf_iv).performClick();
        send(lost, "  ");
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_comment_content)));
        send(lost, "我在一食堂门口看到一串钥匙");
        assertTrue(AppRun.waitUntil(() -> review("L20", "我在一食堂门口看到一串钥匙") != null, 5000));
        assertEquals(1, server.requests.subList(from, server.requests.size()).stream().filter(u -> u.contains("lostFound/review")).count());
        assertEquals("", review("L20", "我在一食堂门口看到一串钥匙").get("toUserId"));
        assertTrue(AppRun.waitUntil(() -> comments(lost, "L20") == 1, 5000));
        assertEquals(1, ((AdapterView<?>) card(lost, "L20").findViewById(R.id.revert_lv)).getAdapter().getCount());

        // a reply to 李老师's comment under L21
        AdapterView<?> l21 = card(lost, "L21").findViewById(R.id.revert_lv);
        l21.performItemClick(null, 0, 0);
        send(lost, "是在二楼东侧吗");
        assertTrue(AppRun.waitUntil(() -> review("L21", "是在二楼东侧吗") != null, 5000));
        assertEquals("teacher02", review("L21", "是在二楼东侧吗").get("toUserId"));
        assertEquals(View.GONE, ((View) lost.commentEdit.getParent()).getVisibility());
        assertTrue(AppRun.waitUntil(() -> comments(lost, "L21") == 3, 5000));
        AdapterView<?> shown = card(lost, "L21").findViewById(R.id.revert_lv);
        View reply = shown.getAdapter().getView(shown.getAdapter().getCount() - 1, null, shown);
        assertEquals("李老师:", text(reply, R.id.hf_people_tv));
        assertEquals("是在二楼东侧吗", text(reply, R.id.revert_content_tv));
    }
}
