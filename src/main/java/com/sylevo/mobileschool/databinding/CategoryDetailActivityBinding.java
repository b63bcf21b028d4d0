/*
 * Keeps the category detail screen's views as final fields, each assigned once from the subclass
 * constructor. titleBar is the included layout's binding and is registered as a contained binding
 * right after it is stored.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of category_detail_activity.xml: a scenery category page: the title bar include,
 * the page title and its web content.
 */
public abstract class CategoryDetailActivityBinding extends ViewDataBinding {
    public final LayoutTitlebarBinding titleBar;
    public final TextView titleText;
    /**
     * contentWeb and loadProgress are only held here; loading pages and showing progress are left
     * to the caller.
     */
    public final WebView contentWeb;
    public final ProgressBar loadProgress;

    protected CategoryDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutTitlebarBinding titleBar
        , TextView titleText
        , WebView contentWeb
        , ProgressBar loadProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.titleText = titleText;
        this.contentWeb = contentWeb;
        this.loadProgress = loadProgress;
    }
}
