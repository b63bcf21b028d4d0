/*
 * Locates the location item's root and two text views in an inflated tree. The root stays private
 * here, while the text views go to the parent's public fields. A lock-guarded flag word schedules,
 * and later clears, a rebind pass that binds no data.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class LocationItemBindingImpl extends LocationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_brief_tv, 1);
        sViewsWithIds.put(R.id.location_detail_tv, 2);
    }
    /**
     * Kept only so its mapping tag can be cleared; the parent exposes no root field for this
     * layout.
     */
    private final LinearLayout rootLayout;

    public LocationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, plus the brief and detail ids at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LocationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending, and 0x1 is the only bit this class
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending while any flag is set; the all-ones start value makes this true before the
     * first executeBindings() call.
     */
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
            // Reading and zeroing in one locked block means an invalidateAll() from another thread
            // cannot be lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
