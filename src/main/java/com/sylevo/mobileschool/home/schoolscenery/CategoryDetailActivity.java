/*
 * Shows the detail of one content category. The category id comes from the launching intent, the
 * record is fetched over the plain Retrofit service, and its type name and HTML description are
 * rendered. The binding is set first in onCreate because title-bar tinting, initView and
 * loadCategoryDetail all use it. The WebView is configured before the request and filled in the
 * success callback. Only then does it get webTouchListener, which opens ShowWebImageActivity for a
 * short tap on an image. hideLoading ends the progress display in both callbacks.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.sylevo.mobileschool.databinding.CategoryDetailActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.CategoryDetailBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.news.ShowWebImageActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDetailActivity extends BaseActivityWithDataBinding {
    /**
     * Copied into currentTab when the activity is created; neither field is read anywhere else in
     * this class.
     */
    public static int initialTab = 3;
    public int currentTab;

    private CategoryDetailActivityBinding binding;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.category_detail_activity);
        initTitleBar();
        // A null or empty colour keeps the default background. Any other value is parsed, and any
        // colour other than #F8F8F8 (checked in both letter cases) also switches the title text
        // and icons to white variants. For example, "#3F51B5" gets white text, while "#F8F8F8"
        // keeps the defaults.
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titleBar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        setTitle(R.string.category_detail);

        currentTab = initialTab;
        // May be null when the extra is absent; it is handed unchanged to getContentTypeDetail.
        categoryId = getIntent().getStringExtra("categoryId");
        initView();
        loadCategoryDetail();
    }

    /**
     * Runs before loadCategoryDetail, so the description is always rendered with these settings
     * once the response arrives.
     */
    private void initView() {
        WebSettings settings = binding.contentWeb.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        settings.setJavaScriptEnabled(true);// 支持js

        // 设置可以支持缩放
        binding.contentWeb.getSettings().setBuiltInZoomControls(true);
        binding.contentWeb.getSettings().setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false); // 隐藏缩放控制条
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); //设置网页加载页面时候的缩放密度
    }

    private void loadCategoryDetail() {
        // Shown here and hidden by hideLoading in both callbacks, so it disappears on failure as
        // well as on response.
        binding.loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getContentTypeDetail(Constant.accessToken, categoryId)
                .enqueue(new Callback<CategoryDetailBean>() {
                    @Override
                    public void onFailure(Call<CategoryDetailBean> call, Throwable t) {

                        hideLoading();
                        Toast.makeText(CategoryDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<CategoryDetailBean> call, final Response<CategoryDetailBean> response) {

                        hideLoading();
                        CategoryDetailBean categoryDetailBean = response.body();
                        // Success is a body whose result is "1"; a missing body or any other value
                        // shows the load-failure toast.
                        if (categoryDetailBean != null && categoryDetailBean.result.equals("1")) {
                            if (categoryDetailBean.data != null) {
                               binding.titleText.setText(categoryDetailBean.data.typeName);
                                String content = categoryDetailBean.data.description;
                                // An empty description leaves the WebView blank and without the
                                // image-tap listener.
                                if (content != null && !TextUtils.isEmpty(content)) {
                                    // Every img tag gets a fixed height and full width, e.g. <img
                                    // src="b.jpg"> becomes <img height="250px"; width="100%"
                                    // src="b.jpg">.
                                    content = content.replace("<img", "<img height=\"250px\"; width=\"100%\"");
                                    binding.contentWeb.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                                    // Attached only after content has been loaded, so taps are
                                    // inspected only once there is something to hit.
                                    binding.contentWeb.setOnTouchListener(webTouchListener);
                                }
                            }

                        } else {
                            Toast.makeText(CategoryDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * webview图片的点击操作
     */
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        // Raw screen coordinates of the last ACTION_DOWN, kept across one gesture so that
        // ACTION_UP can compare against them.
        private float downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    float x = downX - event.getRawX();
                    float y = downY - event.getRawY();
                    // Both axes must move under 5 pixels. Down at (50, 80) and up at (52, 84)
                    // gives -2 and -4, so it is a tap; up at (50, 90) gives -10 and is treated as
                    // a drag.
                    if (Math.abs(x) < 5 && Math.abs(y) < 5) {
                        WebView webView = (WebView) v;
                        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                        // Only image hits open the viewer; the hit's extra string becomes the
                        // image extra, with imageStyle fixed to "1".
                        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                                hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE ||
                                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            Intent intent = new Intent(CategoryDetailActivity.this, ShowWebImageActivity.class);
                            intent.putExtra("image", hitTestResult.getExtra().toString());
                            intent.putExtra("imageStyle", "1");
                            startActivity(intent);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:

                    break;
            }
            // The event stays unconsumed, so the WebView keeps its own scrolling and zooming.
            return false;
        }
    };

    public void hideLoading() {
        binding.loadProgress.setVisibility(View.GONE);
    }
}
