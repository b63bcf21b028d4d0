/*
 * Abstract holder for a contact screen's views: text views for emails, home location and phones, a
 * progress bar and a nested title-bar binding. All are exposed as public final fields set once
 * through the constructor.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContactActivityBinding extends ViewDataBinding {
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout;
    // views
    public final android.widget.TextView emailsTv;
    public final android.widget.TextView homeLocationTv;
    public final android.widget.TextView phonesTv;
    public final android.widget.ProgressBar progressBar;

    /**
     * A subclass must pass views in this order: emails, home location, phones, progress, then
     * title bar.
     */
    protected ContactActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emailsTv, android.widget.TextView homeLocationTv
        , android.widget.TextView phonesTv, android.widget.ProgressBar progressBar
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailsTv = emailsTv;
        this.homeLocationTv = homeLocationTv;
        this.phonesTv = phonesTv;
        this.progressBar = progressBar;
        this.titlebarLayout = titlebarLayout;
        // Registers the nested title bar as part of this binding.
        setContainedBinding(this.titlebarLayout);
    }
}
