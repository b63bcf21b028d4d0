/*
 * Stores the title bar binding and list view handed in by a generated subclass, and registers the
 * title bar as a child so the two rebind together.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the news list views. The title bar is a child binding, and the list is a plain view
 * reference.
 */
public abstract class NewsListActivityBinding extends ViewDataBinding {

    public final LayoutTitlebarBinding titlebarBinding;
    public final XRecyclerView recyclerView;

    protected NewsListActivityBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitlebarBinding titlebarBinding, XRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titlebarBinding = titlebarBinding;
        // Registers the title bar so its rebind requests go through this binding.
        setContainedBinding(this.titlebarBinding);
        // Assigned after the title bar is registered, and stored without a null check.
        this.recyclerView = recyclerView;
    }
}
