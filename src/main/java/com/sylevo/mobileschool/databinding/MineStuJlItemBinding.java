/*
 * Exposes seven text views of a list item layout as public final fields, set once by the protected
 * constructor that a subclass calls with views it has already found.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class MineStuJlItemBinding extends ViewDataBinding {
    public final TextView remarkTextView;
    public final TextView gradeTextView;
    public final TextView typeTextView;
    public final TextView nameTextView;
    public final TextView dateTextView;
    public final TextView whTextView;
    public final TextView numberTextView;

    protected MineStuJlItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView remarkTextView
        , TextView gradeTextView
        , TextView typeTextView
        , TextView nameTextView
        , TextView dateTextView
        , TextView whTextView
        , TextView numberTextView
        ) {
        // The parameter order is not the layout's order, so each caller must pass the seven views
        // in exactly this sequence.
        super(_bindingComponent, _root, _localFieldCount);
        this.remarkTextView = remarkTextView;
        this.gradeTextView = gradeTextView;
        this.typeTextView = typeTextView;
        this.nameTextView = nameTextView;
        this.dateTextView = dateTextView;
        this.whTextView = whTextView;
        this.numberTextView = numberTextView;
    }
}
