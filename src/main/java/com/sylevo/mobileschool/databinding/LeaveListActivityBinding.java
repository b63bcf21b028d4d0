/*
 * Serves as the base of the leave list screen binding. It stores the floating action button, the
 * list, an inner coordinator layout and the included title bar binding as final fields, assigned
 * once by a subclass through the constructor; the title bar binding is registered as contained
 * right after it is assigned.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the views of the leave list layout. rootCoordinatorLayout is an inner view with an id, not
 * the binding's root.
 */
public abstract class LeaveListActivityBinding extends ViewDataBinding {

    public final FloatingActionButton fabButton;
    public final LayoutTitlebarBinding titlebarBinding;
    public final XRecyclerView recyclerView;
    public final CoordinatorLayout rootCoordinatorLayout;

    protected LeaveListActivityBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton fabButton, LayoutTitlebarBinding titlebarBinding, XRecyclerView recyclerView, CoordinatorLayout rootCoordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.fabButton = fabButton;
        this.titlebarBinding = titlebarBinding;
        // Registers the title bar as a child binding, so its rebinds go through this one.
        setContainedBinding(this.titlebarBinding);
        // Unlike titlebarBinding, these two views need no registration; they are plain references.
        this.recyclerView = recyclerView;
        this.rootCoordinatorLayout = rootCoordinatorLayout;
    }
}
