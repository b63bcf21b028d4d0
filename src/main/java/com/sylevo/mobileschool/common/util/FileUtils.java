/*
 * Two file helpers: an existence check that tolerates null, and a download queued with the system
 * DownloadManager that saves into an external public directory and notifies on completion.
 */
package com.sylevo.mobileschool.common.util;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * A null path counts as absent instead of throwing.
     */
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 用系统下载管理器把 url 下载到公共目录 dirType 下的 fileName
     */
    public static void downFileByPath(DownloadManager downloadManager, String url, String dirType, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // a path, since dirType is not one of the standard public directories the system accepts by name
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(dirType), fileName)));
        // The file name also serves as the title of the download notification.
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }
}
