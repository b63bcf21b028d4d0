/*
 * Hosts a web app in a WebView under a native title bar, loading the URL and title passed in the
 * launching Intent as appUrl and appName. Page script gets two bridge objects: the activity itself
 * as jsonToHtml and an AndroidInterface as android. Bridge calls arrive on a WebView background
 * thread, so every bridge method that touches a view posts its work to the main thread. Native
 * code calls back into the page through javascript: URLs that run the page functions
 * androidClickBtn, androidClickDateBtnOK and setVideoProgress. Picking a date is a round trip: the
 * page calls chooseTime, the dialog stores selectedDate and calls androidClickDateBtnOK, and the
 * page then reads the value through sureTime.
 */
package com.sylevo.mobileschool.third;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.HtmlReturnRequest;
import com.sylevo.mobileschool.common.communication.model.ThirdRequest;
import com.sylevo.mobileschool.common.util.GsonUtil;
import com.sylevo.mobileschool.repair.view.DoubleDatePickerDialog;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;
import java.util.Calendar;

public class TeachingTaskActivityO extends Activity implements View.OnClickListener {
    private WebView webView;
    /**
     * Bar showing how far the page has loaded, fed by the WebChromeClient; it is separate from
     * progressBar, the spinner the page itself shows and hides through showAndroidHUD and
     * dismissAndroidHUD.
     */
    private ProgressBar myProgressBar;
    private ImageButton backButton, closeButton, rightButton;
    private ProgressBar progressBar;
    private TextView titleView;
    /**
     * Set to the current time in onCreate and only used to seed the date picker's starting date.
     */
    public Calendar calendar;
    /**
     * Null until the user confirms a date; written by the dialog callback on the UI thread and
     * read by sureTime on the bridge thread.
     */
    public String selectedDate;
    /**
     * Holds the last-page flag written by the back button in onClick and serialized for the page
     * by isLastPage.
     */
    public HtmlReturnRequest htmlReturnRequest = new HtmlReturnRequest();
    /**
     * Last JSON string handed to the page; isLastPage and sureTime both overwrite it.
     */
    private String json = "";
    private String appId;
    private String appUrl;
    private String appName;
    private RelativeLayout titleBar;


    /**
     * Exposed under jsonToHtml; the page gets htmlReturnRequest as JSON, so it sees whatever
     * last-page flag the title-bar back button last recorded.
     */
    @JavascriptInterface
    public String isLastPage() {
        htmlReturnRequest.getIsLastPage();
        json = GsonUtil.toJsonString(htmlReturnRequest);
        return json;
    }

    @JavascriptInterface
    public void hasButton(String hasButton) {

    }

    /**
     * Registered under the name android; each method runs on the bridge thread, so view work is
     * posted to the UI thread.
     */
    public class AndroidInterface {
        @JavascriptInterface
        public void close() {
            // finish() has to run on the main thread, so it is posted to the main looper rather
            // than called directly.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TeachingTaskActivityO.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void chooseTime() {
            // The dialog must be built and shown on the UI thread, so showDatePicker is posted to
            // the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showDatePicker();
                }
            });
        }

        /**
         * Needs no thread hop because it only reads selectedDate and builds a string; the page
         * calls it after androidClickDateBtnOK tells it a date was confirmed.
         */
        @JavascriptInterface
        public String sureTime() {
            ThirdRequest t = new ThirdRequest();
            t.setDate(selectedDate);
            json = GsonUtil.toJsonString(t);
            return json;
        }

        /**
         * Despite its name this steps the WebView back one page when history allows; View.post
         * runs the step on the UI thread.
         */
        @JavascriptInterface
        public void isLastPage() {
            backButton.post(new Runnable() {
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }

        @JavascriptInterface
        public void dismissAndroidBtn() {
            rightButton.post(new Runnable() {
                public void run() {
                    rightButton.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showAndroidBtn() {
            rightButton.post(new Runnable() {
                public void run() {
                    rightButton.setVisibility(View.VISIBLE);

                }
            });
        }

        @JavascriptInterface
        public void dismissAndroidHUD() {
            progressBar.post(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void showAndroidHUD() {
            progressBar.post(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar back button walks the WebView history first and closes the screen only
            // when no history is left, recording which case happened for isLastPage.
            case R.id.go_back_btn:
                if (webView.canGoBack()) {
                    webView.goBack();
                    htmlReturnRequest.setIsLastPage(false);
                } else {
                    this.finish();
                    htmlReturnRequest.setIsLastPage(true);
                }
                break;
            case R.id.right_btn:
                // Forwards the right-button tap to the page's androidClickBtn function.
                webView.loadUrl("javascript:androidClickBtn()");
                break;

            case R.id.close_wv_btn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_activity);
        appId = getIntent().getStringExtra("appId");
        appUrl = getIntent().getStringExtra("appUrl");
        appName = getIntent().getStringExtra("appName");
        titleBar = (RelativeLayout) findViewById(R.id.title_bg_bar);
        backButton = (ImageButton) findViewById(R.id.go_back_btn);
        rightButton = (ImageButton) findViewById(R.id.right_btn);
        closeButton = (ImageButton) findViewById(R.id.close_wv_btn);
        titleView = (TextView) findViewById(R.id.title_tv);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would end onCreate.
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            titleBar.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Any bar colour other than the light default #F8F8F8, in either case, switches to
            // white text and white icons to keep contrast; the default value leaves the dark
            // layout icons in place.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                titleView.setTextColor(getResources().getColor(R.color.bg_white));
                backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
                closeButton.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon_white));
            }
        } else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }

        // Captured once, so the picker always opens on the day the activity was created, not on
        // the last date picked.
        calendar = Calendar.getInstance();
        // Must run after the title-bar views are found because initWebView sets their text and
        // listeners.
        initWebView();
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        // Stops the page, unhooks both clients so no callbacks fire during teardown, then destroys
        // the WebView and drops the reference.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back one page and consumes the event; at the first page it blanks the
        // WebView, finishes, and returns false so the system also handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                webView.loadUrl("about:blank");
                this.finish();
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers restarts JavaScript timers for all WebViews in the process, not just this
        // one.
        webView.resumeTimers();
    }

    @Override
    protected void onStop() {
        // Gives the page a chance to save its video position before the activity stops.
        webView.loadUrl("javascript:setVideoProgress()");
        super.onStop();
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // These views are found here rather than in onCreate, so initWebView has to run before
        // anything touches webView, progressBar or myProgressBar.
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.wb_live_800);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        titleView.setText(appName);
        rightButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The two file-access setters exist only from API 16 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        final WebSettings settings = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient() {
        });
        // Every load goes to the network; together with the cache wipe below, nothing is reused
        // from an earlier visit.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView
                .addJavascriptInterface(TeachingTaskActivityO.this, "jsonToHtml");
        webView
                .addJavascriptInterface(new AndroidInterface(), "android");




        settings.setBuiltInZoomControls(true);

        // 让JavaScript可以自动打开windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        settings.setSupportMultipleWindows(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        webView.setWebViewClient(new myWebViewClient());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

        });

        // Load progress below 100 updates the bar, and 100 hides it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

        });
        // 删除再下载的缓存
        File cacheDir = this.getApplicationContext().getCacheDir();
        // With the cutoff set to now, every cache entry modified before this moment counts as
        // expired, so the whole application cache directory is cleared before the page loads.
        long overtime = System.currentTimeMillis();
        deleteExpiredFiles(cacheDir, overtime);
        webView.loadUrl(appUrl);
    }

    /**
     * Recurses into subdirectories before testing the directory itself, so a directory is deleted
     * only once its contents have gone, because File.delete fails on a non-empty directory. It
     * returns the number of entries removed: a folder holding two old files counts 3. If listFiles
     * returns null, the loop throws, the exception is printed, and the count reached so far is
     * returned.
     */
    private int deleteExpiredFiles(File dir, long overtime) {
        int i = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File f : dir.listFiles()) {
                    if (f.isDirectory()) {
                        i += deleteExpiredFiles(f, overtime);
                    }
                    if (f.lastModified() < overtime) {
                        if (f.delete()) {
                            i++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * Must run on the UI thread; chooseTime reaches it through the main-looper handler.
     */
    public void showDatePicker() {
        DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(this, 0, new DoubleDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Calendar months are zero-based, so month index 2 with day 7 gives "Y-3-7"; %d
                // adds no zero padding.
                selectedDate = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth, 1);
                // loadUrl must be called on the UI thread, so the page notification is posted
                // there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.loadUrl("javascript:androidClickDateBtnOK()");
                    }
                });
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);
        dialog.show();
    }

}
