/*
 * Stores the root RelativeLayout, the list and the included comment-bar binding handed in by the
 * generated subclass, and registers the comment bar as a child.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the views of lost_found_fragment.xml: a lost-and-found list tab: the list and the included
 * comment bar; the root is the content view watched for the keyboard.
 */
public abstract class LostFoundFragmentBinding extends ViewDataBinding {
    /**
     * Also the layout root. The subclass clears its tag and passes the root separately to
     * setRootTag.
     */
    public final RelativeLayout contentView;
    public final XRecyclerView recyclerView;
    public final LayoutEditviewBinding commentBar;

    protected LostFoundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentView
        , XRecyclerView recyclerView
        , LayoutEditviewBinding commentBar
        ) {
        // Fields are assigned after super returns, so none of them can be read during the parent
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.commentBar = commentBar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.commentBar);
    }
}
