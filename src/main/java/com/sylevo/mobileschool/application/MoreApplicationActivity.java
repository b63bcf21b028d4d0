/*
 * Hosts a JavaScript-enabled WebView that opens the fixed release page and lets that page call
 * back into the app. Two bridges are registered. This activity is "jsonToHtml", whose
 * initHtlmRequest hands the page the user's id, type and access token as JSON, and an inner object
 * is "AndroidWebView", whose closeAndroid closes the screen. The WebViewClient records each page's
 * URL as loading starts, and the token is released only while that URL shares the release page's
 * scheme, host and port. The WebChromeClient drives a progress bar, and the lifecycle methods
 * pause, resume and notify the page.
 */
package com.sylevo.mobileschool.application;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.HtmlRequest;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.GsonUtil;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;

public class MoreApplicationActivity extends BaseActivityWithDataBinding {
    private WebView course_wv;
    private ProgressBar progress;
    private ProgressBar myProgressBar;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private String jsonString = "";
    private static final String RELEASE_URL = "http://203.0.113.10:8089/openplatform/mobilepage/app/release.html";
    /**
     * Written on the UI thread by onPageStarted and read by initHtlmRequest, which the WebView
     * calls on its own bridge thread. volatile makes the latest value visible there.
     */
    private volatile String currentPageUrl;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_application_activity);
        initTitleBar();
        setTitle(R.string.application_center);
        initView();
    }

    private void initView() {
        progress = (ProgressBar) this.findViewById(R.id.progress);
        course_wv = (WebView) findViewById(R.id.course_wv);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        course_wv.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs may not read other files or other origins; these settings exist only from
            // Jelly Bean on.
            course_wv.getSettings().setAllowFileAccessFromFileURLs(false);
            course_wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        WebSettings webSettings = course_wv.getSettings();
        course_wv.addJavascriptInterface(this, "jsonToHtml");
        course_wv.setWebChromeClient(new WebChromeClient() {
        });
        // settings 的设计
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        course_wv.addJavascriptInterface(new closeAndroidWindonw(), "AndroidWebView");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        course_wv.setWebViewClient(new myWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before the new page's scripts run, so a bridge call from that page is
                // checked against its own URL.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        course_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100 it is shown again only if it is INVISIBLE,
                // so a bar already GONE after an earlier load stays GONE while still receiving
                // progress values.
                if (newProgress == 100) {
                    // 网页加载完成
                    myProgressBar.setVisibility(View.GONE);

                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);// 设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // With the current time as the limit, nearly every file in the app cache directory is
        // older and is deleted before the page loads.
        clearCacheFolder(getApplicationContext().getCacheDir(), System.currentTimeMillis());

        course_wv.loadUrl(RELEASE_URL);
    }

    /**
     * Compares only scheme, host and port, ignoring path and query. Uri.getPort gives -1 when a
     * URL names no port, so a page must state the release port explicitly to match. The same host
     * over https, or on another port, fails, and a null URL fails at once.
     */
    private boolean isReleaseOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri release = Uri.parse(RELEASE_URL);
        return release.getScheme().equalsIgnoreCase(page.getScheme())
                && release.getHost().equalsIgnoreCase(page.getHost())
                && release.getPort() == page.getPort();
    }

    private class closeAndroidWindonw {
        public closeAndroidWindonw() {
        }

        @JavascriptInterface
        public void closeAndroid() {
            // Bridge methods run off the UI thread, so finish is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }
    }

    public void hideCustomView() {
        //把强于去掉显示为正常竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    protected void onStop() {
        // Runs the page's setVideoProgress function while the view is still alive, before the
        // activity stops.
        course_wv.loadUrl("javascript:setVideoProgress()");
        super.onStop();
    }

    /**
     * 递归删除 目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     * @param timeLimit files last modified before this time in milliseconds are deleted
     * @return the number of deleted files
     */
    private int clearCacheFolder(File dir, long timeLimit) {
        int deletedFiles = 0;
        // A subdirectory's children are deleted first, so it is usually empty by the time its own
        // delete is tried; a directory delete succeeds only when it is empty. A null listing
        // throws inside the try, and the count so far is returned.
        if (dir != null && dir.isDirectory()) {
            try {
                File[] files = dir.listFiles();
                for (File child : files) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, timeLimit);
                    }
                    if (child.lastModified() < timeLimit) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    @JavascriptInterface
    public String initHtlmRequest() {
        // Any page outside the release origin gets an empty string instead of the credentials.
        if (!isReleaseOrigin(currentPageUrl)) {
            return "";
        }
        HtmlRequest request = new HtmlRequest();
        request.setUserId(Constant.userName);
        request.setAccess_token(Constant.accessToken);
        request.setUserType(Constant.userType);
        // The JSON is also kept in jsonString.
        jsonString = GsonUtil.toJsonString(request);
        return jsonString;
    }

    @Override
    protected void onPause() {
        course_wv.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        course_wv.onResume();
        // resumeTimers restarts JavaScript timers for all WebViews in the process, not just this
        // one.
        course_wv.resumeTimers();
    }




    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // 在当前的webview中跳转到新的url
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the top progress spinner when any page finishes. The anonymous subclass in
            // initView calls super, so this still runs.
            progress.setVisibility(View.GONE);
        }
    }
}
