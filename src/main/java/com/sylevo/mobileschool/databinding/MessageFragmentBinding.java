/*
 * Holds the progress bar and list view of a list fragment, stored once in final fields by the
 * generated subclass.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binding without an included layout, so no child binding is registered. Only the progress bar and
 * the list are exposed.
 */
public abstract class MessageFragmentBinding extends ViewDataBinding {

    public final ProgressBar loadingProgressBar;
    public final XRecyclerView recyclerView;

    protected MessageFragmentBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar loadingProgressBar, XRecyclerView recyclerView) {
        // Both references are stored without a check. A null slot would fail only when a caller
        // uses the field.
        super(bindingComponent, root, localFieldCount);
        this.loadingProgressBar = loadingProgressBar;
        this.recyclerView = recyclerView;
    }
}
