/*
 * Creates the application edit binding from a five-slot array filled by mapBindings. Slot 0 is the
 * root FrameLayout, slot 1 the LinearLayout containing the title bar include, slot 2 the title bar
 * binding, slot 3 the progress bar and slot 4 the draggable grid. The constructor casts the slots
 * for the parent, clears the two root views' lookup tags, stores itself on the root and schedules
 * the first bind.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ApplicationEditActivityBindingImpl extends ApplicationEditActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_titlebar"},
            new int[] {2},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.drag_grid_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.LinearLayout rootLinear;

    public ApplicationEditActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must equal the IncludedLayouts size above, since both describe the same slot
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ApplicationEditActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sylevo.mobileschool.common.view.DraggableGridView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[1];
        this.rootLinear.setTag(null);
        setRootTag(root);
        // Called last, so mDirtyFlags has already been initialized when it is overwritten.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock makes hasPendingBindings report false for this binding
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
