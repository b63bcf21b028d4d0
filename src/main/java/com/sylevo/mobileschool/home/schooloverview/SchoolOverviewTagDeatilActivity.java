/*
 * Shows one school-overview tag. It reads a department id from the launching intent, fetches the
 * tag over the plain Retrofit service, and renders the tag's name, creation date and HTML
 * description. onCreate sets the binding before anything else, because the title-bar tinting,
 * initView and loadTagDetail all go through it. The WebView is configured once in initView and
 * filled in the network callback. Only then does it get webTouchListener, which turns a short tap
 * on an image into a launch of ShowWebImageActivity. A progress view stays visible from the
 * request until either callback calls hideLoading.
 */
package com.sylevo.mobileschool.home.schooloverview;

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

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.databinding.SchooloverviewTagDetailActivityBinding;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.SchoolOverviewTagBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.news.ShowWebImageActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolOverviewTagDeatilActivity extends BaseActivityWithDataBinding {
    /**
     * Copied into currentTab when the activity is created; neither field is read anywhere else in
     * this class.
     */
    public static int initialTab = 3;
    public int currentTab;

    private SchooloverviewTagDetailActivityBinding binding;

    private String departmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.schooloverview_tag_detail_activity);
        initTitleBar();
        setTitle(R.string.school_overview_tag_detail);
        // A null or empty colour keeps the default title-bar background. Any other value goes
        // through Color.parseColor, and any colour other than #F8F8F8 (checked in both letter
        // cases) also switches the title text and icons to their white variants. For example,
        // "#3F51B5" gets white text, while "#f8f8f8" keeps the layout's default text and icons.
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
        currentTab = initialTab;
        // May be null if the extra is absent; it is passed unchanged to getSchoolOverviewTag as
        // the tag's key.
        departmentId = getIntent().getStringExtra("departmentId");
        initView();
        loadTagDetail();
    }

    /**
     * Runs before the request is sent, so the description is always rendered with these settings
     * once it arrives.
     */
    private void initView() {
        WebSettings settings = binding.newsContentWv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        settings.setJavaScriptEnabled(true);// 支持js

        // 设置可以支持缩放
        binding.newsContentWv.getSettings().setBuiltInZoomControls(true);
        binding.newsContentWv.getSettings().setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false); // 隐藏缩放控制条
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); //设置网页加载页面时候的缩放密度
    }

    private void loadTagDetail() {
        // Shown here and hidden by hideLoading in both callbacks, so it disappears whether the
        // call fails or returns.
        binding.loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getSchoolOverviewTag(Constant.accessToken, departmentId)
                .enqueue(new Callback<SchoolOverviewTagBean>() {
                    @Override
                    public void onFailure(Call<SchoolOverviewTagBean> call, Throwable t) {

                        hideLoading();
                        Toast.makeText(SchoolOverviewTagDeatilActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<SchoolOverviewTagBean> call, final Response<SchoolOverviewTagBean> response) {

                        hideLoading();
                        SchoolOverviewTagBean categoryDetailBean = response.body();
                        // The server signals success with a result of "1"; any other value, or a
                        // missing body, shows the load-failure toast instead of content.
                        if (categoryDetailBean != null && categoryDetailBean.result.equals("1")) {
                            if (categoryDetailBean.data != null) {
                                 binding.newsTitleTv.setText(categoryDetailBean.data.name);
                                binding.newsTimeTv.setText(categoryDetailBean.data.createDate);
                                String content = categoryDetailBean.data.description;
                                // An empty description leaves the WebView blank and without the
                                // image-tap listener.
                                if (content != null && !TextUtils.isEmpty(content)) {
                                    // Every img tag gets a fixed height and full width, e.g. <img
                                    // src="a.png"> becomes <img height="250px"; width="100%"
                                    // src="a.png">.
                                    content = content.replace("<img", "<img height=\"250px\"; width=\"100%\"");
                                    // The HTML is loaded as an inline string with an empty base
                                    // URL and no history URL, not fetched from a page address.
                                    binding.newsContentWv.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                                    // Attached only after content has been loaded, so taps are
                                    // inspected only when there is something to hit.
                                    binding.newsContentWv.setOnTouchListener(webTouchListener);
                                }
                            }

                        } else {
                            Toast.makeText(SchoolOverviewTagDeatilActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * webview图片的点击操作
     */
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        // Raw screen coordinates of the last ACTION_DOWN, kept between the events of one gesture
        // so that ACTION_UP can measure how far the finger moved.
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
                    // A tap counts only if the finger moved under 5 pixels on both axes. Down at
                    // (100, 200) and up at (103, 198) gives -3 and 2, so it is a tap; up at (110,
                    // 200) gives -10 and is ignored as a drag.
                    if (Math.abs(x) < 5 && Math.abs(y) < 5) {
                        WebView webView = (WebView) v;
                        // Only the three image-related hit types open the viewer; taps on links or
                        // text do nothing here.
                        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                                hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE ||
                                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            Intent intent = new Intent(SchoolOverviewTagDeatilActivity.this, ShowWebImageActivity.class);
                            // The hit result's extra string is handed over as the image to show,
                            // with imageStyle fixed to "1".
                            intent.putExtra("image", hitTestResult.getExtra().toString());
                            intent.putExtra("imageStyle", "1");
                            startActivity(intent);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:

                    break;
            }
            // Returning false leaves the event unconsumed, so the WebView still scrolls and zooms
            // by itself.
            return false;
        }
    };

    /**
     * Public, and called from both request callbacks to end the loading state.
     */
    public void hideLoading() {
        binding.loadProgress.setVisibility(View.GONE);
    }
}
