/*
 * Abstract holder for a list screen's views as public final fields: the root frame, a relative
 * header layout, an image, a progress bar, the recycler and a nested search binding. Callers reach
 * these without lookups. A subclass finds and casts the views and passes them up through the
 * constructor.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseRecyclerviewListActivityBinding extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout firstLayout;
    public final android.widget.ImageView hideImageView;
    public final android.widget.ProgressBar progressBar;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    public final android.widget.FrameLayout rootLayout;
    public final com.sylevo.mobileschool.databinding.LayoutSearchBinding searchLayout;

    /**
     * Parameters are in a different order from the fields. A subclass must pass views in this
     * exact order, root frame first and search binding last.
     */
    protected BaseRecyclerviewListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout, android.widget.RelativeLayout firstLayout
        , android.widget.ImageView hideImageView, android.widget.ProgressBar progressBar
        , com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView
        , com.sylevo.mobileschool.databinding.LayoutSearchBinding searchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.hideImageView = hideImageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        // Registers the search binding as contained in this one, so it is handled as part of this
        // binding rather than standing alone.
        setContainedBinding(this.searchLayout);
    }
}
