/*
 * Binds a layout whose LinearLayout root holds a header row, three text views and an
 * XRecyclerView, and exposes those views through the inherited fields. The public constructor has
 * mapBindings fill a six-slot array, with the root in slot 0 and the views listed in viewIdMap in
 * slots 1 to 5. The private constructor casts each slot to its type and passes it up. mDirtyFlags
 * is reset to 0x2 by invalidateAll at the end of construction and cleared by executeBindings,
 * which writes nothing to the views.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;

public class FragmentMaterApplyBindingImpl extends FragmentMaterApplyBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout id to its slot in the bindings array; for example R.id.rv_main goes to slot
     * 5, which the private constructor casts to XRecyclerView.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.head_ll, 1);
        viewIdMap.put(R.id.mat_print_type_tv, 2);
        viewIdMap.put(R.id.mat_title_tv, 3);
        viewIdMap.put(R.id.mat_type_tv, 4);
        viewIdMap.put(R.id.rv_main, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentMaterApplyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six is the array length: slot 0 for the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private FragmentMaterApplyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setRepairDetail(RepairDetailResponse repairDetail) {
        // Stores the value in the inherited field without touching mDirtyFlags.
        this.mRepairDetail = repairDetail;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen together under the lock, so a flag set by another thread
            // during the swap is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value of mDirtyFlags, so after construction only 0x2
            // is pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
