/*
 * Creates the location screen binding from six slots that mapBindings gathers from the view tree.
 * Slot 0 is the root FrameLayout, slot 1 the LinearLayout holding the title bar include, slot 2
 * its binding, and slots 3 to 5 the search field, list and progress bar. The constructor casts
 * these slots and passes them to the parent, clears the lookup tags on the two root views and
 * schedules a first bind, which only forwards to the title bar binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ActivityLocationBindingImpl extends ActivityLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 is the total slot count and must match the count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_titlebar"},
            new int[] {2},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_et, 3);
        sViewsWithIds.put(R.id.xrecyclerView, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.LinearLayout rootLinear;

    public ActivityLocationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLocationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[5]
            , (com.sylevo.mobileschool.common.view.ClearEditText) bindings[3]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[4]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[1];
        // mapBindings located both root views through their layout tags; clearing the tags frees
        // them for other use.
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the same lock that executeBindings uses to read and reset the
                // flags.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flags are set or if the included title bar
        // still has unbound changes.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
