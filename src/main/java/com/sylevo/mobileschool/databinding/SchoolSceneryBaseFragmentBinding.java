/*
 * Declares a scenery list tab's list and progress bar as final fields, set once by a subclass
 * constructor. There is no include, so no child binding is registered.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the views of school_scenery_base_fragment.xml: a scenery list tab: the list and its
 * loading view.
 */
public abstract class SchoolSceneryBaseFragmentBinding extends ViewDataBinding {
    public final XRecyclerView xRecyclerView;
    public final ProgressBar progress;

    /**
     * The two views must arrive in the order the subclass casts them.
     */
    protected SchoolSceneryBaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , XRecyclerView xRecyclerView
        , ProgressBar progress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xRecyclerView = xRecyclerView;
        this.progress = progress;
    }
}
