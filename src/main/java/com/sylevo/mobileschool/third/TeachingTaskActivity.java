/*
 * Hosts a web page in a WebView under a native title bar, and lets the page and the app call each
 * other. The page calls in through two JavaScript bridges: the activity itself as "jsonToHtml" and
 * an AndroidInterface as "android". The app calls back into the page by loading "javascript:"
 * URLs. File inputs in the page are answered with a photo chooser (gallery or camera) or a video
 * capture, and the result comes back through onActivityResult to the stored filesCallback.
 * Navigation sets isVideoUrl, which later decides between video and photo, and the date picker
 * fills selectedDate, which sureTime later returns to the page.
 */
package com.sylevo.mobileschool.third;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.HtmlReturnRequest;
import com.sylevo.mobileschool.common.communication.model.ThirdRequest;
import com.sylevo.mobileschool.common.util.GsonUtil;
import com.sylevo.mobileschool.repair.view.DoubleDatePickerDialog;
import com.sylevo.mobileschool.util.Constant;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Calendar;

/**
 * Started with the string extras appId, appUrl and appName. appUrl is the first page loaded, and
 * appName becomes the title text.
 */
public class TeachingTaskActivity extends Activity implements View.OnClickListener {
    private ProgressBar pageProgressBar;
    private WebView webView;

    private ProgressBar hudProgress;

    private ImageButton backButton, closeButton, rightButton;

    private RelativeLayout titleBar;
    private TextView titleView;
    private String appUrl, appId, appName;
    /**
     * Written by the date picker as year-month-day without zero padding and returned as JSON by
     * sureTime. It stays null until a date has been picked.
     */
    public String selectedDate;
    public Calendar calendar;
    private ValueCallback<Uri> fileCallback;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until a result
     * arrives. It is set to null once a value has been delivered, so each request is answered only
     * once.
     */
    private ValueCallback<Uri[]> filesCallback;
    /**
     * Where the camera writes its photo. It is sent back as the chosen file when the chooser
     * returns OK but with no data URI and no clip data.
     */
    private Uri cameraImageUri;
    private String acceptType;
    /**
     * Keeps whether the last title-bar back press left the WebView history, so the page can ask
     * for it through jsonToHtml.isLastPage.
     */
    public HtmlReturnRequest returnRequest = new HtmlReturnRequest();
    private String jsonResult = "";
    /**
     * Set on each in-WebView navigation and read by onShowFileChooser: true means record a video,
     * false means choose a photo.
     */
    private boolean isVideoUrl = false;

    /**
     * Callable from the page as jsonToHtml.isLastPage. It serializes returnRequest with GsonUtil
     * and returns the JSON text, also keeping it in the shared jsonResult field.
     */
    @JavascriptInterface
    public String isLastPage() {
        returnRequest.getIsLastPage();
        jsonResult = GsonUtil.toJsonString(returnRequest);
        return jsonResult;
    }

    /**
     * Callable from the page as jsonToHtml.hasButton. Its body is empty, so the argument has no
     * effect.
     */
    @JavascriptInterface
    public void hasButton(String is) {

    }

    /**
     * Code 100 comes back from the photo chooser and from the app-settings page, and code 110 from
     * video capture. Both go to whichever file callback is waiting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 100 || requestCode == 110) {
            // With no callback waiting there is nothing to deliver, so the result is dropped.
            if (fileCallback == null && filesCallback == null)
                return;
            // A cancelled activity or a missing intent gives null, which tells the page's file
            // input that nothing was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (filesCallback != null) {
                // Android 5.0及以上版本 回调
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (fileCallback != null) {
                // Android 5.0 之前版本回调
                fileCallback.onReceiveValue(result);
                // Cleared so the same callback is never called a second time.
                fileCallback = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Runs the page's own androidClickBtn function, so the loaded page must define it for
            // this button to do anything.
            case R.id.right_btn:
                /**点击右上角按钮*/
                webView.loadUrl("javascript:androidClickBtn()");
                break;
            case R.id.go_back_btn:
                /**点击返回按钮*/
                if (webView.canGoBack()) {
                    // Going back in the page history keeps the activity open and records that this
                    // was not the last page.
                    webView.goBack();// 返回上一页面
                    returnRequest.setIsLastPage(false);
                } else {
                    // finish() only schedules the close, so the flag below is still set on this
                    // instance.
                    finish();
                    returnRequest.setIsLastPage(true);
                }
                break;
            case R.id.close_wv_btn:
                /**关闭按钮*/
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_activity);

        // A missing appUrl extra leaves appUrl null, and that null is what initWebView passes to
        // loadUrl.
        appId = getIntent().getStringExtra("appId");
        appUrl = getIntent().getStringExtra("appUrl");
        appName = getIntent().getStringExtra("appName");

        titleBar = (RelativeLayout) findViewById(R.id.title_bg_bar);
        backButton = (ImageButton) findViewById(R.id.go_back_btn);
        rightButton = (ImageButton) findViewById(R.id.right_btn);
        closeButton = (ImageButton) findViewById(R.id.close_wv_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        //设置标题栏背景色
        if (Constant.titleBarColor == null || TextUtils.isEmpty(Constant.titleBarColor))
            titleBar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        else {
            // Color.parseColor throws IllegalArgumentException if the string is not a color it
            // understands, such as "#RRGGBB" or a named color.
            titleBar.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Only the exact strings "#F8F8F8" and "#f8f8f8" keep the dark default text and icons.
            // Every other color, including mixed case like "#F8f8F8", switches the title to white
            // text and white icons.
            if (Constant.titleBarColor.equals("#F8F8F8") || Constant.titleBarColor.equals("#f8f8f8")) {
                //白色标题栏 不用改颜色
            } else {
                titleView.setTextColor(getResources().getColor(R.color.bg_white));
                backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
                closeButton.setImageDrawable(getResources().getDrawable(R.mipmap.close_icon_white));
            }
        }
        // Read once here, so the date picker always opens at the date this activity was created.
        calendar = Calendar.getInstance();
        // Must run after the title views are found above, because initWebView sets their text and
        // listeners.
        initWebView();
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        // Loading a blank page first stops the current page's scripts and media before the clients
        // are cut off and the WebView is destroyed. webView is null after this method.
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
        // Back steps through the page history first. Only on the first page does it blank the
        // WebView and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回上一页面
                return true;
            } else {
                webView.loadUrl("about:blank");
                finish();
            }
        }
        // Returns false for other keys and after finishing, so the default key handling still
        // runs.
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
        // resumeTimers applies to every WebView in the process, not only this one.
        webView.resumeTimers();
    }

    @Override
    protected void onStop() {
        //当页面不可见的时候，调用setVideoProgress()
        webView.loadUrl("javascript:setVideoProgress()");
        super.onStop();
    }

    private void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality of 1 asks for high quality, and the duration limit is in seconds, so each
        // recording is capped at 10 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        // Request code 110 tells onActivityResult and handleFileChooserResult that this result is
        // a video.
        startActivityForResult(intent, 110);
    }

    /**
     * Builds a system chooser with the gallery picker as the main intent and camera capture as an
     * extra choice, and saves the camera's target URI in cameraImageUri first.
     */
    private void openPhotoChooser() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        }
        Intent takePhotoIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app use the content URI it is given.
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Photo Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, photoPickerIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});

        startActivityForResult(chooserIntent, 100);
    }

    /**
     * Asks for storage read permission first and the camera permission only after that is granted,
     * so the chooser opens only when both are held. A denial at either step shows a toast and
     * opens this app's system settings page.
     */
    private void checkPermissionsAndChoose() {
        RxPermissions rxPermission = new RxPermissions(TeachingTaskActivity.this);
        //先请求读取权限
        rxPermission.request("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean locationEnable) {
                        if (locationEnable) {
                            // A second RxPermissions instance is used for the camera request
                            // inside the first request's result.
                            RxPermissions rxPermission = new RxPermissions(TeachingTaskActivity.this);
                            //再请求照相权限
                            rxPermission.request("android.permission.CAMERA")
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean locationEnable) {
                                            if (locationEnable) {
                                                openPhotoChooser();
                                            } else {
                                                Toast.makeText(TeachingTaskActivity.this,
                                                        "摄像机权限被拒绝，请在设置里面开启相应权限，若无相应权限部分功能将无法使用",
                                                        Toast.LENGTH_SHORT).show();
                                                //开启权限设置页面
                                                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The "package" scheme URI points the settings
                                                // screen at this app's own details page.
                                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                localIntent.setData(uri);
                                                startActivityForResult(localIntent, 100);
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(TeachingTaskActivity.this,
                                    "读取权限被拒绝，请在设置里面开启相应权限，若无相应权限部分功能将无法使用",
                                    Toast.LENGTH_SHORT).show();
                            //开启权限设置页面
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            localIntent.setData(uri);
                            startActivityForResult(localIntent, 100);
                        }
                    }
                });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        hudProgress = (ProgressBar) super.findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.wb_live_800);
        pageProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        titleView.setText(appName);

        rightButton.setOnClickListener(this);

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // JavaScript is turned on. On API 16 and later, pages loaded from file URLs may not read
        // other files or other origins.
        webView.getSettings().setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        WebSettings website = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient());
        website.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page sees this activity as "jsonToHtml" and an AndroidInterface as "android". On API
        // 17 and later only methods marked @JavascriptInterface can be reached this way.
        webView.addJavascriptInterface(this, "jsonToHtml");
        webView.addJavascriptInterface(new AndroidInterface(), "android");
        website.setDefaultTextEncodingName("UTF-8");
        website.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        website.setAllowFileAccess(true);    // 是否可访问本地文件
        website.setJavaScriptEnabled(true);
        // 设置是否支持缩放
        website.setSupportZoom(true);
        // 是否使用内置的缩放机制
        website.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode makes pages zoom out to fit the screen
        // width.
        website.setUseWideViewPort(true);
        website.setLoadWithOverviewMode(true);
        website.setDomStorageEnabled(true);
        website.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        website.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new myWebViewClient());
        // This client replaces the plain WebChromeClient set above, so file inputs reach
        // onShowFileChooser.
        webView.setWebChromeClient(new MyChromeWebClient());
        File dir = this.getApplicationContext().getCacheDir();
        // The limit is the current time, so every cache file last modified before this moment is
        // deleted. In practice the app cache is cleared each time this screen opens.
        long timeLimit = System.currentTimeMillis();
        deleteOldFiles(dir, timeLimit);

        webView.loadUrl(appUrl);

    }

    /**
     * Returns how many files and directories were deleted, counting down through subdirectories. A
     * non-directory or null argument returns 0.
     */
    private int deleteOldFiles(File fromFile, long timeLimit) {
        int nb = 0;
        if (fromFile == null || !fromFile.isDirectory()) {
            return 0;
        }
        try {
            // If listFiles returns null, the NullPointerException is caught below and the count so
            // far is returned.
            for (File f : fromFile.listFiles()) {
                // A subdirectory is emptied by recursion before its own delete is tried, because a
                // directory that still holds entries cannot be deleted and is not counted.
                if (f.isDirectory()) {
                    nb += deleteOldFiles(f, timeLimit);
                }
                // The comparison is strict, so a file stamped exactly at timeLimit is kept.
                if (f.lastModified() < timeLimit) {
                    if (f.delete()) {
                        nb++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nb;
    }

    /**
     * Keeps every link inside this WebView and records whether the new URL is a video page.
     */
    public class myWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //添加对视频标签的判断
            if (!TextUtils.isEmpty(url))
                isVideoUrl = url.contains("video");
            view.loadUrl(url);
            // Returning true after loading the URL ourselves stops the system from opening the
            // link in an outside browser.
            return true;
        }
    }

    public class MyChromeWebClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            filesCallback = filePathCallback;
            acceptType = fileChooserParams.getAcceptTypes()[0];
            //添加对视频标签的判断
            if (isVideoUrl)
                startVideoCapture();
            else
                checkPermissionsAndChoose();
            // Returning true promises the WebView that filePathCallback will be called later.
            return true;
        }
    }

    /**
     * Exposed to the page as "android". Bridge methods run on a WebView background thread, so
     * every view change is posted to the main thread.
     */
    public class AndroidInterface {
        /**
         * 显示右上角按钮
         */
        @JavascriptInterface
        public void showAndroidBtn() {
            rightButton.post(new Runnable() {
                @Override
                public void run() {
                    rightButton.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 隐藏右上角按钮
         */
        @JavascriptInterface
        public void dismissAndroidBtn() {
            rightButton.post(new Runnable() {
                @Override
                public void run() {
                    rightButton.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 显示加载框
         */
        @JavascriptInterface
        public void showAndroidHUD() {
            hudProgress.post(new Runnable() {
                @Override
                public void run() {
                    hudProgress.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 隐藏加载框
         */
        @JavascriptInterface
        public void dismissAndroidHUD() {
            hudProgress.post(new Runnable() {
                @Override
                public void run() {
                    hudProgress.setVisibility(View.GONE);
                }
            });
        }

        /**
         * h5选择时间
         */
        @JavascriptInterface
        public void chooseTime() {
            // The dialog must be built on the main looper, not on the bridge thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    showDatePicker();
                }
            });
        }

        /**
         * h5确认时间
         */
        @JavascriptInterface
        public String sureTime() {
            // Wraps selectedDate in a ThirdRequest and returns it as JSON. The date is null if the
            // page calls this before a date has been picked.
            ThirdRequest request = new ThirdRequest();
            request.setDate(selectedDate);
            jsonResult = GsonUtil.toJsonString(request);
            return jsonResult;
        }

        /**
         * H5使用，网页可返回时返回上一页
         */
        @JavascriptInterface
        public void isLastPage() {
            // Unlike jsonToHtml.isLastPage, this one navigates: it steps back in the page history
            // if there is history, and otherwise does nothing.
            backButton.post(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回上一页面
                    }
                }
            });
        }

        @JavascriptInterface
        public void close() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    // Posted to the main looper because the bridge method runs off the UI thread.
                    finish();
                }
            });
        }

    }

    /**
     * Opens the dialog at the date in calendar. A confirmed pick stores selectedDate and then runs
     * the page's androidClickDateBtnOK, which can read the date back through sureTime.
     */
    public void showDatePicker() {
        DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(TeachingTaskActivity.this, 0,
                new DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                        // The picker's month starts at 0, so it is incremented. For example, month
                        // 0 and day 5 give "year-1-5", with no zero padding.
                        selectedDate = String.format("%d-%d-%d", startYear, ++startMonthOfYear, startDayOfMonth, 1);//月份从0开始，需加1

                        // The javascript: URL is loaded on the UI thread, where WebView calls
                        // belong.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:androidClickDateBtnOK()");
                            }
                        });
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        dialog.show();
    }


    /*
    * 处理上传以及打开摄像头逻辑
    * */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Works out the Uri array for filesCallback. Photo results use code 100 and come from the
        // camera file, the clip data or the data URI. Video results use code 110 and are delivered
        // and returned early.
        if ((requestCode != 100 && requestCode != 110) || filesCallback == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled photo choice leaves results null. Null is delivered at the end, which tells
        // the page nothing was chosen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // An OK result with neither a data URI nor clip data means the camera was used, so the
            // file it wrote to is returned.
            if (intent == null || intent.getData() == null && intent.getClipData() == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data carries a multi-item selection, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When a single data URI is present it replaces any clip-data array, so only that
                // one file is returned.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        } else if (requestCode == 110) {
            if (fileCallback == null && filesCallback == null) {
                return;
            }
            // Null unless the recording succeeded and the intent carries the video's URI.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (filesCallback != null) {
                // 成功才有返回值,失败返回空数组
                if (resultCode == RESULT_OK) {
                    // A successful recording returns its URI, or an array holding null if the
                    // intent had no data.
                    filesCallback.onReceiveValue(new Uri[]{result});
                    filesCallback = null;
                } else {
                    // A cancelled or failed recording returns an empty array, which the page reads
                    // as no file chosen.
                    filesCallback.onReceiveValue(new Uri[]{});
                    filesCallback = null;
                }
            } else if (fileCallback != null) {
                // 成功才有返回值,失败返回EMPTY
                if (resultCode == RESULT_OK) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                } else {
                    fileCallback.onReceiveValue(Uri.EMPTY);
                    fileCallback = null;
                }
            }
            return;
        }
        // Delivers the photo result and clears the callback, so the next file input can register a
        // fresh one.
        filesCallback.onReceiveValue(results);
        filesCallback = null;
    }

}
