/*
 * Provides a generic PagerAdapter for a full-screen image gallery: each page is a FrameLayout
 * holding a full-size ZoomableImageView and an optional overlay from createExtraView. Images are
 * loaded with Glide through loadImage, which handles String items as a file path or another Glide
 * model. Callers must call setActivity and setItems before the pager asks for pages, since
 * instantiateItem builds its views with that activity and getCount reads the list. Subclasses
 * customize only loadImage and createExtraView, because the paging methods are final.
 */
package com.sylevo.mobileschool.home.schoolscenery.gallery;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.lost.selectimage.view.ZoomableImageView;

import java.io.File;
import java.util.ArrayList;

public class BaseGalleryPageAdapter<T> extends PagerAdapter {

    /**
     * Held by reference, so a caller removing elements from its list changes the pages once the
     * pager reloads.
     */
    protected ArrayList<T> items;
    protected Activity activity;
    private ArrayList<ZoomableImageView> cachedViews;

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position,
                                  Object object) {
        // The object is the FrameLayout returned by instantiateItem, so removing it drops the
        // image and any overlay together.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Throws NullPointerException if setItems has not been called.
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ZoomableImageView imageView = new ZoomableImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        frameLayout.addView(imageView);

        // The overlay is added after the image, so FrameLayout draws it on top.
        View frontView = createExtraView(activity, container,
                items.get(position));
        if (frontView != null) {
            frameLayout.addView(frontView);
        }
        container.addView(frameLayout);

        loadImage(activity, items.get(position), imageView);

        // The frame is the page key; isViewFromObject matches it by identity.
        return frameLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public final void removeCachedView(int position) {
        if (cachedViews == null || position <= 0
                || position > cachedViews.size()) {
            return;
        }
        ZoomableImageView imageView = cachedViews.get(position);
        if (imageView.getParent() != null) {
            ((ViewGroup) (imageView.getParent())).removeView(imageView);
        }
        cachedViews.remove(position);
    }

    public void loadImage(Context context, T item, ZoomableImageView view) {

        // Only String items are loaded here; other item types leave the view empty unless a
        // subclass overrides this method.
        if (item instanceof String) {
            /**
             * 加载当前路径下文件
             */
            File file = new File((String) item);
            // An existing local path loads as a File; otherwise the string goes to Glide as its
            // model, such as a URL, and skipMemoryCache keeps the bitmaps out of Glide's memory
            // cache.
            if (file.exists()) {
                    Glide.with(CrashApplication.getAppContext())
                            .load(file)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .into(view);
            }else {
                Glide.with(CrashApplication.getAppContext())
                        .load(item)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .into(view);
            }
        }
    }

    /**
     * The default adds no overlay; subclasses return a view that is stacked over the image.
     */
    public View createExtraView(Context context, ViewGroup container, T item) {
        return null;
    }
}
