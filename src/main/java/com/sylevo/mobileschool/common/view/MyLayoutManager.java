/*
 * LinearLayoutManager with auto-measure switched on, so the RecyclerView can measure its rows and
 * size itself under a wrap_content height instead of filling its parent.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager of the bus stop list; it measures its rows so the list wraps its content
 * inside the detail popup.
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
