/*
 * Keeps the running Application in a static field from onCreate on, so code without a Context can
 * reach it. Before onCreate runs, both getters return null.
 */
package com.sylevo.mobileschool.common.crash;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局的应用实例和上下文
 */
public class CrashApplication extends Application {

    private static CrashApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CrashApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
