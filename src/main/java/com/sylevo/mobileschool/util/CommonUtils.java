/*
 * Static helpers shared across screens. They cover checking and flagging an empty text field,
 * converting dp to pixels, reading the screen width, and colouring the status bar. They also show
 * and hide the soft keyboard and check whether storage, directories and files exist. Each helper
 * stands alone, keeps no state, and needs no particular call order.
 */
package com.sylevo.mobileschool.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylevo.mobileschool.R;

import java.io.File;

/**
 * 通用工具方法
 */
public class CommonUtils {

    /**
     * 输入框为空时在输入框上提示“请输入xx”并获取焦点
     *
     * @param fieldName 输入项名称
     * @return 为空时 true
     */
    public static boolean isEmptyInput(EditText editText, String fieldName) {
        // Trimming means a field that holds only spaces also counts as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            // The error is shown on the field itself and focus moves there, so the user sees which
            // input is missing.
            editText.setError(editText.getContext().getString(R.string.empty_input_hint, fieldName));
            editText.requestFocus();
            return true;
        }
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor only exists from API 21, so older devices keep their status bar
        // as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static boolean hasSdCard() {
        // Only the plain MEDIA_MOUNTED state counts; read-only or removed storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request, not a forced show.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean makeDirs(File dir) {
        // No directory is created when the path already exists.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean fileExists(String path) {
        // False both for a missing path and for a directory.
        return new File(path).isFile();
    }

    public static boolean dirExists(String path) {
        return new File(path).isDirectory();
    }
}
