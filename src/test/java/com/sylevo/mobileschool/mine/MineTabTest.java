package com.sylevo.mobileschool.mine;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.ServerTestBase;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.home.fragment.MineFragment;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends ServerTestBase {

    private MineFragment openMine(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private String text(MineFragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void teacherSeesProfileFromServer() {
        MineFragment mine = openMine(loginAs("teacher01", "t123456"));

        assertTrue(AppRun.waitUntil(() -> !text(mine, R.id.username_tv).isEmpty(), 5000));
        assertEquals("王老师", text(mine, R.id.username_tv));
        assertEquals("teacher01", text(mine, R.id.number_iv));
        assertEquals("信息工程系", text(mine, R.id.office_tv));
        assertEquals("1980-05-12", text(mine, R.id.birthday_tv));
    }

    @Test
    public void studentSeesProfileFromServer() {
        MineFragment mine = openMine(loginAs("student01", "s123456"));

        assertTrue(AppRun.waitUntil(() -> !text(mine, R.id.username_tv).isEmpty(), 5000));
        assertEquals("张同学", text(mine, R.id.username_tv));
        assertEquals("student01", text(mine, R.id.number_iv));
        assertEquals("信息工程系", text(mine, R.id.office_tv));
        assertEquals("2005-03-01", text(mine, R.id.birthday_tv));
    }
}
