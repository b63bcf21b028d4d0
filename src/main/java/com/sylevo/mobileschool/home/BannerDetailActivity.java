/*
 * Shows a banner's HTML content in a WebView, taking the title and the HTML from intent extras.
 * onCreate inflates the binding, configures the WebView and loads the content, in that order,
 * because initView and loadContent both read the binding. A chrome client drives a progress bar
 * during loading. A touch listener is attached only when there is content: a short tap on an image
 * opens ShowWebImageActivity with the image's address.
 */
package com.sylevo.mobileschool.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.BannerDetailActivityBinding;
import com.sylevo.mobileschool.news.ShowWebImageActivity;

public class BannerDetailActivity extends BaseActivityWithDataBinding {
    public static int DEFAULT_MODE = 3;
    private BannerDetailActivityBinding binding;
    private String bannerTitle;
    private String bannerUrl;
    public int mode;
    /**
     * Tells taps from drags: the down position is stored and compared with the up position in raw
     * screen coordinates.
     */
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        private float mDownX, mDownY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float x2 = event.getRawX();
                    float y2 = event.getRawY();
                    // Both axes must move under 5 px, e.g. down at (100, 200) and up at (103, 198)
                    // gives differences 3 and 2, so it counts as a tap.
                    if (Math.abs(mDownX - x2) < 5.0f && Math.abs(mDownY - y2) < 5.0f) {
                        // The hit-test result describes the element under the most recent touch,
                        // so it must be read on the up event of that same tap.
                        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                        // Open the image viewer when an image was touched
                        if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                            Intent intent = new Intent(BannerDetailActivity.this, ShowWebImageActivity.class);
                            // For the image hit types the extra holds the image's address, which
                            // the viewer receives as the "image" extra.
                            intent.putExtra("image", result.getExtra().toString());
                            intent.putExtra("imageStyle", "1");
                            BannerDetailActivity.this.startActivity(intent);
                            break;
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the WebView, so scrolling, zooming and link
            // handling keep working.
            return false;
        }
    };

    private void initView() {
        WebSettings webSettings = this.binding.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setBuiltInZoomControls(true);
        this.binding.webView.getSettings().setSupportZoom(true);
        // Cached content is used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden; this setter
            // exists only from API 11.
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is set to GONE. The check below only restores an INVISIBLE bar,
                // so a bar hidden at 100 stays hidden for later progress updates.
                if (newProgress == 100) {
                    BannerDetailActivity.this.binding.myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == BannerDetailActivity.this.binding.myProgressBar.getVisibility()) {
                        BannerDetailActivity.this.binding.myProgressBar.setVisibility(View.VISIBLE);
                    }
                    BannerDetailActivity.this.binding.myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come first: initView and loadContent dereference this.binding.
        this.binding = DataBindingUtil.setContentView(this, R.layout.banner_detail_activity);
        initTitleBar();
        this.mode = DEFAULT_MODE;
        // Either extra may be absent. A null title is passed to setTitle, and null or empty HTML
        // makes loadContent do nothing.
        this.bannerTitle = getIntent().getStringExtra("bannerTitle");
        this.bannerUrl = getIntent().getStringExtra("bannerUrl");
        setTitle(this.bannerTitle);
        initView();
        loadContent();
    }

    private void loadContent() {
        if (this.bannerUrl != null && !TextUtils.isEmpty(this.bannerUrl)) {
            // The bannerUrl string is rendered as the HTML document itself, not fetched as an
            // address, with an empty base URL and UTF-8 encoding.
            this.binding.webView.loadDataWithBaseURL("", this.bannerUrl, "text/html", "utf-8", null);
            this.binding.webView.setOnTouchListener(this.webTouchListener);
        }
    }
}
