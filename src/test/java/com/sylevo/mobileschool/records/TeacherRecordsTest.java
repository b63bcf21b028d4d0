/*
 * Checks a teacher's record screens twice, from the logged-in teacher's own archive and from the
 * teacher search, with the same ten hub rows both times. The search test also covers filtering by
 * department, the no-match toast and the loaded avatar. The last test grows three record kinds
 * past one page to show those lists arrive whole, with no load-more.
 */
package com.sylevo.mobileschool.records;

import android.app.Activity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.application.TeaSearchActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp") // a screen tall enough for every record the lists show
public class TeacherRecordsTest extends RecordsTestBase {

    /** My archive's and a searched teacher's rows: base info, family, study, training, honours, papers, teacher
     * certificate, professional qualification, courses taught, teaching evaluation. */
    private static final int[] ROWS = {R.id.phone_rl, R.id.mine_family_rl, R.id.mine_learn_rl, R.id.mine_training_rl,
            R.id.mine_honor_rl, R.id.mine_paper_rl, R.id.mine_teacher_rl, R.id.mine_professional_rl, R.id.mine_skinfo_rl,
            R.id.mine_pjinfo_rl};

    @Test
    public void archiveShowsTheLoggedInTeachersRecords() {
        openHome("teacher01", "t123456");
        Activity archive = AppRun.start(tapAndConfirm(2, "t123456")); // 我的档案, behind the login password

        // One expected entry per ROWS item, in the same order; parts joined with | must all appear
        // on that screen.
        showsRecords(archive, ROWS, "王老师|信息工程系|中共党员|学府路12号3单元", "王小明|赵丽", "华东理工大学", "双师型教师企业实践",
                "优秀教师", "高职软件专业项目化教学研究", "高等学校教师资格", "系统架构设计师",
                "2024-2025学年第一学期|Java程序设计|数据库原理|2024-2025学年第二学期|Web前端开发", "91.2|92.6");
    }

    @Test
    public void searchListsTeachersAndOpensAnothersRecords() {
        openHome("teacher01", "t123456");
        Activity search = openTile("查找老师");
        RecyclerView list = search.findViewById(R.id.xrecyclerView);
        EditText name = search.findViewById(R.id.search_et);

        name.setText("老师");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 2, 5000));
        ((EditText) search.findViewById(R.id.dep_search_et)).setText("机电");
        // Both boxes filter together: with the department narrowed, only one of the two matches is
        // left.
        assertTrue(AppRun.waitUntil(() -> rows(list) == 1, 5000));
        for (int box : new int[]{R.id.search_et, R.id.dep_search_et, R.id.voice_btn}) {
            assertTrue(search.findViewById(box).isShown()); // the boxes stay for the next words
        }
        name.setText("张");
        assertTrue(AppRun.waitUntil(() -> search.getString(R.string.no_pp_data).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, rows(list));
        // The department box still holds its text while the name changes, so this match is a
        // single row.
        name.setText("李");
        assertTrue(AppRun.waitUntil(() -> rows(list) == 1, 5000));
        // Position 1 skips the list header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TeaSearchActivity hub = (TeaSearchActivity) AppRun.start(AppRun.nextStarted(1000));

        ImageView photo = hub.findViewById(R.id.peo_avatar_iv);
        assertTrue(AppRun.waitUntil(() -> photo.getDrawable() != null, 5000));
        // The cast fails if the view holds any other kind of drawable, so this checks both that
        // the picture is rounded and the width of the loaded bitmap.
        assertEquals(64, ((RoundedBitmapDrawable) photo.getDrawable()).getBitmap().getWidth()); // 李老师's photo
        // The empty sixth entry means the papers screen must show the no-data placeholder with
        // only its header.
        showsRecords(hub, ROWS, "李老师|机电工程系|群众|文化路8号", "李强", "合肥工业大学", "智能制造技术培训", "技能大赛优秀指导教师",
                "", "中等职业学校实习指导教师资格", "数控车工", "2024-2025学年第一学期|数控加工技术", "87.5");
    }

    @Test
    public void longListsComeWholeAndScrollingToTheirEndRepeatsNoRow() {
        // Adds thirty bare rows of each of three kinds for teacher01 to the shared table; finally
        // removes exactly these map objects again.
        List<Map<String, Object>> records = server.store.table("teacherRecords");
        List<Map<String, Object>> added = new ArrayList<>();
        for (String kind : new String[]{"jszginfo", "pxinfo", "reviewinfo"}) {
            for (int i = 0; i < 30; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("JGH", "teacher01");
                row.put("kind", kind);
                added.add(row);
            }
        }
        records.addAll(added);
        try {
            openHome("teacher01", "t123456");
            Activity archive = AppRun.start(tapAndConfirm(2, "t123456")); // 我的档案, behind the login password
            // teacher certificate (1 + 30 rows), training (2 + 30), teaching evaluation (2 + 30)
            int[][] shown = {{R.id.mine_teacher_rl, 31}, {R.id.mine_training_rl, 32}, {R.id.mine_pjinfo_rl, 32}};
            // Each pair is a hub row and its expected data-row count; the list must hold the
            // header plus that many, e.g. 1 + 31 = 32 items for the certificates.
            for (int[] row : shown) {
                archive.findViewById(row[0]).performClick();
                RecyclerView list = AppRun.start(AppRun.nextStarted(1000)).findViewById(R.id.xrecyclerView);
                // First waits for at least the full count; the scroll to the end then gives a
                // load-more its chance, and the next wait is meant to run out.
                assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() >= 1 + row[1], 5000));
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 1 + row[1], 1500); // rows a load-more would add
                assertEquals(1 + row[1], list.getAdapter().getItemCount()); // the header and each row once, no load-more
            }
        } finally {
            records.removeAll(added);
        }
    }
}
