/*
 * Gives NoScrollListview another name; both constructors pass straight through, so all behaviour
 * is NoScrollListview's.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView showing all its rows at full height (see NoScrollListview).
 */
public class AllListView extends NoScrollListview {

    public AllListView(Context context) {
        super(context);
    }

    public AllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
