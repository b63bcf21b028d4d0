/*
 * Shows one news item. onCreate reads "newsId" from the intent, configures the WebView and then
 * requests the item asynchronously. An answer with result "1" fills in the title, date, source and
 * view count. It also loads the HTML body into the WebView with image sizes injected, and builds
 * an attachment list from two comma-separated strings. Tapping an attachment row passes its name
 * and path to showOrDownloadAppendix, and tapping an image in the page opens ShowWebImageActivity.
 * A failure or any other result only hides the spinner and shows a toast.
 */
package com.sylevo.mobileschool.news;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.FilesListBean;
import com.sylevo.mobileschool.common.communication.model.NewsDetailBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Utility;
import com.sylevo.mobileschool.databinding.NewsDetailActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailActivity extends BaseActivityWithDataBinding {

    private NewsDetailActivityBinding binding;
    private List<FilesListBean> attachments;
    private boolean resumed;
    private String newsId;
    private NewsFileAdapter fileAdapter;
    public  int mode;
    public static int MODE_DETAIL=3;


    /**
     * Turns on JavaScript and pinch zoom while hiding the on-screen zoom buttons, and lets the
     * page prefer cached resources over the network.
     */
    private void initView() {
        WebSettings settings = binding.newsContentWv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        binding.newsContentWv.getSettings().setBuiltInZoomControls(true);
        binding.newsContentWv.getSettings().setSupportZoom(true);
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // for missing resources.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // setDisplayZoomControls exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(false);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.news_detail_activity);
        initTitleBar();
        setTitle(R.string.news_detail_title);
        mode= MODE_DETAIL;
        newsId = getIntent().getStringExtra("newsId");
        // Created before the request so the response callback can append to it and the row click
        // handler can index into it.
        attachments = new ArrayList<>();
        initView();
        loadNewsDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public void hideLoading(){
        binding.loadProgress.setVisibility(View.GONE);
    }

    private void loadNewsDetail() {
        // Each path through the callback calls hideLoading, so the spinner ends on success, on a
        // bad result and on failure.
        binding.loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getGetNewsItem(Constant.accessToken,newsId).enqueue(new Callback<NewsDetailBean>() {
            @Override
            public void onResponse(Call<NewsDetailBean> call, Response<NewsDetailBean> response) {
                hideLoading();
                NewsDetailBean body = response.body();
                // Only result "1" counts as success. A null body or any other result shows the
                // load-fail toast.
                if (body != null && body.result.equals("1")) {
                    // If data is null on success, nothing is filled in, no toast appears and no
                    // row click handler is set.
                    if (body.data != null) {
                        binding.newsTitleTv.setText(body.data.title);
                        binding.newsTimeTv.setText(body.data.publishDate);
                        binding.newsOfficeTv.setText(body.data.source);
                        binding.newsLookCountTv.setText("浏览:"+body.data.viewCount+"次");
                        String content = body.data.content;
                        if (content != null && !TextUtils.isEmpty(content)) {
                            // Adds sizing attributes in front of the existing attributes of every
                            // img tag. For example, <img src="a.png"> becomes <img height="250px";
                            // width="100%" src="a.png">.
                            String newsContent = content.replace("<img", "<img height=\"250px\"; width=\"100%\"");
                            // The body is loaded as HTML text in UTF-8 with an empty base URL, so
                            // relative links have no page to resolve against.
                            binding.newsContentWv.loadDataWithBaseURL("", newsContent, "text/html", "utf-8", null);
                            // The image-tap listener is attached only when there is content to
                            // show.
                            binding.newsContentWv.setOnTouchListener(webTouchListener);
                        }

                        String attachmentPath = body.data.attachmentPath;
                        // Names and paths are split on commas and paired by index. For example,
                        // attachment "a.doc,b.pdf" with path "/x/a,/x/b" gives the pairs (a.doc,
                        // /x/a) and (b.pdf, /x/b). The loop runs once per path, so attachment must
                        // be non-null and must split into at least as many names.
                        if (attachmentPath != null && !TextUtils.isEmpty(attachmentPath)) {
                            String[] attachmentFiles = body.data.attachment.split(",");
                            String[] attachmentPaths = body.data.attachmentPath.split(",");
                            for (int i = 0; i < attachmentPaths.length; i++) {
                                FilesListBean filesListBean = new FilesListBean();
                                filesListBean.fileName = attachmentFiles[i];
                                filesListBean.filePath = attachmentPaths[i];
                                attachments.add(filesListBean);
                            }
                            fileAdapter = new NewsFileAdapter(NewsDetailActivity.this, attachments);
                            binding.fileLv.setAdapter(fileAdapter);
                            // Called after setAdapter so that the helper measures the new rows.
                            Utility.setListViewHeightBasedOnChildren(binding.fileLv);
                            fileAdapter.notifyDataSetChanged();
                        }

                        // Set even when there are no attachments. The click position maps straight
                        // into attachments because the adapter shows that same list in order.
                        binding.fileLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                FilesListBean filesListBean = attachments.get(position);
                                openAttachment(filesListBean);
                            }
                        });
                    }
                } else {
                    Toast.makeText(NewsDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBean> call, Throwable t) {
                hideLoading();
                Toast.makeText(NewsDetailActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void openAttachment(FilesListBean filesListBean) {
        showOrDownloadAppendix(filesListBean.fileName,filesListBean.filePath);
    }





    /**
     * Counts a touch as a tap when the finger moves less than 5 pixels on both axes, in raw screen
     * coordinates, between down and up. For example, down at (100,200) and up at (103,198) is a
     * tap, while up at (108,200) is not.
     */
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        private float downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // on release over an image, show it full screen
                    if (Math.abs(downX - event.getRawX()) < 5.0f && Math.abs(downY - event.getRawY()) < 5.0f) {
                        // The hit test describes what lies under the last touch. Only the three
                        // image types open the viewer, with the image address taken from getExtra.
                        WebView.HitTestResult htr = ((WebView) v).getHitTestResult();
                        if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE
                                ||htr.getType()==WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                                ||htr.getType()==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                            Intent intent = new Intent(NewsDetailActivity.this, ShowWebImageActivity.class);
                            intent.putExtra("image", htr.getExtra().toString());
                            intent.putExtra("imageStyle", "1");
                            startActivity(intent);
                        }
                    }
                    break;
                }
            }
            // Returns false so the WebView still handles scrolling, zooming and link taps itself.
            return false;
        }

    };


}
