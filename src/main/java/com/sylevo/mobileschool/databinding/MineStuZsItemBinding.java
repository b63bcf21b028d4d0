/*
 * Holds six TextViews of a list item layout as public final fields, so callers reach them without
 * id lookups. The constructor hands the component, root and local field count to ViewDataBinding.
 * It then stores each view that a subclass has pulled out of the mapped layout.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MineStuZsItemBinding extends ViewDataBinding {
 // views
    public final android.widget.TextView sfzsTv;
    public final android.widget.TextView sskrnrsTv;
    public final android.widget.TextView sslbTv;
    public final android.widget.TextView sswzTv;
    public final android.widget.TextView xhTv;
    public final android.widget.TextView zsbhTv;

    protected MineStuZsItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView sfzsTv
        , android.widget.TextView sskrnrsTv
        , android.widget.TextView sslbTv
        , android.widget.TextView sswzTv
        , android.widget.TextView xhTv
        , android.widget.TextView zsbhTv
        ) {
        // The base class must be set up before any field is assigned, since Java requires super
        // first.
        super(bindingComponent, root, localFieldCount);
        this.sfzsTv = sfzsTv;
        this.sskrnrsTv = sskrnrsTv;
        this.sslbTv = sslbTv;
        this.sswzTv = sswzTv;
        this.xhTv = xhTv;
        this.zsbhTv = zsbhTv;
    }
}
