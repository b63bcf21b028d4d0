/*
 * Abstract holder for a feedback screen's views: an input, a relative layout, two text views, a
 * progress bar and a nested title-bar binding. All are exposed as public final fields that a
 * subclass fills once through the constructor.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FeedBackActivityBinding extends ViewDataBinding {
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout;
    // views
    public final android.widget.EditText feedbackEt;
    public final android.widget.RelativeLayout flLayout;
    public final android.widget.TextView leixTv;
    public final android.widget.TextView locationTv;
    public final android.widget.ProgressBar progressBar;

    /**
     * A subclass must pass views in this order, with the title bar last.
     */
    protected FeedBackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText feedbackEt, android.widget.RelativeLayout flLayout
        , android.widget.TextView leixTv, android.widget.TextView locationTv
        , android.widget.ProgressBar progressBar
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackEt = feedbackEt;
        this.flLayout = flLayout;
        this.leixTv = leixTv;
        this.locationTv = locationTv;
        this.progressBar = progressBar;
        this.titlebarLayout = titlebarLayout;
        // Marks the title-bar binding as contained in this one.
        setContainedBinding(this.titlebarLayout);
    }
}
