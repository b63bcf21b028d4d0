/*
 * Locates ten views of a layout, plus its FrameLayout root, and passes them to the parent's
 * fields. No data is bound, so the rebind cycle only sets, reads and clears one flag word under
 * the instance lock, and the constructor schedules the first pass.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sylevo.mobileschool.R;

public class MineProfessionalActivityBindingImpl extends MineProfessionalActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the layout's view order, from the title at 1 to units_issueds_tv at
        // 10.
        sViewsWithIds.put(R.id.tea_title_tv, 1);
        sViewsWithIds.put(R.id.get_time_rl, 2);
        sViewsWithIds.put(R.id.get_time_tv, 3);
        sViewsWithIds.put(R.id.get_times_tv, 4);
        sViewsWithIds.put(R.id.rating_certificate_rl, 5);
        sViewsWithIds.put(R.id.rating_certificate_tv, 6);
        sViewsWithIds.put(R.id.rating_certificates_tv, 7);
        sViewsWithIds.put(R.id.units_issued_rl, 8);
        sViewsWithIds.put(R.id.units_issued_tv, 9);
        sViewsWithIds.put(R.id.units_issueds_tv, 10);
    }
    private final FrameLayout rootLayout;

    public MineProfessionalActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 and the ten ids at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MineProfessionalActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the id table: tea_title_tv has slot 1, so bindings[1] becomes
        // titleTextView, the seventh parameter, while get_time_rl's slot 2 fills the first
        // parameter.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root is kept privately rather than exposed, so that its mapping tag can be cleared
        // before setRootTag records this binding on it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Read and clear happen in one locked block, so an invalidation from another thread is
            // not lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
