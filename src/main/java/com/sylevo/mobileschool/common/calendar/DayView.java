/*
 * A TextView that adds a custom current state to its drawable state, so a state-list background or
 * colour can mark it. setCurrent rebuilds the state only when the flag actually changes, and
 * onCreateDrawableState reserves one extra slot so that state can be merged in.
 */
package com.sylevo.mobileschool.common.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylevo.mobileschool.R;

public class DayView extends TextView {
    private boolean current;

    public void setCurrent(boolean value){
        if(current!=value) {
            current=value;
            refreshDrawableState();
        }
    }
    private static final int[] CURRENT_STATE_SET={R.attr.state_current};
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState=super.onCreateDrawableState(extraSpace+1);
        if(current){
            mergeDrawableStates(drawableState,CURRENT_STATE_SET);
        }
        return drawableState;
    }

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
