/*
 * Shows one school overview entry. It reads moduleId and type from the launching intent, styles
 * the title bar, sets up the WebView and then requests the entry's detail. The response fills the
 * title and date fields and loads the HTML content, after rewriting every image tag to a fixed
 * height and full width. Once content is loaded, a touch listener tells taps apart from drags, and
 * a tap on an image opens ShowWebImageActivity with that image's URL.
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
import com.sylevo.mobileschool.databinding.SchoolOverviewDetailActivityBinding;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.SchoolOverviewDetailBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.news.ShowWebImageActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolOverviewDetailActivity extends BaseActivityWithDataBinding{

    private SchoolOverviewDetailActivityBinding binding;
    public int columnCount;
    public static int defaultSpan = 3;
    /**
     * Set from the intent extras in onCreate and passed unchanged to the detail request. They are
     * null if the launching intent leaves them out.
     */
    private String moduleId,type;


    private void initView(){
        // JavaScript is on and pinch zoom is allowed. LOAD_CACHE_ELSE_NETWORK uses cached
        // resources whenever they exist, even expired ones, and goes to the network only
        // otherwise.
        WebSettings settings=binding.newsContentWv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        binding.newsContentWv.getSettings().setBuiltInZoomControls(true);
        binding.newsContentWv.getSettings().setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // setDisplayZoomControls exists only from API 11, so the check hides the on-screen zoom
        // buttons only where the call is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    }
    /**
     * 点击全屏监听
     */
    private View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        // Keeps the ACTION_DOWN position between calls, so ACTION_UP can measure how far the
        // pointer moved.
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Returning false leaves the WebView to handle the gesture, so scrolling and
                    // zooming keep working.
                    return false;
                case MotionEvent.ACTION_UP:
                    float ux = event.getRawX();
                    float ex = downX - ux;
                    float ey = downY - event.getRawY();
                    // 判断为点击事件
                    if (Math.abs(ex) < 5 && Math.abs(ey) < 5) {
                        // The cast holds because this listener is attached only to newsContentWv.
                        // The hit test describes the element under the last touch.
                        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                        int type = result.getType();
                        // 判断点击类型
                        if (type == WebView.HitTestResult.IMAGE_TYPE
                                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                                || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                            //点击为图片
                            Intent intent = new Intent(SchoolOverviewDetailActivity.this, ShowWebImageActivity.class);

                            // For the image hit types, getExtra holds the image's URL.
                            intent.putExtra("image",result.getExtra().toString());
                            intent.putExtra("imageStyle","1");
                            startActivity(intent);
                        }
                    }
                    break;
            }
            // Always returning false means the WebView still receives every event, including taps
            // on links.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.school_overview_detail_activity);

        initTitleBar();
        // 设置标题

        setTitle(R.string.school_overview_detail);
        //初始化标题栏
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)){
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")){
                //如果不是这个颜色，就要把标题和图标换白色
                binding.titleBar.titleTextView.setTextColor(this.getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }else {
            binding.titleBar.rootLayout.setBackgroundColor(this.getResources().getColor(R.color.title_bar_bg_color));
        }
        columnCount = defaultSpan;

        // Read before loadDetail because the request sends them as its parameters.
        moduleId = getIntent().getStringExtra("moduleId");
        type = getIntent().getStringExtra("type");
        // Settings are applied before loadDetail, so they are in place when the content is loaded.
        initView();
        loadDetail();

    }

    private void loadDetail(){
        binding.loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getDepartmentDetail(Constant.accessToken, moduleId,type,2).enqueue(new Callback<SchoolOverviewDetailBean>() {
            @Override
            public void onResponse(Call<SchoolOverviewDetailBean> call, Response<SchoolOverviewDetailBean> response) {
                // The progress bar is hidden on every response, before the result is checked.
                hideProgress();
                SchoolOverviewDetailBean bean = response.body();
                // Only a result of "1" counts as success.
                if (bean == null||!bean.result.equals("1")){
                    Toast.makeText(SchoolOverviewDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                }else {
                    if (bean.data!=null){
                        binding.newsTitleTv.setText(bean.data.title);
                        binding.newsTimeTv.setText(bean.data.createDate);
                        String content = bean.data.content;
                        if (content!=null&&!TextUtils.isEmpty(content)){
                            // Gives each image tag a height of 250px and a width of 100%, added
                            // before the tag's existing attributes.
                            String s = content.replace("<img", "<img height=\"250px\"; width=\"100%\"");
                            // Loads the string as HTML text in UTF-8 with no history URL.
                            binding.newsContentWv.loadDataWithBaseURL("",s,"text/html", "utf-8", null);
                            // The image-tap listener is attached only when content was loaded, so
                            // empty content gets no image handling.
                            binding.newsContentWv.setOnTouchListener(imageTouchListener);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolOverviewDetailBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(SchoolOverviewDetailActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 隐藏加载进度条
     */
    public void hideProgress() {
        // Called from both callbacks, so the spinner goes away on success and on failure.
        binding.loadProgress.setVisibility(View.GONE);
    }

}
