/*
 * Stand-in for the Android data-binding adapters: sets bound text on a TextView.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Leaves the view alone when it already shows the same text, so the cursor is kept. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
