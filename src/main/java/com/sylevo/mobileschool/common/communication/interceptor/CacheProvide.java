/*
 * Chooses a cache directory on external storage and wraps it in a size-limited OkHttp Cache;
 * ServiceGenerator creates one for every client it builds.
 */
package com.sylevo.mobileschool.common.communication.interceptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import okhttp3.Cache;

public class CacheProvide {

    Context context;

    public CacheProvide(Context context) {
        this.context = context;
    }


    /**
     * 创建缓存，缓存目录在SDK版本大于等于8的情况下为外部缓存目录
     */
    public Cache createCache() {
        // 100 * 1024 * 1024 = 104857600 bytes.
        int maxSize = 100 * 1024 * 1024;
        File directory = getCacheDirectory(context);
        //这里创建了一个最大容量为100M的、目录为directory的Cache
        Cache cache = new Cache(directory, maxSize);
        return cache;
    }

    /**
     * @param context
     * @return 大于等于8时，使用应用的外部缓存目录
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getCacheDirectory(Context context) {

        File appCacheDir = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // getExternalCacheDir returns null when external storage is unavailable, which the
            // next check handles.
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            // Fallback path built from the package name; package a.b gives <external
            // root>/Android/data/a.b/cache/.
            String cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(Environment.getExternalStorageDirectory().getPath()
                    + cacheDirPath);
        }
        return appCacheDir;
    }
}
