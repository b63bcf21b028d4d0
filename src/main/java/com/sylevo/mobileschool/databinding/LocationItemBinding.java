/*
 * Gives a location list item's two text views, a brief one and a detail one, as public final
 * fields, set once by the protected constructor that a subclass calls after finding them.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class LocationItemBinding extends ViewDataBinding {
    public final TextView briefTextView;
    public final TextView detailTextView;

    protected LocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView briefTextView
        , TextView detailTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.briefTextView = briefTextView;
        this.detailTextView = detailTextView;
    }
}
