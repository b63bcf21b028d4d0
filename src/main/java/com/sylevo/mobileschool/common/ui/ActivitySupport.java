/*
 * Activity base that reads and writes login settings in the private "login_set" preferences file,
 * checks network connectivity, shows short toasts through the application context, and reports
 * pause and resume to Umeng analytics. The preferences handle is a static field shared by every
 * instance and by getCachedUsername. onCreate assigns it, and getCachedUsername opens it from the
 * application context if no activity has done so yet. getLoginConfig and saveLoginConfig use that
 * handle directly, so it must be set before either is called.
 */
package com.sylevo.mobileschool.common.ui;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.login.LoginConfig;
import com.sylevo.mobileschool.util.Constant;
import com.umeng.analytics.MobclickAgent;

/**
 * 封闭常用方法
 */
public class ActivitySupport extends android.support.v4.app.FragmentActivity implements IActivitySupport {
    /**
     * Set in onCreate to the application context, not to this activity; isNetworkConnected and
     * showToast both use it.
     */
    protected Context context = null;

    protected ProgressDialog progressDialog = null;

    /**
     * 底部通知栏
     */
    protected NotificationManager notificationManager;

    /**
     * 本地存储
     */
    protected static SharedPreferences sharedPreferences;


    /**
     * 静态缓存的登录用户名
     */

    public static String getCachedUsername() {
        // Constant.userName acts as a process-wide cache: preferences are read only while it is
        // null or empty, and a missing stored name leaves it null, so the next call reads again.
        if (TextUtils.isEmpty(Constant.userName)) {
            if (sharedPreferences == null) {
                sharedPreferences = CrashApplication.getAppContext().getSharedPreferences("login_set", Context.MODE_PRIVATE);
            }
            Constant.userName = sharedPreferences.getString(Constant.userNameKey, null);
        }
        return Constant.userName;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取登录设置
     */
    public LoginConfig getLoginConfig() {
        // Each field falls back to a resource default, to null, or to true for isFirstStart, when
        // its key has never been stored.
        LoginConfig loginConfig = new LoginConfig();
        loginConfig.setHsHost(sharedPreferences.getString("hs_host", getResources().getString(R.string.hs_host)));
        loginConfig.setPortalHost(
                sharedPreferences.getString("portal_host", getResources().getString(R.string.portal_host)));
        loginConfig.setUsername(sharedPreferences.getString(Constant.userNameKey, null));
        loginConfig.setMdKeys(sharedPreferences.getString(Constant.mdKeys, null));
        loginConfig.setPassword(sharedPreferences.getString(Constant.passwordKey, null));
        loginConfig.setUsertype(sharedPreferences.getString(Constant.userTypeKey, null));
        loginConfig.setAutoLogin(
                sharedPreferences.getBoolean("isAutoLogin", getResources().getBoolean(R.bool.is_autologin)));
        // saveLoginConfig writes every key read here except isNovisible, so that value stays at
        // whatever is stored or at the resource default.
        loginConfig
                .setNovisible(sharedPreferences.getBoolean("isNovisible", getResources().getBoolean(R.bool.is_novisible)));
        loginConfig.setRemember(sharedPreferences.getBoolean("isRemember", getResources().getBoolean(R.bool.is_remember)));
        loginConfig.setFirstStart(sharedPreferences.getBoolean("isFirstStart", true));
        loginConfig.setToken(sharedPreferences.getString(Constant.accessToken, null));
        loginConfig.setHostIp(sharedPreferences.getString("hostIp", getResources().getString(R.string.host_ip)));

        loginConfig.setUserTypes(sharedPreferences.getString(Constant.userType, null));
        return loginConfig;
    }

    public void showConnectionHint() {
        showToast(getResources().getString(R.string.check_connection));
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager or no
     * connected network shows the connection hint and returns false. It uses context, so onCreate
     * must have run first.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            showConnectionHint();
            return false;
        }
        NetworkInfo[] networkinfo = cm.getAllNetworkInfo();
        if (networkinfo != null) {
            for (int i = 0; i < networkinfo.length; i++) {
                if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        showConnectionHint();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = CrashApplication.getAppContext();
        // Reassigns the shared static handle; every instance opens the same file in private mode,
        // so all of them read and write the same stored settings.
        sharedPreferences = getSharedPreferences("login_set", Context.MODE_PRIVATE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        progressDialog = new ProgressDialog(CrashApplication.getAppContext());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so analytics sees each visible period of
        // this activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void saveLoginConfig(LoginConfig loginConfig) {
        // Each key goes through its own editor and apply, so twelve asynchronous writes are
        // queued; readers in this process see the new values in memory at once.
        sharedPreferences.edit().putString("hs_host", loginConfig.getHsHost()).apply();
        sharedPreferences.edit().putString("portal_host", loginConfig.getPortalHost()).apply();
        sharedPreferences.edit().putString(Constant.userNameKey, loginConfig.getUsername()).apply();
        sharedPreferences.edit().putString(Constant.mdKeys, loginConfig.getMdKeys()).apply();
        sharedPreferences.edit().putString(Constant.passwordKey, loginConfig.getPassword()).apply();
        sharedPreferences.edit().putString(Constant.userTypeKey, loginConfig.getUsertype()).apply();
        sharedPreferences.edit().putBoolean("isAutoLogin", loginConfig.isAutoLogin()).apply();
        sharedPreferences.edit().putBoolean("isRemember", loginConfig.isRemember()).apply();
        sharedPreferences.edit().putBoolean("isFirstStart", loginConfig.isFirstStart()).apply();
        sharedPreferences.edit().putString(Constant.accessToken, loginConfig.getToken()).apply();
        sharedPreferences.edit().putString("hostIp", loginConfig.getHostIp()).apply();
        sharedPreferences.edit().putString(Constant.userType, loginConfig.getUserTypes()).apply();

    }
}
