/*
 * Shows the splash screen, then either signs in silently with saved credentials or sends the user
 * to LoginActivity. The login config is read in onCreate. A delayed handler message, or a tap on
 * the splash that also plays the fade animation, calls checkAutoLogin, which either opens
 * LoginActivity or calls login. When the response carries an access_token header, login saves the
 * credentials, token, host and an MD5 key in the stored config and in Constant fields. It also
 * starts a user-type request and opens MainActivity, passing on the incoming extra bundle. Back
 * cancels the pending message and closes the screen.
 */
package com.sylevo.mobileschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GetUserTypeBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.ui.ActivitySupport;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.util.Constant;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页面，满足条件时自动登录
 */
public class SplashActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Delay in milliseconds before the automatic check runs if the user does not tap the splash.
     */
    private final int splashDelay = 1000;  //1s

    private Animation fadeAnimation;
    private Animation holdAnimation;

    private FrameLayout splashLayout;
    private ProgressBar progressBar; // loading

    /**
     * Loaded in onCreate before the delayed message can fire. The network callbacks write the
     * token, credentials and user type back into this same object and save it.
     */
    private LoginConfig loginConfig;

    /**
     * Auto login needs the flag set and both a stored username and password. Otherwise it goes
     * straight to LoginActivity and this screen finishes.
     */
    private void checkAutoLogin() {

        if (loginConfig.isAutoLogin() && !TextUtils.isEmpty(loginConfig.getUsername())
                && !TextUtils.isEmpty(loginConfig.getPassword())) {
            try {
                // login only enqueues the request, so this catch covers failures while building
                // it, such as setting the base URL from the stored host. Network errors arrive in
                // onFailure instead.
                login(loginConfig.getUsername(), loginConfig.getPassword());
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(CrashApplication.getAppContext(), LoginActivity.class));
            }
        } else {
            startActivity(new Intent(CrashApplication.getAppContext(), LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flSplash:
                splashLayout.startAnimation(fadeAnimation);
                // Message -1 is handled at once. The handler then removes the still-pending
                // delayed -1 message, so a tap and the timer do not both start a login.
                mHandler.sendMessage(mHandler.obtainMessage(-1));
                break;
            default:
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs on the main thread. Removing -1 afterwards drops any duplicate queued message,
            // so with a tap at 300 ms the 1000 ms message never arrives.
            checkAutoLogin();
            mHandler.removeMessages(-1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long s = System.currentTimeMillis();
        setContentView(R.layout.splash_activity);
        splashLayout = (FrameLayout) findViewById(R.id.flSplash);
        splashLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.login_progress);
        // Schedules the automatic check 1000 ms after creation. loginConfig is assigned a few
        // lines later, which is still before the message can be handled because both run on the
        // main thread.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(-1), splashDelay);
        overridePendingTransition(R.anim.fade, R.anim.hold);
        loginConfig = getLoginConfig();
        Log.d(SplashActivity.class.getName(),
                "SplashActivity start times is " + (System.currentTimeMillis() - s));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Cancelling the pending message stops checkAutoLogin from opening another screen
            // after this one closes.
            mHandler.removeMessages(-1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isNetworkConnected();

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        holdAnimation = AnimationUtils.loadAnimation(this, R.anim.hold);
        // Animations are loaded again on each resume so the tap handler always has fadeAnimation
        // ready. The hold animation is applied immediately.
        splashLayout.startAnimation(holdAnimation);
    }

    /**
     * 登录
     *
     * @param userName String 用户名
     * @param userPwd  String 密码
     */
    private void login(final String userName, final String userPwd) {
        progressBar.setVisibility(View.VISIBLE);
        // The base URL is switched to the saved host before the service is fetched, so the call
        // goes to that server.
        ServiceGenerator.setPlainBaseUrl(loginConfig.getHostIp());
        Call<ResponseBody> call = ServiceGenerator.getPlainService().login(userName, userPwd);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                Toast.makeText(SplashActivity.this, getString(R.string.login_fail),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                Headers headers = response.headers();
                // Success is judged only by a non-empty access_token response header. The status
                // code and body are not read.
                if (headers != null && !TextUtils.isEmpty(headers.get("access_token"))) {

                    //用户登录成功以后就把用户类型存进去
                    String mdKeys = Util.MD5(userName + Constant.orgCode);
                    // Fired without waiting. Its callback updates the user type in loginConfig and
                    // saves it again, possibly after this screen has moved on.
                    loadUserType(headers.get("access_token"), userName);
                    loginConfig.username = userName;
                    loginConfig.password = userPwd;
                    loginConfig.setMdKeys(mdKeys);
                    loginConfig.setUsername(userName);
                    loginConfig.setPassword(userPwd);
                    loginConfig.token = headers.get("access_token");
                    loginConfig.setHostIp(loginConfig.getHostIp());
                    // 保存登录配置
                    saveLoginConfig(loginConfig);

                    // Copies the session values into the static Constant fields that other screens
                    // read. The username and key are trimmed here but saved untrimmed.
                    Constant.userPassword = userPwd;
                    Constant.userName = loginConfig.username.trim();
                    Constant.accessToken = loginConfig.token;
                    Constant.serverUrl = loginConfig.getHostIp();
                    Constant.mdKeys = loginConfig.getMdKeys().trim();
                    Intent loginIntent = new Intent(SplashActivity.this, MainActivity.class);
                    // Forwards whatever bundle this activity was started with so MainActivity can
                    // act on it; this is null if none was given.
                    loginIntent.putExtra(Constant.extraBundleKey, getIntent().getBundleExtra(Constant
                            .extraBundleKey));
                    startActivity(loginIntent);
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    Toast.makeText(SplashActivity.this, getString(R.string.login_fail),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadUserType(String token, String userId) {
        Call<GetUserTypeBean> call = ServiceGenerator.getPlainService().getGetUserType(token, userId);
        call.enqueue(new Callback<GetUserTypeBean>() {
            @Override
            public void onResponse(Call<GetUserTypeBean> call, Response<GetUserTypeBean> response) {
                GetUserTypeBean typeBean = response.body();
                // Only result "1" with non-null data updates the type. Any other result shows a
                // load-failure toast, and a "1" with null data changes nothing.
                if (typeBean != null && typeBean.result.equals("1")) {
                    if (typeBean != null && typeBean.data != null) {
                        loginConfig.setUserTypes(typeBean.data.userType);
                        saveLoginConfig(loginConfig);
                        Constant.userType = loginConfig.getUserTypes();
                    }
                } else {
                    Toast.makeText(SplashActivity.this, getString(R.string.load_fail), Toast
                            .LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetUserTypeBean> call, Throwable t) {
                Toast.makeText(SplashActivity.this, getString(R.string.load_fail), Toast
                        .LENGTH_SHORT).show();
            }
        });
    }
}
