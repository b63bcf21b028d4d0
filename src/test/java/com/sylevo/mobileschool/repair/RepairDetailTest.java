/*
 * Opens repair request details in two ways, from the repairs list and from a push message, and
 * checks what each shows. The detail screen holds two fragment pages. The first shows the
 * request's facts and photos. The second depends on the request's state and the viewer: a finished
 * request gets a history list, and its applicant gets the rating page while it is unrated.
 */
package com.sylevo.mobileschool.repair;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.pushnotice.PushNoticeActivity;
import com.sylevo.mobileschool.repair.fragment.MaApplyFragment;
import com.sylevo.mobileschool.repair.fragment.RepairEvaluFragment;
import com.sylevo.mobileschool.stub.AppRun;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairDetailTest extends RepairTestBase {

    @Test
    public void aFinishedRequestShowsItsDetailsPhotosAndItsHistoryRowByRow() {
        RepairDetailActivity detail = openRow(openRepairs("teacher01", "t123456"), "2019-10-10 14:00");   // 305, 评价完成
        assertEquals("王老师的报修", text(detail.getWindow().getDecorView(), R.id.title_tv));
        // Pages are read by index: 0 holds the details, 1 the page that depends on state.
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        View first = pages.get(0).getView();
        assertEquals("维修环节", text(detail.getWindow().getDecorView(), R.id.school_master_warm_prompt_tv));
        assertEquals("设备位置：办公楼102", text(first, R.id.place_tv));
        assertEquals("备注：", text(first, R.id.repair_mark_tv));
        assertEquals(1, ((GridView) first.findViewById(R.id.no_scroll_grid_view)).getAdapter().getCount());

        assertEquals(MaApplyFragment.class, pages.get(1).getClass());
        RecyclerView history = pages.get(1).getView().findViewById(R.id.rv_main);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < history.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the main looper idled so its holder is laid out;
            // findViewHolderForAdapterPosition gives null for a position not on screen.
            history.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = history.findViewHolderForAdapterPosition(i).itemView;
            // Only attribute rows have left_attr_tv, so other rows are skipped; a repeated label
            // would keep its last value.
            if (row.findViewById(R.id.left_attr_tv) != null) {
                shown.put(text(row, R.id.left_attr_tv), text(row, R.id.right_attr_tv));
            }
        }
        assertEquals("2019-10-11 09:00经由【张同学】维修，维修结果为：评价完成", shown.get("维修环节"));
        assertEquals("已加固", shown.get("相关说明"));
        assertEquals("满意", shown.get("用户评价"));
    }

    @Test
    public void theApplicantOpeningAnUnratedRequestFromItsMessageGetsTheRatingPage() {
        loginAs("teacher01", "t123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PushNoticeActivity.class).putExtra("sourceId", Constant.eleRepairAppId);
        PushNoticeActivity messages = (PushNoticeActivity) AppRun.start(open);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // More than three messages must be loaded before position 2 is tapped.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 3, 5000));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();   // 301: 教学楼201投影仪, 待评价
        RepairDetailActivity detail = (RepairDetailActivity) AppRun.start(AppRun.nextStarted(1000));
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));   // 电力报修
        // The second page only appears once the request has loaded, so the fragment count is
        // awaited first.
        assertTrue(AppRun.waitUntil(() -> detail.getSupportFragmentManager().getFragments().size() == 2, 5000));
        Fragment second = detail.getSupportFragmentManager().getFragments().get(1);
        assertEquals(RepairEvaluFragment.class, second.getClass());
        assertEquals(detail.getString(R.string.ma_user_evaluation), text(second.getView(), R.id.evaluate_prompt_id));
    }
}
