/*
 * Declares the repair detail screen's title bar binding, first tab label and cursor image as final
 * fields, each set once by the subclass. The title bar is linked as a child binding as soon as it
 * is stored.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of repair_des_activity.xml: the repair detail screen: the title bar include, the
 * first tab label and the tab cursor.
 */
public abstract class RepairDetailActivityBinding extends ViewDataBinding {
    public final LayoutTitlebarBinding titlebar;
    public final TextView schoolMasterRecommendTv;
    public final ImageView cursorImage;

    /**
     * The parameters take slots 1, 2 and 3 of the subclass array, in this order.
     */
    protected RepairDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutTitlebarBinding titlebar
        , TextView schoolMasterRecommendTv
        , ImageView cursorImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.titlebar);
        this.schoolMasterRecommendTv = schoolMasterRecommendTv;
        this.cursorImage = cursorImage;
    }
}
