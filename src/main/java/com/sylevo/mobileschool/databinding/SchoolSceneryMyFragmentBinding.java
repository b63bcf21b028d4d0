/*
 * Declares the two views the own-scenery tab works through, a SectionedXRecyclerView and a
 * ProgressBar, for code that reaches them by field instead of by lookup.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import com.sylevo.mobileschool.common.recyclerview.SectionedXRecyclerView;

/**
 * Holds the views of school_scenery_my_fragment.xml: the own-scenery tab: the sectioned list and
 * its loading view.
 */
public abstract class SchoolSceneryMyFragmentBinding extends ViewDataBinding {
    public final SectionedXRecyclerView sectionedXRecyclerView;
    public final ProgressBar progress;

    protected SchoolSceneryMyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SectionedXRecyclerView sectionedXRecyclerView
        , ProgressBar progress
        ) {
        // The local field count goes straight to the base class, and the subclass shown passes 0
        // because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionedXRecyclerView = sectionedXRecyclerView;
        this.progress = progress;
    }
}
