/*
 * Holds the typed views of a screen with three text views, a line view, a ViewPager and an
 * included title bar, all filled in once by a generated subclass.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of the lost and found layout. lineView is typed only as View, so no subclass
 * methods are available without a cast.
 */
public abstract class LostFoundActivityBinding extends ViewDataBinding {

    public final TextView foundTextView;
    public final View lineView;
    public final TextView lostPropertyTextView;
    public final LayoutTitlebarBinding titlebarBinding;
    public final TextView myReleasedTextView;
    /**
     * Only stored here. No adapter is set in this class.
     */
    public final ViewPager viewPager;

    protected LostFoundActivityBinding(Object bindingComponent, View root, int localFieldCount, TextView foundTextView, View lineView, TextView lostPropertyTextView, LayoutTitlebarBinding titlebarBinding, TextView myReleasedTextView, ViewPager viewPager) {
        // The remaining parameters are stored as given, with no null check, in final fields that
        // never change afterwards.
        super(bindingComponent, root, localFieldCount);
        this.foundTextView = foundTextView;
        this.lineView = lineView;
        this.lostPropertyTextView = lostPropertyTextView;
        this.titlebarBinding = titlebarBinding;
        // Makes the title bar a child binding routed through this one.
        setContainedBinding(this.titlebarBinding);
        this.myReleasedTextView = myReleasedTextView;
        this.viewPager = viewPager;
    }
}
