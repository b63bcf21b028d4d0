/*
 * Assorted static helpers: an MD5 hex digest, a running-process check, opening a file in whichever
 * app handles its extension, the DownloadManager lookup, one shared progress dialog and a
 * date-string comparison. The progress dialog lives in a static field, so each startProgressDialog
 * replaces the previous dialog and stopProgressDialog always clears the field.
 */
package com.sylevo.mobileschool.common.util;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 常用工具方法
 */
public class Util {

    private static ProgressDialog progressDialog;

    /**
     * 32位小写MD5
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255 so %02x always writes two
                // digits; byte -1 becomes ff, and 16 digest bytes give 32 characters. Any failure
                // returns an empty string.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断应用进程是否还在运行
     */
    public static boolean isAppAlive(String packageName, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null
                : activityManager.getRunningAppProcesses();
        // A missing service or a null process list both count as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Process names are compared exactly, so a process whose name adds a suffix after
                // the package name does not match.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用系统中能打开该类型的应用查看附件
     */
    public static void viewAppendix(Context context, String path, String name) {
        // Takes the text after the last dot, lower-cased: "Report.PDF" gives "pdf", and a name
        // with no dot uses the whole name.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType == null ? "*/*" : mimeType);
        // NEW_TASK lets a non-Activity context start the viewer; if no app can open the file, the
        // failure is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("Util", "no viewer for " + name, e);
        }
    }

    public static DownloadManager getDownLoadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 显示加载对话框（同一时间只有一个）
     */
    public static void startProgressDialog(Context context) {
        stopProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // dismiss can throw once the dialog's window is gone; the exception is printed and
                // the field is still cleared below.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }

    /**
     * 比较两个日期（yyyy-M-d），起始日期晚于结束日期时返回 true
     */
    public static boolean YEARDateCompare(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        // Equal dates give false, text that cannot be parsed throws ParseException to the caller,
        // and M and d accept one or two digits.
        return format.parse(start).after(format.parse(end));
    }
}
