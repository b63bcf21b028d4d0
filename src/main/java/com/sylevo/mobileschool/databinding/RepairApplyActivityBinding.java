/*
 * Declares the repair application form's three typed fields, each set once by the subclass
 * constructor from its mapped array. The title bar is stored and registered as a child binding
 * before the grid and button fields are assigned.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.sylevo.mobileschool.common.view.NoScrollGridView;

/**
 * Holds the views of repair_apply_activity.xml: the repair application form: the title bar
 * include, the picture grid and the submit button.
 */
public abstract class RepairApplyActivityBinding extends ViewDataBinding {
    public final LayoutTitlebarBinding titlebar;
    public final NoScrollGridView noScrollGridView;
    public final Button createSearchBtn;

    /**
     * The parameters take slots 1, 2 and 3 of the subclass array, in this order.
     */
    protected RepairApplyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutTitlebarBinding titlebar
        , NoScrollGridView noScrollGridView
        , Button createSearchBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.titlebar);
        this.noScrollGridView = noScrollGridView;
        this.createSearchBtn = createSearchBtn;
    }
}
