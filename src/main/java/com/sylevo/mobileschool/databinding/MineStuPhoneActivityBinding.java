package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Five text views named only by position; each is final and assigned once, in order from first to
 * fifth.
 */
public abstract class MineStuPhoneActivityBinding extends ViewDataBinding {
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;

    protected MineStuPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView
        , TextView secondTextView
        , TextView thirdTextView
        , TextView fourthTextView
        , TextView fifthTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }
}
