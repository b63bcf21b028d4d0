/*
 * Abstract binding that exposes seven text views of a layout as public final fields, which a
 * subclass constructor fills in once.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class StuQjItemBinding extends android.databinding.ViewDataBinding {
    public final TextView gxsjTv;
    public final TextView lxsjTv;
    public final TextView qjbhTv;
    public final TextView qjlxTv;
    public final TextView qjtsTv;
    public final TextView qjztTv;
    public final TextView xhTv;
    /**
     * Takes the views in a fixed order that the subclass's casts must match. Each argument is
     * stored as given, and no included binding is registered.
     */
    protected StuQjItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView gxsjTv, TextView lxsjTv, TextView qjbhTv, TextView qjlxTv
        , TextView qjtsTv, TextView qjztTv, TextView xhTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gxsjTv = gxsjTv;
        this.lxsjTv = lxsjTv;
        this.qjbhTv = qjbhTv;
        this.qjlxTv = qjlxTv;
        this.qjtsTv = qjtsTv;
        this.qjztTv = qjztTv;
        this.xhTv = xhTv;
    }
}
