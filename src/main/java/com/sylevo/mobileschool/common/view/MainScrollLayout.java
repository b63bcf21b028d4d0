/*
 * Reuses HomeScrollLayout's paging and overrides only its two hooks. Its own static switch enables
 * drags, and page changes go to ApplicationFragment.pageHandler, so turning off the home layout's
 * switch leaves this one active.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.sylevo.mobileschool.home.fragment.ApplicationFragment;

/**
 * Horizontal pager of the application tab's app grid (as HomeScrollLayout); the page shown after
 * each change is sent to ApplicationFragment.pageHandler.
 */
public class MainScrollLayout extends HomeScrollLayout {

    /**
     * Static, so the switch is shared by every instance of this class.
     */
    private static boolean scrollEnabled = true;

    public MainScrollLayout(Context context) {
        super(context);
    }

    public MainScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return scrollEnabled;
    }

    @Override
    protected Handler getPageHandler() {
        return ApplicationFragment.pageHandler;
    }
}
