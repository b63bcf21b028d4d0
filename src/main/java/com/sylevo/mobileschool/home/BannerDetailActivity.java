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
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        private float mDownX, mDownY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case 0:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    break;
                case 1:
                    float x2 = event.getRawX();
                    float y2 = event.getRawY();
                    if (Math.abs(mDownX - x2) < 5.0f && Math.abs(mDownY - y2) < 5.0f) {
                        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                        // Open the image viewer when an image was touched
                        if (result != null && (result.getType() == 5 || result.getType() == 6 || result.getType() == 8)) {
                            Intent intent = new Intent(BannerDetailActivity.this, ShowWebImageActivity.class);
                            intent.putExtra("image", result.getExtra().toString());
                            intent.putExtra("imageStyle", "1");
                            BannerDetailActivity.this.startActivity(intent);
                            break;
                        }
                    }
                    break;
            }
            return false;
        }
    };

    private void initView() {
        WebSettings webSettings = this.binding.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setBuiltInZoomControls(true);
        this.binding.webView.getSettings().setSupportZoom(true);
        webSettings.setCacheMode(1);
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    BannerDetailActivity.this.binding.myProgressBar.setVisibility(8);
                } else {
                    if (4 == BannerDetailActivity.this.binding.myProgressBar.getVisibility()) {
                        BannerDetailActivity.this.binding.myProgressBar.setVisibility(0);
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
        this.binding = (BannerDetailActivityBinding) DataBindingUtil.setContentView(this, R.layout.banner_detail_activity);
        initTitleBar();
        this.mode = DEFAULT_MODE;
        this.bannerTitle = getIntent().getStringExtra("bannerTitle");
        this.bannerUrl = getIntent().getStringExtra("bannerUrl");
        setTitle(this.bannerTitle);
        initView();
        loadContent();
    }

    private void loadContent() {
        if (this.bannerUrl != null && !TextUtils.isEmpty(this.bannerUrl)) {
            this.binding.webView.loadDataWithBaseURL("", this.bannerUrl, "text/html", "utf-8", null);
            this.binding.webView.setOnTouchListener(this.webTouchListener);
        }
    }
}
