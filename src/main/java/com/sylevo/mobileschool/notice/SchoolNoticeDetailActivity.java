/*
 * Loads one notice by the id passed in "noticeId" and shows its title, time, source, view count,
 * HTML body and attachments. onCreate inflates the layout, configures the WebView and then starts
 * an asynchronous request. The response callback fills the binding and builds the attachment list
 * from two parallel comma-separated fields. Tapping an image in the body opens
 * ShowWebImageActivity through a touch listener that tells taps from drags. Tapping an attachment
 * goes to the inherited showOrDownloadAppendix.
 */
package com.sylevo.mobileschool.notice;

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

import com.sylevo.mobileschool.databinding.NoticeDetailActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.FilesListBean;
import com.sylevo.mobileschool.common.communication.model.NewsDetailBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Utility;
import com.sylevo.mobileschool.news.NewsFileAdapter;
import com.sylevo.mobileschool.news.ShowWebImageActivity;
import com.sylevo.mobileschool.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolNoticeDetailActivity extends BaseActivityWithDataBinding {
    /**
     * Created in onCreate by DataBindingUtil, and every view access in this class goes through it.
     * Nothing may touch it before setContentView runs.
     */
    private NoticeDetailActivityBinding binding;

    private String noticeId;

    public int state;
    /**
     * Public and static, so assigning it changes the starting state of every instance created
     * afterwards.
     */
    public static int defaultState = 3;// 默认的状态
    /**
     * 判断当前的 Activity 是否可见
     */
    private boolean resumed;

    /**
     * Created empty in onCreate and filled in response order. The attachment click listener
     * indexes it by row position, so it must stay in the same order as the rows of
     * attachmentAdapter, which is built over this same list.
     */
    private List<FilesListBean> attachments;
    private NewsFileAdapter attachmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.notice_detail_activity);
        initTitleBar();
        this.setTitle(R.string.notice_detail_title);
        state = defaultState;
        // Sent unchanged as the item id of the detail request.
        noticeId = getIntent().getStringExtra("noticeId");
        attachments = new ArrayList<>();
        initView();
        loadDetail();
    }

    private void initView() {
        WebSettings webSettings = binding.newsContentWv.getSettings();
        // Single-column layout reflows the HTML body to the screen width instead of making the
        // reader scroll sideways.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.newsContentWv.setVerticalScrollBarEnabled(true);
        // JavaScript is enabled so scripts in the server-supplied HTML body can run.
        webSettings.setJavaScriptEnabled(true);
        binding.newsContentWv.getSettings().setBuiltInZoomControls(true);
        binding.newsContentWv.getSettings().setSupportZoom(true);
        // Cached content is used whenever it exists, and the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // setDisplayZoomControls exists from API 11. This guard keeps pinch zoom while hiding the
        // on-screen zoom buttons on those versions.
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    private void loadDetail() {
        // The progress view stays visible until either callback calls hideLoading.
        binding.loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getGetNoticeItem(Constant.accessToken, noticeId)
                .enqueue(new Callback<NewsDetailBean>() {
                    @Override
                    public void onFailure(Call<NewsDetailBean> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(SchoolNoticeDetailActivity.this,
                                getString(R.string.load_fail), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(Call<NewsDetailBean> call, Response<NewsDetailBean> response) {
                        // The spinner is hidden first, so it clears on the success path and the
                        // error path alike.
                        hideLoading();

                        NewsDetailBean newsDetailResponse = response.body();
                        if (newsDetailResponse != null
                                && newsDetailResponse.result.equals("1")) {
                            if (newsDetailResponse.data != null) {
                                binding.newsTitleTv.setText(newsDetailResponse.data.title);
                                binding.newsTimeTv.setText(newsDetailResponse.data.publishDate);
                                binding.newsOfficeTv.setText(newsDetailResponse.data.source);
                                // Builds the view-count label around the number, so a count of 12
                                // is shown as 浏览:12次.
                                binding.newsLookCountTv.setText("浏览:"
                                        + newsDetailResponse.data.viewCount
                                        + "次");
                                String content = newsDetailResponse.data.content;
                                if (content != null && !TextUtils.isEmpty(content)) {
                                    // Adds fixed size attributes to every image tag, so "<img
                                    // src=..." becomes "<img height=\"250px\"; width=\"100%\"
                                    // src=...", which makes images span the column at a set
                                    // height.
                                    content = content.replace("<img",
                                            "<img height=\"250px\"; width=\"100%\"");
                                    // Loads the HTML with an empty base URL and no history URL.
                                    // Relative links in the body therefore have no base to resolve
                                    // against.
                                    binding.newsContentWv.loadDataWithBaseURL(
                                            "", content,
                                            "text/html", "utf-8", null);
                                    // The image-tap listener is attached only when a body was
                                    // actually loaded.
                                    binding.newsContentWv
                                            .setOnTouchListener(webTouchListener);
                                }
                                String attachmentPath = newsDetailResponse.data.attachmentPath;
                                if (attachmentPath != null
                                        && !TextUtils.isEmpty(attachmentPath)) {
                                    // The names and paths are parallel lists, and the i-th name
                                    // pairs with the i-th path. For example, "a.doc,b.pdf" with
                                    // "p1,p2" gives two entries, ("a.doc", "p1") and ("b.pdf",
                                    // "p2"). The loop runs over the number of paths.
                                    String[] names = newsDetailResponse.data.attachment
                                            .split(",");
                                    String[] files = newsDetailResponse.data.attachmentPath
                                            .split(",");
                                    FilesListBean fileBean;
                                    for (int i = 0; i < files.length; i++) {
                                        fileBean = new FilesListBean();
                                        fileBean.fileName = names[i];
                                        fileBean.filePath = files[i];
                                        attachments.add(fileBean);
                                    }
                                    attachmentAdapter = new NewsFileAdapter(
                                            SchoolNoticeDetailActivity.this, attachments);
                                    binding.fileList.setAdapter(attachmentAdapter);
                                    // Resizes the list from its rows after the adapter is set, so
                                    // the adapter must already be in place at this point.
                                    Utility.setListViewHeightBasedOnChildren(binding.fileList);
                                    attachmentAdapter.notifyDataSetChanged();
                                }
                                // Set even when there are no attachments. The position is used as
                                // an index into attachments.
                                binding.fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        FilesListBean fileBean = attachments.get(position);
                                        openAttachment(fileBean);
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(SchoolNoticeDetailActivity.this,
                                    getString(R.string.load_fail), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * 点击单个附件
     *
     * @param fileInfo
     */
    private void openAttachment(FilesListBean fileInfo) {
        // Hands the display name and path to the inherited showOrDownloadAppendix.
        showOrDownloadAppendix(fileInfo.fileName, fileInfo.filePath);
    }

    /**
     * Distinguishes a tap from a scroll on the WebView and opens the full-image screen when the
     * tap lands on an image.
     */
    private View.OnTouchListener webTouchListener = new View.OnTouchListener() {
        private float downXValue, downYValue;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used, so the distance measured does not change if
                    // the WebView scrolls while the finger moves.
                    downXValue = event.getRawX();
                    downYValue = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float changeX = downXValue - event.getRawX();
                    float changeY = downYValue - event.getRawY();
                    // Movement under 5 pixels on both axes counts as a tap. A press at (100,200)
                    // released at (103,198) gives changes of 3 and 2, which is a tap. A 6-pixel
                    // move on x is treated as a drag and ignored.
                    if ((Math.abs(changeX) < 5.0F) && (Math.abs(changeY) < 5.0F)) {
                        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                        if ((result.getType() == WebView.HitTestResult.IMAGE_TYPE)
                                || (result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE)
                                || (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                            Intent intent = new Intent(SchoolNoticeDetailActivity.this,
                                    ShowWebImageActivity.class);
                            // For the image hit types, the extra holds the image URL, which is
                            // passed on as "image".
                            intent.putExtra("image", result.getExtra().toString());
                            intent.putExtra("imageStyle", "1");
                            startActivity(intent);
                        }
                    }
                    break;
            }
            // Returning false lets the WebView still handle the event, so scrolling, zooming and
            // links keep working.
            return false;
        }
    };

    public void hideLoading() {
        binding.loadProgress.setVisibility(View.GONE);
    }
}
