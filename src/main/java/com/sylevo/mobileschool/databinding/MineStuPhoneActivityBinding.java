/*
 * Holds a layout's text views for emails, home location, home telephone, phones and postal code,
 * which callers reach through the public fields instead of view lookups.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * The layout's five contact text views; each is final and assigned once, in the constructor.
 */
public abstract class MineStuPhoneActivityBinding extends ViewDataBinding {
    public final TextView emailsTv;
    public final TextView homeLocationTv;
    public final TextView homeTelephoneTv;
    public final TextView phonesTv;
    public final TextView postalcodeTv;

    protected MineStuPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emailsTv
        , TextView homeLocationTv
        , TextView homeTelephoneTv
        , TextView phonesTv
        , TextView postalcodeTv
        ) {
        // The base constructor runs first with the root and a field count; a subclass must then
        // supply the five views in this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailsTv = emailsTv;
        this.homeLocationTv = homeLocationTv;
        this.homeTelephoneTv = homeTelephoneTv;
        this.phonesTv = phonesTv;
        this.postalcodeTv = postalcodeTv;
    }
}
