/*
 * Covers filing a repair request. The add button runs an authority check, the form loads its
 * subjects, and the filled form is checked on the device before it goes to the server. The stored
 * row and the list's badge are then checked. Other tests show the validation toasts, a date the
 * server refuses, and a user with an unrated request being stopped before the form opens.
 */
package com.sylevo.mobileschool.repair;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairApplyTest extends RepairTestBase {

    /**
     * Base path of the repair endpoints, used to find the request the authority check makes.
     */
    private static final String PORTLET = "http://203.0.113.185/repair-work-portlet/RepairWork/repair/";

    /** Taps the add button; the authority check lets the user on to the form, whose subjects load. */
    private RepairApplyActivity openForm(RepairAndApplyActivity list) {
        // Request count before the tap, so received only looks at requests this tap causes.
        int from = server.requests.size();
        list.findViewById(R.id.fab).performClick();
        // The longer wait covers the authority request, which must finish before the form is
        // started.
        Intent open = AppRun.nextStarted(5000);
        assertTrue(received(from, PORTLET + "1/getApplyAuthority.json"));
        RepairApplyActivity apply = (RepairApplyActivity) AppRun.start(open);
        BetterSpinner subjects = apply.findViewById(R.id.spinner_waiting_purpose);
        assertTrue(AppRun.waitUntil(() -> subjects.getAdapter() != null, 5000));
        pick(subjects, 1);                     // 门窗维修
        // Once a subject is chosen, the place box hints that a place is required.
        assertEquals(apply.getString(R.string.repair_place_not_null), apply.<EditText>findViewById(R.id.repair_place_tv).getHint().toString());
        return apply;
    }

    /**
     * Fills place and phone, always with the same reason, then taps submit; it does not wait, so
     * callers check toasts or finishing themselves.
     */
    private static void fill(RepairApplyActivity apply, String place, String phone) {
        ((EditText) apply.findViewById(R.id.repair_place_tv)).setText(place);
        ((EditText) apply.findViewById(R.id.apply_phone)).setText(phone);
        ((EditText) apply.findViewById(R.id.apply_reason_et)).setText("门锁打不开");
        apply.findViewById(R.id.create_search_btn).performClick();
    }

    @Test
    public void aFiledRequestIsStoredWithItsImageAndShowsInTheList() throws Exception {
        RepairAndApplyActivity list = openRepairs("teacher01", "t123456");
        RepairApplyActivity apply = openForm(list);
        apply.findViewById(R.id.repair_time_ll).performClick();
        pickDate(2019, 12, 10);
        ((EditText) apply.findViewById(R.id.apply_mark_et)).setText("上午有人");

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.png");
        // A 40 x 30 PNG written to the cache dir is the file the picker result will name.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // the user turned the camera down once before: the form asks for it again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        GridView grid = apply.findViewById(R.id.no_scroll_grid_view);
        // The first tap only asks for CAMERA, because the rationale flag is set and the permission
        // is not yet granted; the second tap, after granting, opens the picker for a result.
        grid.performItemClick(null, 0, 0);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(apply).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picker answers with the file path under select_result, which adds one picture to the
        // request.
        shadowOf(apply).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        fill(apply, "图书馆三楼", "13800000001");
        assertTrue(AppRun.waitUntil(apply::isFinishing, 5000));
        assertEquals(apply.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> repairs = server.store.table("repairs");
        // The newest stored row is taken to be this request; subjectId 12 is what the picked
        // subject at index 1 sends.
        Map<String, Object> filed = repairs.get(repairs.size() - 1);
        assertEquals("图书馆三楼", filed.get("position"));
        assertEquals("12", filed.get("subjectId"));
        assertEquals("2019-12-10", filed.get("brokeTime"));
        assertEquals("上午有人", filed.get("remark"));
        assertEquals(1, ((List<?>) filed.get("picList")).size());

        // Hands the form's result back to the list so it reloads; the new row is then found by its
        // applyTime.
        returnResult(apply, list);
        assertBadge(list, String.valueOf(filed.get("applyTime")), "待审批");
        assertEquals("门窗维修", text(row(list, String.valueOf(filed.get("applyTime"))), R.id.repair_apply_item_title));
    }

    @Test
    public void formRefusesAnEmptyPlaceOrPhoneATooLongPlaceAndWhatTheServerRefuses() {
        RepairApplyActivity apply = openForm(openRepairs("teacher01", "t123456"));
        apply.findViewById(R.id.repair_time_ll).performClick();
        // Tomorrow passes the form's own checks but the server refuses it. Calendar.MONTH is
        // zero-based, hence the + 1, and a date like 31 December rolls into the next year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        // Stored row count, to show the refused request adds nothing.
        int stored = server.store.table("repairs").size();

        // A single space counts as no place; these toasts are read without waiting, so the checks
        // run before any request is sent.
        fill(apply, " ", "13800000001");
        assertEquals(apply.getString(R.string.repair_place_not_null), ShadowToast.getTextOfLatestToast());
        // The over-long place is only checked once the blank case passes.
        fill(apply, "教学楼五楼东侧走廊尽头第三间教室靠窗一侧的第二排座位下方的插座旁边的暖气片和水管接口处", "13800000001");
        assertEquals(apply.getString(R.string.repair_place_too_long), ShadowToast.getTextOfLatestToast());
        fill(apply, "教学楼五楼", "");
        assertEquals(apply.getString(R.string.repair_tel_not_null), ShadowToast.getTextOfLatestToast());

        // a broken date after today: the server refuses it, and the form stays
        fill(apply, "教学楼五楼", "13800000001");
        assertTrue(AppRun.waitUntil(() -> apply.getString(R.string.apply_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(apply.isFinishing());
        assertEquals(stored, server.store.table("repairs").size());
    }

    @Test
    public void aUserWithAnUnratedRequestIsToldSoAndCannotFile() {
        RepairAndApplyActivity list = openRepairs("teacher02", "t654321");   // 315 waits for teacher02's rating
        list.findViewById(R.id.fab).performClick();
        assertTrue(AppRun.waitUntil(() -> "您有1条报修尚未评价，暂不能申请".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // No screen starts within 500: the toast alone answers the tap.
        assertNull(AppRun.nextStarted(500));
    }
}
