/*
 * Stores the bound views of the application tab; a subclass finds them and passes them in, and
 * every field is final and set once in the constructor. titleBar is a binding for the included
 * layout, not a view, so its views are reached through it.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.MainScrollLayout;
import com.sylevo.mobileschool.common.widget.Banner;

/**
 * Holds the views of application_fragment.xml: the application tab: banner, the paged app grid
 * with its dots, and the included home title bar.
 */
public abstract class ApplicationFragmentBinding extends ViewDataBinding {
    public final HomeTitleBarBinding titleBar;
    public final SwipeRefreshLayout refreshLayout;
    public final Banner banner;
    public final MainScrollLayout appLayout;
    public final LinearLayout dotLayout;
    public final TextView moreView;
    public final ProgressBar loadingView;

    protected ApplicationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HomeTitleBarBinding titleBar
        , SwipeRefreshLayout refreshLayout
        , Banner banner
        , MainScrollLayout appLayout
        , LinearLayout dotLayout
        , TextView moreView
        , ProgressBar loadingView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.refreshLayout = refreshLayout;
        this.banner = banner;
        this.appLayout = appLayout;
        this.dotLayout = dotLayout;
        this.moreView = moreView;
        this.loadingView = loadingView;
    }
}
