/*
 * Walks repair requests through their states across users. An approver passes a request with a
 * repairer or rejects it with a reason, the repairer records the result, and the applicant rates
 * it; each step is checked in the list badge and the stored row. Each submit closes the detail
 * screen and hands its result back to the list. One test leaves the screen while a submit is still
 * pending and checks that the server still applies the change.
 */
package com.sylevo.mobileschool.repair;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.repair.fragment.RepairApproveFragment;
import com.sylevo.mobileschool.repair.fragment.RepairEvaluFragment;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RepairFlowTest extends RepairTestBase {

    /** The second page of the detail screen, which must be of this kind. */
    private static View page(RepairDetailActivity detail, Class<? extends Fragment> kind) {
        // Index 1 is the page chosen by the request's state and the user; the class check fails
        // the test if the wrong page came up.
        Fragment second = detail.getSupportFragmentManager().getFragments().get(1);
        assertEquals(kind, second.getClass());
        return second.getView();
    }

    /** Picks the entry, writes the text and submits the page; the detail screen closes and the list reloads. */
    private static void submit(RepairAndApplyActivity list, RepairDetailActivity detail, View page, int spinner, int entry,
                               int textId, String text, int button) {
        pick(page.findViewById(spinner), entry);
        ((EditText) page.findViewById(textId)).setText(text);
        page.findViewById(button).performClick();
        // The screen closes itself after a successful submit, and the toast confirms the server
        // accepted it.
        assertTrue(AppRun.waitUntil(detail::isFinishing, 5000));
        assertEquals(detail.getString(R.string.opera_success), ShadowToast.getTextOfLatestToast());
        // Without this the list would not get the result that makes it reload and show the new
        // badge.
        returnResult(detail, list);
    }

    /** Taps the row and opens the detail screen it starts under a controller, so the test can close it. */
    private static ActivityController<RepairDetailActivity> openHeld(RepairAndApplyActivity list, String applyTime) {
        row(list, applyTime).performClick();
        // A controller is used instead of AppRun.start so leave can drive pause, stop and destroy
        // itself.
        ActivityController<RepairDetailActivity> screen =
                Robolectric.buildActivity(RepairDetailActivity.class, AppRun.nextStarted(1000)).setup();
        assertTrue(AppRun.waitUntil(() -> screen.get().getSupportFragmentManager().getFragments().size() == 2, 5000));
        return screen;
    }

    /** Back closes the wait dialog, back again the screen, before the answer it waits for arrives; then it lands. */
    private static void leave(ActivityController<RepairDetailActivity> screen) {
        // A pending submit may show a wait dialog; cancelling it lets the next back press reach
        // the screen.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().cancel();
        }
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // The condition never holds, so this only lets 500 pass for the awaited answer to land
        // after the screen is destroyed.
        AppRun.waitUntil(() -> false, 500);
    }

    /** A request like the stored one of this id, filed at another time under a new id, as the list's newest. */
    private Map<String, Object> fileLike(String id, String newId, String applyTime, String applyState) {
        // A copy of the stored row with id, time and state replaced, so the source request stays
        // as it was; the copy is shallow, so nested values are shared.
        Map<String, Object> row = new LinkedHashMap<>(server.store.find("repairs", "id", id));
        row.put("id", newId);
        row.put("applyTime", applyTime);
        row.put("applyState", applyState);
        server.store.insert("repairs", row);
        return row;
    }

    @Test
    public void leavingBeforeTheAnswerArrivesClosesTheScreen() {
        // Both copies are the newest in the list and are opened by their applyTime.
        Map<String, Object> approval = fileLike("316", "321", "2019-12-05 10:00", "1");   // 待审批
        Map<String, Object> repair = fileLike("304", "322", "2019-12-05 11:00", "2");     // 待维修, by student01
        RepairAndApplyActivity list = openRepairs("teacher02", "t654321");
        ActivityController<RepairDetailActivity> screen = openHeld(list, "2019-12-05 10:00");
        View approve = page(screen.get(), RepairApproveFragment.class);
        BetterSpinner repairers = approve.findViewById(R.id.printer_sel);
        assertTrue(AppRun.waitUntil(() -> repairers.getAdapter() != null, 5000));
        // Entry 1 of the check spinner rejects, and nothing else is filled in before the tap.
        pick(approve.findViewById(R.id.spinner_waiting_check), 1);
        approve.findViewById(R.id.repair_approve_btn).performClick();
        // The screen is gone before the answer comes; the stored state below shows the request
        // still went through.
        leave(screen);
        assertEquals("5", approval.get("applyState"));   // 未通过审批

        list = openRepairs("student01", "s123456");
        screen = openHeld(list, "2019-12-05 11:00");
        View record = page(screen.get(), RepairEvaluFragment.class);
        // Entry 0 records the result, which moves the copy of 304 to state 3.
        pick(record.findViewById(R.id.spinner_user_evaluation), 0);
        record.findViewById(R.id.commit_evalu).performClick();
        leave(screen);
        assertEquals("3", repair.get("applyState"));     // 待评价
    }

    @Test
    public void approverPassesWithARepairerWhoRecordsTheResultAndTheApplicantRatesIt() {
        String filed = "2019-12-02 09:00";   // 303, 待审批
        Map<String, Object> repair = server.store.find("repairs", "id", "303");

        RepairAndApplyActivity list = openRepairs("teacher02", "t654321");
        RepairDetailActivity detail = openRow(list, filed);
        View approve = page(detail, RepairApproveFragment.class);
        BetterSpinner repairers = approve.findViewById(R.id.printer_sel);
        assertTrue(AppRun.waitUntil(() -> repairers.getAdapter() != null, 5000));
        // Tapping approve before a repairer is chosen only repeats the hint as a toast, and the
        // screen stays open.
        assertEquals(detail.getString(R.string.select_repairer), repairers.getHint().toString());
        approve.findViewById(R.id.repair_approve_btn).performClick();
        assertEquals(detail.getString(R.string.select_repairer), ShadowToast.getTextOfLatestToast());
        assertEquals("张同学", repairers.getAdapter().getItem(0));
        submit(list, detail, approve, R.id.printer_sel, 0, R.id.check_reason_et, "同意", R.id.repair_approve_btn);
        assertBadge(list, filed, "待维修");
        // Picking entry 0 stores that repairer's account as repairUser.
        assertEquals("student01", repair.get("repairUser"));

        // The chosen repairer now opens the same request and gets its result page.
        list = openRepairs("student01", "s123456");
        detail = openRow(list, filed);
        View record = page(detail, RepairEvaluFragment.class);
        assertEquals(detail.getString(R.string.repair_result), text(record, R.id.evaluate_prompt_id));
        submit(list, detail, record, R.id.spinner_user_evaluation, 0, R.id.user_evaluation_et, "更换阀芯", R.id.commit_evalu);
        assertBadge(list, filed, "待评价");

        // The applicant rates with entry 1; repairViews keeps the repairer's text, not the
        // rating's.
        list = openRepairs("teacher01", "t123456");
        detail = openRow(list, filed);
        View rate = page(detail, RepairEvaluFragment.class);
        assertEquals(detail.getString(R.string.ma_user_evaluation), text(rate, R.id.evaluate_prompt_id));
        submit(list, detail, rate, R.id.spinner_user_evaluation, 1, R.id.user_evaluation_et, "很及时", R.id.commit_evalu);
        assertBadge(list, filed, "评价完成");
        assertEquals("满意", repair.get("isEvaluateResult"));
        assertEquals("更换阀芯", repair.get("repairViews"));
    }

    @Test
    public void approverRejectsWithAReason() {
        String filed = "2019-12-03 10:00";   // 316, 待审批
        RepairAndApplyActivity list = openRepairs("teacher02", "t654321");
        RepairDetailActivity detail = openRow(list, filed);
        View approve = page(detail, RepairApproveFragment.class);
        // Entry 1 of the check spinner rejects, and the reason is stored as approvalView.
        submit(list, detail, approve, R.id.spinner_waiting_check, 1, R.id.check_reason_et, "已列入寒假维修计划", R.id.repair_approve_btn);
        assertBadge(list, filed, "未通过审批");
        assertEquals("已列入寒假维修计划", server.store.find("repairs", "id", "316").get("approvalView"));
    }
}
