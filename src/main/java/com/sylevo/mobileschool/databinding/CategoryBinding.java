/*
 * Abstract holder for a category screen's views: a nested title-bar binding, a progress bar and a
 * recycler. These are exposed as public final fields that a subclass fills through the
 * constructor.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CategoryBinding extends ViewDataBinding {
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout;
    // views
    public final android.widget.ProgressBar progressBar;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

    protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout
        , android.widget.ProgressBar progressBar
        , com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebarLayout = titlebarLayout;
        // Marks the title-bar binding as contained, so it is treated as part of this binding.
        setContainedBinding(this.titlebarLayout);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
