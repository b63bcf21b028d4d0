/*
 * ScrollView that forwards each scroll offset change to one optional listener after the base class
 * has handled it. The listener receives the view itself plus the new and old x and y.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a listener, for views that fade with the scroll.
 */
public class GradationScrollView extends ScrollView {

    /**
     * Only one listener is held: setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollPositionChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Callback that receives the scroll view together with its new and previous scroll offsets in
     * pixels.
     */
    public interface ScrollViewListener {
        void onScrollPositionChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
