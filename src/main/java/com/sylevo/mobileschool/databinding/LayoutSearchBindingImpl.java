/*
 * Binds the search bar layout's four views to typed fields and binds no data variables. The public
 * constructor has the data binding library walk the inflated tree, and the private constructor
 * casts each view it finds into the parent's fields. A single dirty-flag word, guarded by the
 * instance lock, tracks whether a rebind is pending.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

/**
 * Maps views only; no variables are bound, so clearing the dirty flags is all executeBindings() does.
 */
public class LayoutSearchBindingImpl extends LayoutSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's value is its slot in the array that mapBindings returns; slot 0 is the tagged
        // root, so ids 1 to 3 need an array of 4.
        sViewsWithIds.put(R.id.search_prompt_rl, 1);
        sViewsWithIds.put(R.id.search_icon, 2);
        sViewsWithIds.put(R.id.search_et, 3);
    }

    public LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers, not the parameter order: search_et has slot 3, so
        // bindings[3] becomes the ClearEditText. If the id table changes without a matching cast,
        // the wrong view is wired or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.common.view.ClearEditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.clearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        long dirtyFlags = 0;
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
