/*
 * Shows one notice or news item fetched by the "newsId" extra. onCreate colours the title bar from
 * the optional "appTitleColor" extra, picks the title from "newsName", configures the WebView in
 * initView, and then calls loadNewsDetail. The asynchronous response fills the title, date and
 * office text, loads the HTML body into the WebView and lists any attachments, which open through
 * showOrDownloadAppendix. Taps on body images open ShowWebImageActivity, and links with schemes
 * other than http or https go to other apps. onDestroy detaches and destroys the WebView.
 */
package com.sylevo.mobileschool.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.NnDetailBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Utility;
import com.sylevo.mobileschool.databinding.NnDetailActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 公告 / 新闻 详情页
 */
public class NnDetailActivity extends BaseActivityWithDataBinding {

    /**
     * Set to true in onResume and false in onPause.
     */
    private boolean isResumed;
    private String newsId;
    /**
     * Reset from defaultState on each onCreate.
     */
    public int state;

    /**
     * 附件集合
     */
    private List<NnDetailBean.FileList> fileList;
    /**
     * Created only when a response carries at least one attachment, so it stays null otherwise.
     */
    private NewsNFileAdapter fileAdapter;

    /**
     * Public and non-final, so whatever value it holds when onCreate runs is copied into state.
     */
    public static int defaultState = 3;
    private NnDetailActivityBinding binding;
    private String appTitleColor;


    /**
     * 递归删除 目录下的缓存文件
     *
     * @param dir       将要删除的文件目录
     * @param numDays   早于此时间的文件将被删除
     * @return 删除的文件数
     */
    private int clearCacheFolder(File dir, long numDays) {
        // Returns how many entries were actually deleted, counting files and directories at every
        // depth.
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            // If listFiles() returns null, or anything else throws, the walk stops here and the
            // count reached so far is still returned.
            try {
                for (File child : dir.listFiles()) {
                    //递归删除目录中的子目录下
                    if (child.isDirectory()) {
                        // A child directory is emptied first, so its own delete() below can
                        // succeed; deleting a directory that still has entries fails, and it is
                        // then not counted.
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    // 删除早于指定时间的文件
                    if (child.lastModified() < numDays) {
                        // numDays is compared directly with lastModified(), so it works as an
                        // epoch-millisecond cutoff rather than a day count; with a cutoff of 1000,
                        // a file modified at 999 is deleted but one modified at 1000 is kept.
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

    /**
     * Must run before loadNewsDetail, because the response loads HTML into the WebView configured
     * here.
     */
    private void initView() {
        WebSettings webSettings = binding.newsContentWv.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setBuiltInZoomControls(true);// 支持缩放
        webSettings.setSupportZoom(true);//支持放大缩放
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存（即使已过期），否则从网络加载
        //当api版本大于等于3.0时，取消webview缩放按钮
        if (Build.VERSION.SDK_INT >= 11) {
            // Pinch zoom from the built-in controls stays active, but the on-screen zoom buttons
            // are hidden.
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码格式
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        //http/https 链接在原webView中加载，其他协议交给系统应用处理
        binding.newsContentWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes schemes such as mailto: or tel: so the WebView does not
                // try to load them; returning false lets http and https pages load in place.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector leaves the ACTION_VIEW plus
                    // BROWSABLE match alone to pick the handling app.
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                    // When no app handles the scheme, the error is only logged and the link still
                    // counts as handled.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        //清除早于当前时间的缓存文件
        long newTime = System.currentTimeMillis() ;
        // Runs on every creation of this screen, during onCreate, and the returned count is
        // ignored.
        clearCacheFolder(this.getApplicationContext().getCacheDir(), newTime);
        binding.newsContentWv.setWebChromeClient(new WebChromeClient() {
            //加载进度变化时更新进度条
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // After 100 the bar is GONE, and a later load below 100 reshows it only if it is
                // INVISIBLE, so once gone it stays hidden.
                if (progress == 100) {
                    binding.myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == binding.myProgressBar.getVisibility()) {
                        binding.myProgressBar.setVisibility(View.VISIBLE);
                    }
                    binding.myProgressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }
    /**
     * Counts a down/up pair as a tap when both raw coordinates move less than 5 px. For example,
     * down at (100,200) and up at (103,198) is a tap, while up at (106,200) is not. It returns
     * false, so the WebView still handles scrolling and zooming.
     */
    private View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        private float touchX, touchY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    break;
                //检索判断点击的是否为图片，是则点击放大图片
                case MotionEvent.ACTION_UP:
                    if (Math.abs(touchX - event.getRawX()) < 5 && Math.abs(touchY - event.getRawY()) < 5) {

                        // The hit-test result describes what lay under the last touch; only the
                        // three image types open the viewer, and for these getExtra() carries the
                        // image URL.
                        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            Intent intent = new Intent(NnDetailActivity.this, ShowWebImageActivity.class);
                            String image = result.getExtra().toString();
                            intent.putExtra("image", image);
                            intent.putExtra("imageStyle", "1");
                            startActivity(intent);
                        }
                    }
            }
            return false;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initTitleBar and before the binding fields used below.
        binding = DataBindingUtil.setContentView(this, R.layout.new_notice_detail_activity);
        initTitleBar();
        appTitleColor = getIntent().getStringExtra("appTitleColor");
        // A non-empty value must be in a form Color.parseColor accepts, such as "#3F51B5", or
        // onCreate throws.
        if (appTitleColor != null && !TextUtils.isEmpty(appTitleColor)) {
            binding.layoutTitlebar.rootLayout.setBackgroundColor(Color.parseColor(appTitleColor));
            // Only #F8F8F8, in either letter case, keeps the default dark text and icons.
            if (!appTitleColor.equals("#F8F8F8") && !appTitleColor.equals("#f8f8f8")) {
                binding.layoutTitlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.layoutTitlebar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.layoutTitlebar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            binding.layoutTitlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        // The "newsName" extra must be present; a title containing the R.string.news text gets the
        // news title, and anything else gets the notice title.
        if (getIntent().getStringExtra("newsName").contains(getResources().getString(R.string.news))) {
            setTitle(getString(R.string.news_detail_title));
        } else {
            setTitle(getString(R.string.notice_detail_title));
        }
        state = NnDetailActivity.defaultState;
        newsId = getIntent().getStringExtra("newsId");
        // The list is created before the request so that the response can append attachments to
        // it.
        fileList = new ArrayList<>();
        initView();
        loadNewsDetail();
    }

    @Override
    protected void onDestroy() {
        // Views are detached from the decor view before destroy() is called, and the clients are
        // cleared so that no further page or progress callbacks reach this activity's binding.
        super.onDestroy();
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        //停止加载并释放WebView
        binding.newsContentWv.stopLoading();
        binding.newsContentWv.setWebChromeClient(null);
        binding.newsContentWv.setWebViewClient(null);
        binding.newsContentWv.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Shows loadProgress and then requests the item for newsId asynchronously; both callbacks hide
     * the progress first, whatever the outcome.
     */
    private void loadNewsDetail() {
        binding.loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getTokenService().getGetNItem(newsId)
                .enqueue(new Callback<NnDetailBean>() {
                    @Override
                    public void onFailure(Call<NnDetailBean> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(NnDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<NnDetailBean> call, Response<NnDetailBean> response) {
                        hideLoading();
                        NnDetailBean bean = response.body();
                        // A null body, or a code other than "000", shows load_fail. bean.code must
                        // be non-null here.
                        if (bean != null && bean.code.equals("000")) {
                            binding.newsTitleTv.setText(bean.infoTitle);
                            binding.newsTimeTv.setText(bean.infoDate);
                            binding.newsOfficeTv.setText(bean.infoDepart);

                            String content = bean.infoContent;
                            if (null != content && !TextUtils.isEmpty(content)) {
                                // 非空判断 & 图片自适应屏幕 ,宽度自适应,高度自适应
                                String data = content.replace("<img", "<img style=\"width:100%;height:auto\"");
                                binding.newsContentWv.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
                                // The image-tap listener is attached only when there is body
                                // content to tap.
                                binding.newsContentWv.setOnTouchListener(imageTouchListener);
                            }
                            if (bean.mFileList != null && bean.mFileList.size() > 0) {// 如果附件不为空
                                // fileList backs the adapter, so onItemClick can map a row
                                // position back to its attachment entry.
                                fileList.addAll(bean.mFileList);
                                fileAdapter = new NewsNFileAdapter(NnDetailActivity.this, fileList);
                                binding.fileLv.setAdapter(fileAdapter);
                                // Sizes fileLv from its rows, so it has to run after setAdapter.
                                Utility.setListViewHeightBasedOnChildren(binding.fileLv);
                                fileAdapter.notifyDataSetChanged();
                                binding.fileLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 附件点击事件
                                        NnDetailBean.FileList file = fileList.get(position);
                                        openAppendix(file);
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(NnDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void openAppendix(NnDetailBean.FileList file) {
        showOrDownloadAppendix(file.fileNamePre, file.path);// 打开或下载附件
    }

    //----------------------------------加载类------------------------------------------

    public void hideLoading() {
        // Called from both request callbacks.
        binding.loadProgress.setVisibility(View.GONE);
    }





}
