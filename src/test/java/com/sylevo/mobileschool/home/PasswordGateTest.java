/*
 * Checks that two first-page tiles open only after the user re-enters their own login password. A
 * wrong or other user's password starts nothing and shows a toast, while the right one starts the
 * target screen. For the salary page, it also checks that the URL handed on carries the user name
 * and the session token.
 */
package com.sylevo.mobileschool.home;

import android.content.Intent;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.mine.MyArchiveActivity;
import com.sylevo.mobileschool.third.TeachingTaskActivity;
import com.sylevo.mobileschool.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PasswordGateTest extends HomeTestBase {

    @Test
    public void archiveAndMoneyOpenOnlyWithTheLoginPassword() {
        openHome("teacher02", "t654321");

        assertNull(tapAndConfirm(2, "t123456"));  // 我的档案, another user's password
        // The toast text comes from a string resource, so the check follows whatever that resource
        // holds.
        assertEquals(main.getString(R.string.please_input_zq_pwd), ShadowToast.getTextOfLatestToast());

        Intent archive = tapAndConfirm(2, "t654321");
        assertEquals(MyArchiveActivity.class.getName(), archive.getComponent().getClassName());

        assertNull(tapAndConfirm(3, "wrong"));     // 工资查询
        // Tile 3 opens the salary page inside TeachingTaskActivity, which receives the page
        // address in the appUrl extra.
        Intent money = tapAndConfirm(3, "t654321");
        assertEquals(TeachingTaskActivity.class.getName(), money.getComponent().getClassName());
        // Constant.accessToken is read when the assertion runs, after login, so it holds the token
        // of this session.
        assertEquals("http://203.0.113.10:8080/webapp/salary/index.html?userName=teacher02&token=" + Constant.accessToken,
                money.getStringExtra("appUrl"));
    }
}
