/*
 * Checks that the contact screen shows the logged-in teacher's phone, email and home address as
 * the server holds them.
 */
package com.sylevo.mobileschool.mine;

import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.mine.ContactActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactTest extends MineTestBase {

    private String text(ContactActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPhoneEmailAndAddress() {
        ContactActivity screen = (ContactActivity) openRow("teacher01", "t123456", R.id.mine_contact_rl);

        // The fields fill after the server answers, so the test waits for both phone and address
        // to be non-empty before comparing exact values.
        assertTrue(AppRun.waitUntil(() -> !text(screen, R.id.phones_tv).isEmpty()
                && !text(screen, R.id.home_location_tv).isEmpty(), 5000));
        assertEquals("13800000001", text(screen, R.id.phones_tv));
        assertEquals("wang@school.example", text(screen, R.id.emails_tv));
        assertEquals("学府路12号3单元", text(screen, R.id.home_location_tv));
    }
}
