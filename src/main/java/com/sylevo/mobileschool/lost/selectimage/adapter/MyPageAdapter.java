/*
 * Pager adapter for the picture preview. It builds one ZoomableImageView per path when the pager
 * asks for that page, and it removes the view again when the page is dropped. The view itself is
 * the key object the pager keeps for each page.
 */
package com.sylevo.mobileschool.lost.selectimage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.lost.selectimage.view.ZoomableImageView;

import java.util.ArrayList;

/**
 * Pages of the picture preview: one zoomable picture per path (a null list gives no pages).
 */
public class MyPageAdapter extends PagerAdapter {

    private final ArrayList<String> paths;
    private final Context context;

    public MyPageAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomableImageView imageView = new ZoomableImageView(context);
        // The view must be in the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // fitCenter shows the whole picture inside the page, which leaves the zooming to the view.
        Glide.with(context.getApplicationContext()).load(paths.get(position)).fitCenter().into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since the key object is that view.
        container.removeView((View) object);
    }
}
