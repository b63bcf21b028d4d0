/*
 * Loads one gallery image into a zoomable view for a pager page. It lays a centred progress
 * spinner over the view's parent and fetches the bean's image URL as a bitmap through Glide,
 * skipping the memory cache and showing a default picture meanwhile. When the bitmap arrives it is
 * set on the view and the spinner is hidden.
 */
package com.sylevo.mobileschool.lost;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.home.schoolscenery.gallery.BaseGalleryPageAdapter;
import com.sylevo.mobileschool.lost.selectimage.view.ZoomableImageView;

public class LostGalleryPageAdapter extends BaseGalleryPageAdapter<GalleryBean> {

    private String placeholder = "";

    @Override
    public void loadImage(final Context context, GalleryBean galleryBean, final ZoomableImageView imageView) {

        if (null != galleryBean) {
            // The image view's parent must be a FrameLayout, or the cast below throws. The spinner
            // is added to that parent so it sits over the image until the load finishes.
            final ProgressBar progressBar = new ProgressBar(context);
            Resources r = context.getResources();
            int pbSize = (int) r.getDimension(R.dimen.progress_bar_size);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pbSize, pbSize);
            lp.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(lp);
            ((FrameLayout) (imageView.getParent())).addView(progressBar);

            String imgUrl = galleryBean.getImageUrl();

            // The request is bound to the application context rather than the page's context. A
            // SimpleTarget receives the bitmap, so the code sets it on the view by hand.
            Glide.with(CrashApplication.getAppContext())
                    .load(imgUrl)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.home_campus_news_default_img)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (imageView != null) {
                                imageView.setImageBitmap(resource);
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }
}
