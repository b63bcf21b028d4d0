/*
 * Serves as the base of the leave request form binding. A subclass maps the inflated layout and
 * passes every view to the constructor, which copies each one into a public field that callers
 * then read directly. The title bar is held as its own binding, titlebarBinding, and becomes a
 * contained binding of this one.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.NoScrollGridView;

/**
 * Holds typed references to the views of the leave creation layout, so callers use fields instead
 * of finding views by id. Every field is final and set once, in the constructor.
 */
public abstract class LeaveCreateActivityBinding extends ViewDataBinding {

    public final EditText dayEditText;
    public final TextView dayTextView;
    public final RelativeLayout endTimeLayout;
    public final TextView endTimeTextView;
    public final TextView endTimesTextView;
    public final EditText leaveReasonEditText;
    public final RelativeLayout leaveTypeLayout;
    public final TextView leaveTypeTextView;
    public final TextView leaveTypesTextView;
    /**
     * A binding, not a view; its own views are reached through it.
     */
    public final LayoutTitlebarBinding titlebarBinding;
    public final NoScrollGridView noScrollGridView;
    public final RelativeLayout startTimeLayout;
    public final TextView startTimeTextView;
    public final TextView startTimesTextView;

    /**
     * The subclass passes views in this exact order. Swapping two arguments of the same type still
     * compiles but wires the wrong view.
     */
    protected LeaveCreateActivityBinding(Object bindingComponent, View root, int localFieldCount,
                              EditText dayEditText, TextView dayTextView, RelativeLayout endTimeLayout, TextView endTimeTextView, TextView endTimesTextView, EditText leaveReasonEditText, RelativeLayout leaveTypeLayout, TextView leaveTypeTextView, TextView leaveTypesTextView, LayoutTitlebarBinding titlebarBinding, NoScrollGridView noScrollGridView, RelativeLayout startTimeLayout, TextView startTimeTextView, TextView startTimesTextView) {
        super(bindingComponent, root, localFieldCount);
        // Assignments follow parameter order, and none is checked for null, so a view missing from
        // the layout leaves its field null.
        this.dayEditText = dayEditText;
        this.dayTextView = dayTextView;
        this.endTimeLayout = endTimeLayout;
        this.endTimeTextView = endTimeTextView;
        this.endTimesTextView = endTimesTextView;
        this.leaveReasonEditText = leaveReasonEditText;
        this.leaveTypeLayout = leaveTypeLayout;
        this.leaveTypeTextView = leaveTypeTextView;
        this.leaveTypesTextView = leaveTypesTextView;
        this.titlebarBinding = titlebarBinding;
        // Makes the included title bar a child binding, so its rebind requests go through this
        // one. It runs right after the field is assigned and before any other use.
        setContainedBinding(this.titlebarBinding);
        this.noScrollGridView = noScrollGridView;
        this.startTimeLayout = startTimeLayout;
        this.startTimeTextView = startTimeTextView;
        this.startTimesTextView = startTimesTextView;
    }
}
