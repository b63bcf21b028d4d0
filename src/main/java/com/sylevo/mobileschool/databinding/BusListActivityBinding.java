/*
 * Stores the bound views of the bus list screen as final fields, set once by a subclass through
 * the constructor. titleBar and searchBar are bindings of included layouts rather than views, and
 * each is registered as a contained binding right after it is assigned.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the views of bus_list_activity.xml: the bus list: title bar and search bar includes, the
 * list, and its empty and loading views.
 */
public abstract class BusListActivityBinding extends ViewDataBinding {
    public final LayoutTitlebarBinding titleBar;
    public final LayoutSearchBinding searchBar;
    public final XRecyclerView busListRv;
    public final ImageView emptyView;
    public final ProgressBar loadingView;

    protected BusListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutTitlebarBinding titleBar
        , LayoutSearchBinding searchBar
        , XRecyclerView busListRv
        , ImageView emptyView
        , ProgressBar loadingView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.titleBar);
        // searchBar is registered the same way as titleBar, so both included layouts rebind under
        // this binding.
        this.searchBar = searchBar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.searchBar);
        this.busListRv = busListRv;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
}
