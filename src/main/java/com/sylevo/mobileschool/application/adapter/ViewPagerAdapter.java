/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each page's key object is the view
 * itself: it is added to the container when the page is created and removed when it is destroyed,
 * so an identity check pairs a page with its view.
 */
package com.sylevo.mobileschool.application.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ViewPagerAdapter(List<View> pViewList) {
        mViewList = pViewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
