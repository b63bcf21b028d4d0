/*
 * Drives the student search and the student record screens against the test server. Typing and
 * voice input filter the student list, and a picked student's hub opens each record screen. Long
 * lists are checked for paging, for a late answer to an older search, and for the empty
 * placeholder. Tests that change the server's tables undo it in a finally block, so the shared
 * data stays as the other tests expect.
 */
package com.sylevo.mobileschool.records;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentRecordsTest extends RecordsTestBase {

    @Test
    public void searchByTypingAndVoiceOpensAStudentsRecords() {
        openHome("teacher01", "t123456");
        Activity search = openTile("查找学生");
        RecyclerView list = search.findViewById(R.id.xrecyclerView);
        EditText name = search.findViewById(R.id.search_et);

        name.setText("同学");                        // the students of the teacher's department
        // Two students match this text; the unmatched name next gives zero rows plus the no-data
        // toast.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000));
        name.setText("赵");
        assertTrue(AppRun.waitUntil(() -> search.getString(R.string.no_pp_data).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, rows(list));
        name.setText("");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000)); // its answer in before the voice search's
        search.findViewById(R.id.voice_btn).performClick();
        Intent recognize = AppRun.nextStarted(1000);
        assertEquals("com.baidu.action.RECOGNIZE_SPEECH", recognize.getAction());
        // Returns a recognition result as if the recognizer had answered; the screen puts the
        // first result into the search box, which then filters like typed text.
        shadowOf(search).receiveResult(recognize, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("results_recognition", new ArrayList<>(Collections.singletonList("李同学"))));
        assertEquals("李同学", name.getText().toString());
        assertTrue(AppRun.waitUntil(() -> rows(list) == 1, 5000));
        // Adapter position 0 is the list header, so the first student is at 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity hub = AppRun.start(AppRun.nextStarted(1000));

        // base info, contact, parents, dormitory, rewards, punishments, grades, leave
        Activity leave = showsRecords(hub, new int[]{R.id.phone_rl, R.id.stu_phone_rl, R.id.mine_parent_rl, R.id.mine_zs_rl,
                        R.id.mine_jl_rl, R.id.mine_cf_rl, R.id.mine_cj_rl, R.id.mine_qj_rl},
                "李同学|计算机网络技术", "13900000002|0551-6280002", "马兰", "西区5号楼312", "技能竞赛一等奖", "警告",
                "2023-2024-1|网络基础", "QJ2024101");
        // The last row opened is the leave list, whose thirteen records come ten per page.
        RecyclerView leaves = leave.findViewById(R.id.xrecyclerView);
        assertTrue(AppRun.waitUntil(() -> rows(leaves) == 10, 5000)); // a page of 10, load-more on
        assertEquals(View.GONE, leave.findViewById(R.id.hide_iv).getVisibility()); // no placeholder under the rows
        // Requests are counted from here, so only the load-more fetch is measured.
        int from = server.requests.size();
        leaves.scrollToPosition(leaves.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitUntil(() -> leaves.getAdapter().getItemCount() == 1 + 13, 5000)); // all 13, load-more off
        // A second scroll to the end must not fetch again: once every record is loaded the list
        // stops asking, so exactly one leave request follows from.
        leaves.scrollToPosition(leaves.getAdapter().getItemCount() - 1);
        AppRun.advance(500);
        assertEquals(1, requestsFor(from, "qjinfo"));
    }

    @Test
    public void searchAsksForTheMicrophoneAgainAndKeepsTheLatestWordsResults() throws Exception {
        // the user turned the microphone down once before
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // The held row sits first in the student table, so the first search's answer is held back
        // until goOn; the test awaits reading before it types again.
        HeldRow slowRow = new HeldRow("XM"); // the first search's answer comes late
        server.store.table("studentInfo").add(0, slowRow);
        try {
            openHome("teacher01", "t123456");
            Activity search = openTile("查找学生");
            // With the rationale flag set, opening the search screen asks for RECORD_AUDIO at
            // once.
            assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                    shadowOf(search).getLastRequestedPermission().requestedPermissions);

            RecyclerView list = search.findViewById(R.id.xrecyclerView);
            EditText name = search.findViewById(R.id.search_et);
            name.setText("同学");
            // Waits until the first search is stuck on the held row, so the second search below is
            // sent while the first is still pending.
            assertTrue(slowRow.reading.await(5, TimeUnit.SECONDS));
            name.setText("李同学");
            assertTrue(AppRun.waitUntil(() -> rows(list) == 1, 5000));
            // Releases the first search's answer, which now arrives after the newer one.
            slowRow.goOn();
            // This wait is expected to run out: the late answer for the broader text must not
            // replace the single row for the latest words.
            AppRun.waitUntil(() -> rows(list) != 1, 1000);
            assertEquals(1, rows(list));
            // The progress view is also gone, so the late answer leaves no loading state behind.
            assertEquals(View.GONE, search.findViewById(R.id.progress).getVisibility());
        } finally {
            // Released again in case an assertion failed before the first release, then the row is
            // taken out of the shared table.
            slowRow.goOn();
            server.store.table("studentInfo").remove(slowRow);
        }
    }

    @Test
    public void studentSeesOwnBaseInfoAndContact() {
        openHome("student01", "s123456");
        Activity archive = AppRun.start(tapAndConfirm(2, "s123456")); // 我的档案, behind the login password
        showsRecords(archive, new int[]{R.id.phone_rl}, "张同学|软件技术");

        // The same base info and contact are also reached from the Mine tab of the main screen,
        // with no password prompt on that path.
        main.findViewById(R.id.rb_mine).performClick();
        showsRecords(main, new int[]{R.id.base_info_ll, R.id.mine_contact_rl}, "张同学|软件技术", "13900000001|0551-6280001");
    }

    @Test
    public void longRewardListComesWholeAndRefreshedLeavesHideThePlaceholder() {
        // Reshapes the shared records table for student02: the leave records are cut down and
        // thirty reward rows are added, each holding only the owner and the kind.
        List<Map<String, Object>> records = server.store.table("studentRecords");
        List<Map<String, Object>> leaves = new ArrayList<>();
        for (Map<String, Object> row : records) {
            if ("student02".equals(row.get("XH")) && "qjinfo".equals(row.get("kind"))) {
                leaves.add(row);
            }
        }
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("XH", "student02");
            row.put("kind", "jlinfo");
            rewards.add(row);
        }
        // later is a view of the local leaves list, not of records, so removing its rows from
        // records keeps it usable for the restore; subList throws if fewer than ten leaves exist.
        List<Map<String, Object>> later = leaves.subList(10, leaves.size());
        records.removeAll(later); // ten leaves: one full page
        records.addAll(rewards);
        try {
            openHome("teacher01", "t123456");
            Activity search = openTile("查找学生");
            RecyclerView list = search.findViewById(R.id.xrecyclerView);
            ((EditText) search.findViewById(R.id.search_et)).setText("李同学");
            assertTrue(AppRun.waitUntil(() -> rows(list) == 1, 5000));
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Activity hub = AppRun.start(AppRun.nextStarted(1000));

            hub.findViewById(R.id.mine_jl_rl).performClick();
            RecyclerView shown = AppRun.start(AppRun.nextStarted(1000)).findViewById(R.id.xrecyclerView);
            assertTrue(AppRun.waitUntil(() -> shown.getAdapter().getItemCount() >= 1 + 31, 5000)); // 1 + 30 rewards
            shown.scrollToPosition(shown.getAdapter().getItemCount() - 1);
            // The wait is expected to run out its 1500, giving a load-more time to happen before
            // the count is checked.
            AppRun.waitUntil(() -> shown.getAdapter().getItemCount() > 1 + 31, 1500); // rows a load-more would add
            assertEquals(1 + 31, shown.getAdapter().getItemCount()); // the header and each reward once, no load-more

            hub.findViewById(R.id.mine_qj_rl).performClick();
            Activity leave = AppRun.start(AppRun.nextStarted(1000));
            RecyclerView leaveList = leave.findViewById(R.id.xrecyclerView);
            assertTrue(AppRun.waitUntil(() -> rows(leaveList) == 10, 5000));
            leaveList.scrollToPosition(leaveList.getAdapter().getItemCount() - 1); // page 2 is empty: the placeholder shows
            assertTrue(AppRun.waitUntil(() -> leave.findViewById(R.id.hide_iv).getVisibility() == View.VISIBLE, 5000));
            leaveList.scrollToPosition(0);
            AppRun.advance(200);
            // Counted after scrolling back up, so only the refresh's request is seen; the refresh
            // must reload the same ten rows with one leave request.
            int from = server.requests.size();
            pullToRefresh(leaveList);
            assertTrue(AppRun.waitUntil(() -> requestsFor(from, "qjinfo") == 1 && rows(leaveList) == 10, 5000));
            AppRun.advance(200);
            assertEquals(View.GONE, leave.findViewById(R.id.hide_iv).getVisibility()); // the placeholder goes with the rows
        } finally {
            // Restores the table, but the returned leaves land at its end rather than in their
            // former places.
            records.removeAll(rewards);
            records.addAll(later);
        }
    }
}
