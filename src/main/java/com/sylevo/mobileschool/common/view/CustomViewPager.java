/*
 * Lets a ViewPager stop reacting to drags: while the flag is off, both touch hooks return false
 * without calling the parent class, so swipes are neither intercepted nor handled, but
 * setCurrentItem still changes pages.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages can still be changed with setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps the parent class from seeing the event at all while scrolling is
        // disabled.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
