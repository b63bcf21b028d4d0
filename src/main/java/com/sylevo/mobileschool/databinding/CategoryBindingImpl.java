/*
 * Turns a category screen layout into typed fields and keeps its one nested title-bar binding in
 * step. mapBindings fills a five-slot array from the static tables, and the constructor casts
 * slots into the parent's fields. invalidateAll sets the dirty flag, invalidates the title bar and
 * requests a rebind. executeBindings clears the flag and runs only the title bar's pending
 * bindings.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.R;

public class CategoryBindingImpl extends CategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final RelativeLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // Five slots; the relative layout in slot 1 includes layout_titlebar, whose binding goes
        // to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
                , new String[]{"layout_titlebar"}
                , new int[]{2}
                , new int[]{R.layout.layout_titlebar});
        // The progress bar goes to slot 3 and R.id.recyclerview to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
    }

    public CategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the parent's parameter order: title bar, progress bar, recycler.
        super(bindingComponent, root, 1
                , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, since it reaches into titlebarLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2; nonzero is all that hasPendingBindings checks.
            mDirtyFlags = 0x2L;
        }
        titlebarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding still reports pending work if the title bar has any.
        if (titlebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block keeps a concurrent invalidation
            // for the next pass instead of dropping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarLayout);
    }
}
