/*
 * Subclass of MyGridView that adds no behaviour: both constructors pass straight through, so its
 * measuring is whatever MyGridView does.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sylevo.mobileschool.repair.view.MyGridView;

/**
 * GridView that takes the full height of its content (the measuring is MyGridView's).
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
