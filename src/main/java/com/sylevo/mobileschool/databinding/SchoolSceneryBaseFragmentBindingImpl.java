/*
 * Holds the views of a layout whose root FrameLayout contains an XRecyclerView and a ProgressBar,
 * with no bound variables and no included layouts. The public constructor walks the view tree once
 * through mapBindings into a three-slot array, and the private constructor casts each slot into
 * the base-class fields. The three dirty-flag methods only record whether a binding pass is still
 * owed, and that pass changes no view.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sylevo.mobileschool.R;

public class SchoolSceneryBaseFragmentBindingImpl extends SchoolSceneryBaseFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_recycler_view, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    private final FrameLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public SchoolSceneryBaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 3 holds the root at slot 0 and the two id slots, 1 and 2, so it must stay
        // above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SchoolSceneryBaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The root cast must match the layout's root type, which is FrameLayout here, or
        // construction throws ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Any nonzero flag value keeps hasPendingBindings true until executeBindings sets it back
        // to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
