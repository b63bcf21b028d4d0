/*
 * Wraps both ViewPager touch entry points in a catch, so a single bad multi-touch event cannot
 * crash the screen.
 */
package com.sylevo.mobileschool.lost.selectimage.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures: a pinch whose pointers the pager has lost track of makes
 * ViewPager throw IllegalArgumentException ("pointerIndex out of range"); such an event is dropped.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Reports the event as not consumed, and the pager keeps running.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Not intercepting leaves the event with the child, such as the zoomable picture.
            return false;
        }
    }
}
