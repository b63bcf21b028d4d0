/*
 * Builds the application tab binding from an inflated view tree. mapBindings walks the tree once
 * and uses the include table and id map below to fill an 8-slot array; the private constructor
 * then casts each slot into the base class fields. No variables are bound, so a dirty flag is the
 * only state. invalidateAll, hasPendingBindings and executeBindings each also pass their work on
 * to the included title bar binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class ApplicationFragmentBindingImpl extends ApplicationFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 home_title_bar (included under the root).
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"home_title_bar"},
            new int[] {1},
            new int[] {R.layout.home_title_bar});
        // Views with ids take slots 2 to 7; each slot number is the index the constructor reads
        // back below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.app_layout, 4);
        sViewsWithIds.put(R.id.dot_layout, 5);
        sViewsWithIds.put(R.id.more_view, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public ApplicationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 here must match the IncludedLayouts size, which is the number of slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ApplicationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers: slot 3 holds the Banner, for example, and a cast to the wrong
        // type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.databinding.HomeTitleBarBinding) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (com.sylevo.mobileschool.common.widget.Banner) bindings[3]
            , (com.sylevo.mobileschool.common.view.MainScrollLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks this binding and the title bar dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included binding with work left also makes this binding report pending.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables are bound; only the dirty flags are cleared and the includes run
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
