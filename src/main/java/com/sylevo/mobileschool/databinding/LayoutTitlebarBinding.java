/*
 * Holds the title bar's eight views as public final fields, so callers reach its buttons and text
 * views without lookups. Because the class is abstract, it is filled only through the protected
 * constructor, which a subclass calls with views it has already found in the inflated layout.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LayoutTitlebarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final ImageButton closeWebButton;
    public final ImageButton goBackButton;
    public final TextView leftTextView;
    public final ImageButton rightButton;
    public final TextView rightTextView;
    public final RelativeLayout rootLayout;
    public final TextView titleTextView;

    protected LayoutTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , ImageButton closeWebButton
        , ImageButton goBackButton
        , TextView leftTextView
        , ImageButton rightButton
        , TextView rightTextView
        , RelativeLayout rootLayout
        , TextView titleTextView
        ) {
        // Each view goes to the final field of the same name, and all eight must arrive in the
        // parameter order above, which is alphabetical rather than the layout's order.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeWebButton = closeWebButton;
        this.goBackButton = goBackButton;
        this.leftTextView = leftTextView;
        this.rightButton = rightButton;
        this.rightTextView = rightTextView;
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
    }
}
