/*
 * Drives the lost-and-found screen reached from the Home grid through its three tabs: lost posts,
 * found posts and the user's own. It covers paging on scroll, commenting on a post and replying to
 * a comment's author, publishing a new post with picked images, deleting one's own post, and
 * opening the image viewer. Expected counts are computed from the test server's store with rowsOf
 * rather than written as numbers. The screen field, set by open, links the helpers: tab finds a
 * tab's fragment, list its RecyclerView, and card scrolls a post's row into view. Results of
 * activities started for a result are fed back by hand with receiveResult.
 */
package com.sylevo.mobileschool.lost;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.MediaImages;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.view.WheelView;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.lost.selectimage.MultiImageSelectorActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LostAndFoundTest extends HomeTestBase {

    /**
     * Set by open. tab and the tab-switching taps read it, so open must run first.
     */
    private LostAndFoundActivity screen;

    /** Logs in, taps the 失物招领 tile and waits for the lost tab's first page. */
    private LostFragment open(String username, String password) {
        openHome(username, password);
        tapTile("失物招领");
        screen = (LostAndFoundActivity) AppRun.start(AppRun.nextStarted(1000));
        LostFragment lost = tab(LostFragment.class);
        // 20 is the first page size the lost tab loads, so this waits for the first page to be
        // complete.
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() == 20, 5000));
        return lost;
    }

    /**
     * Returns the first attached fragment of that type, or null when the pager has not created
     * that tab yet.
     */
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
        // The refresh header is adapter row 0, so the post at lostItems index i sits at row i + 1.
        // The id must be listed, or get throws once row passes the end.
        int row = 1;
        while (!tab.lostItems.get(row - 1).id.equals(id)) {
            row++;
        }
        list(tab).scrollToPosition(row);
        // scrollToPosition only asks for a layout, so the clock is advanced before the view holder
        // for that row exists.
        AppRun.advance(100);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. This
        // relies on the scroll above having brought it in.
        return list(tab).findViewHolderForAdapterPosition(row).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int rowsOf(String field, String value) {
        return rowsOf("lostFound", field, value);
    }

    /**
     * Counts rows of a store table whose field equals value. Rows without the field count as no
     * match, because value.equals gets null.
     */
    private int rowsOf(String table, String field, String value) {
        int count = 0;
        for (Map<String, Object> row : server.store.table(table)) {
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
        // Post L21 carries two images in the store, so its grid adapter shows two.
        assertEquals(2, ((AdapterView<?>) card.findViewById(R.id.lost_grid_pic)).getAdapter().getCount());
        AdapterView<?> comments = card.findViewById(R.id.revert_lv);
        assertEquals(rowsOf("lostFoundReviews", "lostFoundId", "L21"), comments.getAdapter().getCount());
        // Builds the second comment's view straight from the adapter, without needing it to be on
        // screen.
        View reply = comments.getAdapter().getView(1, null, comments);
        assertEquals("王老师", text(reply, R.id.revert_people_tv));
        assertEquals("李老师:", text(reply, R.id.hf_people_tv));
        assertEquals("谢谢，我去看看", text(reply, R.id.revert_content_tv));

        int from = server.requests.size();
        // Scrolling to the last row is what makes the tab ask for its next page.
        list(lost).scrollToPosition(list(lost).getAdapter().getItemCount() - 1);
        // The second page brings the list to every type 1 post, and 658 checks it was asked for
        // with first=20&last=40.
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() == rowsOf("type", "1"), 5000));
        assertTrue(requestsFor(from, "first=20&last=40") > 0);
        AppRun.advance(100);
        // A first visible row above 1 means appending did not jump the list back to the top.
        assertTrue(((LinearLayoutManager) list(lost).getLayoutManager()).findFirstVisibleItemPosition() > 1); // still at the end

        screen.findViewById(R.id.found_tv).performClick();
        FoundFragment found = tab(FoundFragment.class);
        assertTrue(AppRun.waitUntil(() -> found.lostItems.size() == rowsOf("type", "2"), 5000));
        assertEquals("拾到学生证", text(card(found, "F1"), R.id.lost_title_tv));

        screen.findViewById(R.id.my_released_tv).performClick();
        AppRun.advance(100);
        MyReleasedFragment mine = tab(MyReleasedFragment.class);
        // My tab lists only posts whose createId is the logged-in user's, which is why every
        // item's userName is then checked.
        assertTrue(AppRun.waitUntil(() -> mine.lostItems.size() == rowsOf("createId", "teacher01"), 5000));
        for (LostFoundListBean.LostFoundBean item : mine.lostItems) {
            assertEquals("王老师", item.userName);
        }
        assertEquals("寻物启事", text(card(mine, "F2"), R.id.lost_or_found_type));

        from = server.requests.size();
        screen.findViewById(R.id.lost_property_tv).performClick(); // the pager builds the lost tab anew
        // from is reassigned above, so its value is copied to the effectively final back for use
        // inside the lambdas.
        int back = from;
        assertTrue(AppRun.waitUntil(() -> requestsFor(back, "lostFoundList") > 0 && lost.lostItems.size() >= 20, 5000));
        list(lost).scrollToPosition(list(lost).getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitUntil(() -> requestsFor(back, "first=20") > 0, 5000));
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() >= rowsOf("type", "1"), 5000));
        AppRun.advance(300);
        // The tab was rebuilt and paged again after being loaded once before. Equal counts mean no
        // post was appended twice.
        assertEquals(rowsOf("type", "1"), lost.lostItems.size()); // each post once
    }

    /** Writes into the comment bar of the tab and taps send. */
    private void send(LostAndFoundBaseFragment tab, String comment) {
        // The bar must already be open. Otherwise the text would be typed into a hidden field and
        // the test would pass for the wrong reason.
        assertEquals(View.VISIBLE, ((View) tab.commentEdit.getParent()).getVisibility());
        tab.commentEdit.setText(comment);
        tab.rootView.findViewById(R.id.sendIv).performClick();
    }

    /** The number of comments the tab's list holds for the post (-1 while it isn't listed). */
    private static int comments(LostAndFoundBaseFragment tab, String id) {
        // Iterates over a copy of the list, so the scan works on one snapshot even while the tab
        // replaces its items.
        for (LostFoundListBean.LostFoundBean item : new ArrayList<>(tab.lostItems)) {
            if (item.id.equals(id)) {
                // Returns the size of the post's comment list as held in the tab, which may differ
                // from the store until a reload.
                return item.listReview.size();
            }
        }
        return -1;
    }

    /**
     * Returns the first review row in the store matching both post and content, or null while it
     * has not been saved.
     */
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
        // The store holds 21 lost posts, so one load-more brings the list to 21, with L20 and L21
        // on hand.
        list(lost).scrollToPosition(list(lost).getAdapter().getItemCount() - 1); // load more: 21 posts
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() == 21, 5000));
        int from = server.requests.size();
        // The reply icon opens the comment bar aimed at the post itself, with no target user.
        card(lost, "L20").findViewById(R.id.hf_iv).performClick();
        // A blank comment is refused with a toast and sends nothing, which 724 confirms by
        // counting exactly one review request since from.
        send(lost, "  ");
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_comment_content)));
        send(lost, "我在一食堂门口看到一串钥匙");
        assertTrue(AppRun.waitUntil(() -> review("L20", "我在一食堂门口看到一串钥匙") != null, 5000));
        assertEquals(1, requestsFor(from, "lostFound/review"));
        // A comment on the post itself is stored with an empty toUserId.
        assertEquals("", review("L20", "我在一食堂门口看到一串钥匙").get("toUserId"));
        assertTrue(AppRun.waitUntil(() -> comments(lost, "L20") == rowsOf("lostFoundReviews", "lostFoundId", "L20"), 5000));
        // After a comment, the tab reloads from the first page, so the 21 items fall back to 20.
        assertEquals(20, lost.lostItems.size()); // the first page again, replacing the list
        assertEquals(comments(lost, "L20"), ((AdapterView<?>) card(lost, "L20").findViewById(R.id.revert_lv)).getAdapter().getCount());

        // a reply to 李老师's comment under L21
        AdapterView<?> l21 = card(lost, "L21").findViewById(R.id.revert_lv);
        // Tapping the first comment under L21 aims the reply at that comment's author, who is
        // teacher02 in the store.
        l21.performItemClick(null, 0, 0);
        send(lost, "是在二楼东侧吗");
        assertTrue(AppRun.waitUntil(() -> review("L21", "是在二楼东侧吗") != null, 5000));
        assertEquals("teacher02", review("L21", "是在二楼东侧吗").get("toUserId"));
        assertTrue(AppRun.waitUntil(() -> comments(lost, "L21") == rowsOf("lostFoundReviews", "lostFoundId", "L21"), 5000));
        // The comment bar hides again once the reply is sent.
        assertEquals(View.GONE, ((View) lost.commentEdit.getParent()).getVisibility());
        AdapterView<?> shown = card(lost, "L21").findViewById(R.id.revert_lv);
        View reply = shown.getAdapter().getView(shown.getAdapter().getCount() - 1, null, shown);
        assertEquals("李老师:", text(reply, R.id.hf_people_tv));
        assertEquals("是在二楼东侧吗", text(reply, R.id.revert_content_tv));
    }

    @Test
    public void replyToACommentWithoutTargetGoesToItsAuthorInEachTab() {
        // the platform may send no toUserId for a comment on the post itself
        Map<String, Object> r1 = server.store.find("lostFoundReviews", "id", "R1");
        Map<String, Object> r3 = server.store.find("lostFoundReviews", "id", "R3");
        // Removes toUserId from two store rows, so their comments arrive without a target. The old
        // values are kept for the restore below.
        Object to1 = r1.remove("toUserId");
        Object to3 = r3.remove("toUserId");
        try {
            LostFragment lost = open("teacher01", "t123456");
            // Even with no toUserId on the comment, the reply must go to its author. This is
            // checked in the lost, found and mine tabs in turn.
            card(lost, "L21").<AdapterView<?>>findViewById(R.id.revert_lv).performItemClick(null, 0, 0);
            send(lost, "在哪个阅览室");
            assertTrue(AppRun.waitUntil(() -> review("L21", "在哪个阅览室") != null, 5000));
            assertEquals("teacher02", review("L21", "在哪个阅览室").get("toUserId"));

            screen.findViewById(R.id.found_tv).performClick();
            FoundFragment found = tab(FoundFragment.class);
            assertTrue(AppRun.waitUntil(() -> found.lostItems.size() == rowsOf("type", "2"), 5000));
            card(found, "F1").<AdapterView<?>>findViewById(R.id.revert_lv).performItemClick(null, 0, 0);
            send(found, "是的，计算机系");
            assertTrue(AppRun.waitUntil(() -> review("F1", "是的，计算机系") != null, 5000));
            assertEquals("student01", review("F1", "是的，计算机系").get("toUserId"));

            screen.findViewById(R.id.my_released_tv).performClick();
            AppRun.advance(100);
            MyReleasedFragment mine = tab(MyReleasedFragment.class);
            assertTrue(AppRun.waitUntil(() -> mine.lostItems.size() == rowsOf("createId", "teacher01"), 5000));
            card(mine, "L21").<AdapterView<?>>findViewById(R.id.revert_lv).performItemClick(null, 0, 0);
            send(mine, "已经找到了，谢谢");
            assertTrue(AppRun.waitUntil(() -> review("L21", "已经找到了，谢谢") != null, 5000));
            assertEquals("teacher02", review("L21", "已经找到了，谢谢").get("toUserId"));
        } finally {
            // Puts the removed values back even when an assertion fails, so the store is as before
            // for later tests.
            r1.put("toUserId", to1);
            r3.put("toUserId", to3);
        }
    }

    @Test
    public void publishingAfterLoadMoreReloadsAndPagesOnWithoutRepeats() throws Exception {
        // Logs in as teacher02, so the new post is not among teacher01's posts counted elsewhere.
        LostFragment lost = open("teacher02", "t654321");
        int from = server.requests.size();
        list(lost).scrollToPosition(list(lost).getAdapter().getItemCount() - 1); // load more
        assertTrue(AppRun.waitUntil(() -> requestsFor(from, "first=20&last=40") > 0 && lost.lostItems.size() == rowsOf("type", "1"), 5000));
        lost.fab.performClick();
        // The fab starts the form for a result. The test builds it itself from that intent, so it
        // can later read its result code and data.
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        LostCreateActivity form = Robolectric.buildActivity(LostCreateActivity.class, create).setup().get();
        form.<EditText>findViewById(R.id.lost_titles_tv).setText("丢失一把黑伞");
        form.findViewById(R.id.publish_type_rl).performClick();
        // Confirming the wheel unturned keeps its first type.
        form.findViewById(R.id.sure_tv).performClick(); // 失物招领
        form.<EditText>findViewById(R.id.locations_tv).setText("体育馆");
        commit(form, 0);
        assertTrue(AppRun.waitUntil(form::isFinishing, 5000));
        // Hands the form's result back to the screen. The lost tab then reloads, and the new post
        // must come first.
        shadowOf(screen).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(AppRun.waitUntil(() -> "丢失一把黑伞".equals(lost.lostItems.get(0).title), 5000));

        int shown = lost.lostItems.size();
        list(lost).scrollToPosition(list(lost).getAdapter().getItemCount() - 1); // the next page
        assertTrue(AppRun.waitUntil(() -> lost.lostItems.size() > shown, 5000));
        AppRun.advance(300);
        // After publishing and paging again, the list must still hold every type 1 post once,
        // including the new one.
        assertEquals(rowsOf("type", "1"), lost.lostItems.size()); // each post once
    }

    private void commit(LostCreateActivity form, int refusal) throws InterruptedException {
        // Sleeps on the real clock, because the guard compares against real elapsed time, not the
        // Robolectric clock.
        Thread.sleep(2010); // past the double-tap guard
        tap(form.findViewById(R.id.right_tv));
        // refusal is a string resource id. Passing 0 means the tap is expected to be accepted, so
        // no toast is checked.
        if (refusal != 0) {
            assertTrue(ShadowToast.showedToast(form.getString(refusal)));
        }
    }

    @Test
    public void publishedPostWithPickedImagesShowsInItsTabAndMine() throws Exception {
        open("teacher02", "t654321");
        screen.findViewById(R.id.found_tv).performClick();
        FoundFragment found = tab(FoundFragment.class);
        found.fab.performClick();
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        LostCreateActivity form = Robolectric.buildActivity(LostCreateActivity.class, create).setup().get();
        assertEquals(form.getString(R.string.found), text(screen.getWindow().getDecorView(), R.id.found_tv));
        assertEquals(form.getString(R.string.please_input_lost_title), form.<EditText>findViewById(R.id.lost_titles_tv).getHint().toString());

        // The form refuses in a fixed order: first the missing title, then the unchosen type, then
        // the missing location. Each commit below fills one more field.
        commit(form, R.string.please_input_lost_title);
        form.<EditText>findViewById(R.id.lost_titles_tv).setText("拾到一副眼镜");
        commit(form, R.string.please_change_public);
        form.findViewById(R.id.publish_type_rl).performClick();
        AppRun.advance(500);
        WheelView wheel = form.findViewById(R.id.lost_wv);
        // One row height, a third of the wheel's height, moves the selection to the second type.
        wheel.scrollTo(0, wheel.getHeight() / 3); // 寻物启事
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.advance(500);
        form.findViewById(R.id.sure_tv).performClick();
        commit(form, R.string.please_input_location);
        form.<EditText>findViewById(R.id.locations_tv).setText("实验楼三楼");
        form.<EditText>findViewById(R.id.lost_and_found_contents_et).setText("黑框眼镜，放在门卫室。");

        // Puts two image files into the cache directory and returns their paths in the order
        // given, so index i is the i-th picture.
        List<String> pictures = MediaImages.install(RuntimeEnvironment.getApplication().getCacheDir(), "glasses0.png", "glasses1.png");
        // Position 0 of the form's image grid is the add slot, which opens the picker for a
        // result.
        form.<AdapterView<?>>findViewById(R.id.noScrollgridview).performItemClick(null, 0, 0);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) picker.findViewById(R.id.image_grid)).getChildAt(0);
        grid.performItemClick(null, 1, 1); // 0 is the camera
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.commit).performClick();
        // Hands the picker's selection back to the form, which adds the two pictures before the
        // post is sent.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The new post is appended to the store table, so the size before commit is its index
        // afterwards.
        int posts = server.store.table("lostFound").size();
        commit(form, 0);
        assertTrue(AppRun.waitUntil(form::isFinishing, 5000));
        Map<String, Object> post = server.store.table("lostFound").get(posts);
        assertEquals("2", post.get("type"));
        assertEquals("teacher02", post.get("createId"));
        assertEquals("实验楼三楼", post.get("place"));
        List<?> images = (List<?>) post.get("imageUrl");
        assertEquals(2, images.size());
        for (Object image : images) { // .../icon{i}.png: the i-th picked picture as the form re-encoded it
            String url = String.valueOf(image);
            // The URL ends in a digit then ".png", so the digit sits 5 characters from the end.
            // For example, an URL ending in icon1.png gives i = 1.
            int i = url.charAt(url.length() - 5) - '0';
            // The form uploads a re-encoded copy written next to each picture, with compressed
            // appended to the file name. That copy, not the original, must match what the server
            // serves.
            byte[] sent = Files.readAllBytes(new File(pictures.get(i) + "compressed").toPath());
            try (InputStream served = new URL(url).openStream()) {
                assertTrue(Arrays.equals(sent, Okio.buffer(Okio.source(served)).readByteArray()));
            }
        }

        shadowOf(screen).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        String id = String.valueOf(post.get("id"));
        // A count of 0, not -1, means the new post is listed in the found tab, with no comments
        // yet.
        assertTrue(AppRun.waitUntil(() -> comments(found, id) == 0, 5000));
        View card = card(found, id);
        assertEquals("拾到一副眼镜", text(card, R.id.lost_title_tv));
        assertEquals(2, ((AdapterView<?>) card.findViewById(R.id.lost_grid_pic)).getAdapter().getCount());

        // my tab, loaded before, shows it after a pull to refresh
        screen.findViewById(R.id.my_released_tv).performClick();
        AppRun.advance(500);
        MyReleasedFragment mine = tab(MyReleasedFragment.class);
        RecyclerView list = list(mine);
        // Presses at y 100, moves down in steps to 500, then lifts. That drag pulls the refresh
        // header open and releases it, so the already loaded tab fetches again.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        for (int y = 100; y <= 500; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10, 500, 0));
        assertTrue(AppRun.waitUntil(() -> comments(mine, id) == 0, 5000));
    }

    @Test
    public void ownPostIsDeletedAfterTheConfirmDialog() {
        LostFragment lost = open("teacher01", "t123456");
        // L20 is not this user's post, so tapping its card must not offer deletion.
        card(lost, "L20").performClick(); // another's post, in another tab: no dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        screen.findViewById(R.id.my_released_tv).performClick();
        MyReleasedFragment mine = tab(MyReleasedFragment.class);
        assertTrue(AppRun.waitUntil(() -> mine.lostItems.size() == rowsOf("createId", "teacher01"), 5000));
        int posts = mine.lostItems.size();
        card(mine, "L18").performClick();
        // The negative button cancels, so L18 must still be there for the second tap.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        card(mine, "L18").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // -1 means L18 is no longer in the tab's list, which happens only after the delete request
        // succeeded and the list was updated.
        assertTrue(AppRun.waitUntil(() -> comments(mine, "L18") == -1, 5000));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.delete_success)));
        assertEquals(posts - 1, mine.lostItems.size());
        assertNull(server.store.find("lostFound", "id", "L18"));
        // Only the chosen post is removed, and its neighbour L17 stays in the store.
        assertNotNull(server.store.find("lostFound", "id", "L17"));
    }

    @Test
    public void tappedImageOpensTheViewerOnIt() {
        LostFragment lost = open("student01", "s123456");
        AdapterView<?> images = card(lost, "L21").findViewById(R.id.lost_grid_pic);
        // Taps the second image, so the viewer must open on index 1.
        images.performItemClick(null, 1, 1);
        Intent show = AppRun.nextStarted(1000);
        List<GalleryBean> beans = show.getParcelableArrayListExtra("beanList");
        // The viewer receives every image of the post in store order, not only the tapped one.
        assertEquals(server.store.find("lostFound", "id", "L21").get("imageUrl"),
                Arrays.asList(beans.get(0).getImageUrl(), beans.get(1).getImageUrl()));
        GalleryActivity viewer = (GalleryActivity) AppRun.start(show);
        // The pager starts on the tapped image, index 1 of the post's 2 images.
        assertEquals(1, viewer.<ViewPager>findViewById(R.id.preview_image_vp).getCurrentItem());
        assertEquals(2, viewer.<ViewPager>findViewById(R.id.preview_image_vp).getAdapter().getCount());
    }
}
