/*
 * Declares the typed view references for a form layout: labels, title and content inputs,
 * publish-type and location rows, an image grid, a progress bar and the included title bar. A
 * generated subclass resolves these views from the inflated layout and passes them into the
 * constructor, which stores each one in a final public field. The title bar is the only nested
 * binding, and registering it ties its rebinds to this one. The fields are final and set once, so
 * they never change after construction.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.NoScrollGridView;

/**
 * Unlike the other layouts, the outer FrameLayout is exposed here as a public field. Its inner
 * LinearLayout stays private in the subclass.
 */
public abstract class LostCreateActivityBinding extends ViewDataBinding {

    public final FrameLayout rootFrameLayout;
    public final TextView label1TextView;
    public final TextView label2TextView;
    public final TextView label3TextView;
    /**
     * This class only stores the progress bar and never changes its visibility.
     */
    public final ProgressBar loadingProgressBar;
    public final RelativeLayout locationLayout;
    public final TextView locationTextView;
    public final EditText locationsEditText;
    public final EditText lostAndFoundContentEditText;
    public final TextView lostTitleTextView;
    public final EditText lostTitlesEditText;
    /**
     * Nested binding for the included title bar. Its own fields give access to the title bar's
     * views.
     */
    public final LayoutTitlebarBinding titlebarBinding;
    /**
     * NoScrollGridView is the project's own view type and is only stored here.
     */
    public final NoScrollGridView noScrollGridView;
    public final RelativeLayout publishTypeLayout;
    public final TextView publishTypeTextView;
    public final TextView publishTypesTextView;

    /**
     * Sixteen views arrive in this order. Several share a type, so a misordered call compiles but
     * binds the wrong view.
     */
    protected LostCreateActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrameLayout, TextView label1TextView, TextView label2TextView, TextView label3TextView, ProgressBar loadingProgressBar, RelativeLayout locationLayout, TextView locationTextView, EditText locationsEditText, EditText lostAndFoundContentEditText, TextView lostTitleTextView, EditText lostTitlesEditText, LayoutTitlebarBinding titlebarBinding, NoScrollGridView noScrollGridView, RelativeLayout publishTypeLayout, TextView publishTypeTextView, TextView publishTypesTextView) {
        // localFieldCount is passed straight through. The subclass supplies it, not this class.
        super(bindingComponent, root, localFieldCount);
        // Fields are assigned in constructor-parameter order with no null checks, so a missing
        // view surfaces only when a caller dereferences the field.
        this.rootFrameLayout = rootFrameLayout;
        this.label1TextView = label1TextView;
        this.label2TextView = label2TextView;
        this.label3TextView = label3TextView;
        this.loadingProgressBar = loadingProgressBar;
        this.locationLayout = locationLayout;
        this.locationTextView = locationTextView;
        this.locationsEditText = locationsEditText;
        this.lostAndFoundContentEditText = lostAndFoundContentEditText;
        this.lostTitleTextView = lostTitleTextView;
        this.lostTitlesEditText = lostTitlesEditText;
        this.titlebarBinding = titlebarBinding;
        // Registers the title bar as a child binding right after assignment, so its rebinds go
        // through this one.
        setContainedBinding(this.titlebarBinding);
        this.noScrollGridView = noScrollGridView;
        this.publishTypeLayout = publishTypeLayout;
        this.publishTypeTextView = publishTypeTextView;
        this.publishTypesTextView = publishTypesTextView;
    }
}
