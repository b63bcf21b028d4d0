/*
 * Shows one image, whose address comes from the "image" extra, in a zoomable ImageViewTouch.
 * onCreate sets the layout, finds the progress bar and reads the extras, then calls initView,
 * which loads the image with Glide and hides the progress bar.
 */
package com.sylevo.mobileschool.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.ImageViewTouch;

/**
 * 查看 html 正文中的图片
 */
public class ShowWebImageActivity extends BaseActivityWithDataBinding {

    private ProgressBar progressBar;
    private ImageViewTouch imageView;
    private String imageUrl;
    private String imageStyle;


    /**
     * Uses imageUrl and progressBar, so it must run after onCreate has set both.
     */
    private void initView() {
        setTitle(R.string.look_big_pic);
        imageView = (ImageViewTouch) this.findViewById(R.id.web_img);

        // 设置缩放范围
        imageView.setMaxScale(8.0f);
        // Zoom stays between the fitted size (1x) and eight times that size.
        imageView.setMinScale(1.0f);

        // Loads with the application context and shows default_withoutword until the image
        // arrives.
        DrawableRequestBuilder builder = Glide.with(CrashApplication.getAppContext())
                .load(imageUrl);
        builder.placeholder(R.mipmap.default_withoutword);
        builder.into(imageView);

        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //progressBar隐藏
        progressBar.setVisibility(View.GONE);

        // 为其设置点击监听器
        imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_webimage_activity);
        initTitleBar();

        // Looked up before initView, which hides it.
        progressBar = (ProgressBar) findViewById(R.id.progress);

        progressBar.setVisibility(View.VISIBLE);
        imageUrl = getIntent().getStringExtra("image");
        imageStyle = getIntent().getStringExtra("imageStyle");
        initView();
    }
}
