/*
 * Abstract holder that a binding implementation fills with the title bar's five views, which
 * callers then read through its final public fields.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of third_title_bar_layout.xml: the title bar of the third-party web pages: back,
 * web-back and close buttons, title and right button.
 */
public abstract class ThirdTitleBarLayoutBinding extends ViewDataBinding {
    /**
     * Set from the binding's root view in slot 0, not from a child found by id.
     */
    public final RelativeLayout titleBgBar;
    public final ImageButton goBackBtn;
    public final ImageButton closeWvBtn;
    public final TextView titleTv;
    public final ImageButton rightBtn;

    protected ThirdTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout titleBgBar
        , ImageButton goBackBtn
        , ImageButton closeWvBtn
        , TextView titleTv
        , ImageButton rightBtn
        ) {
        // Passes the component, the root and the count of observed fields to ViewDataBinding
        // before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBgBar = titleBgBar;
        this.goBackBtn = goBackBtn;
        this.closeWvBtn = closeWvBtn;
        this.titleTv = titleTv;
        this.rightBtn = rightBtn;
    }
}
