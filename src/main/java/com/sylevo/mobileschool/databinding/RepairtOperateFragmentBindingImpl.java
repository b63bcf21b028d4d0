/*
 * Maps the approval tab layout into four slots, with the root at 0 and the spinner, reason field
 * and button at 1 to 3, casts them into the base class and schedules the first bind. With no
 * variables or includes, a pass only clears the single dirty flag.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class RepairtOperateFragmentBindingImpl extends RepairtOperateFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // printer_sel fills slot 1, which is cast to the BetterSpinner printerSel, and
        // repair_approve_btn fills slot 3, the Button.
        sViewsWithIds.put(R.id.printer_sel, 1);
        sViewsWithIds.put(R.id.check_reason_et, 2);
        sViewsWithIds.put(R.id.repair_approve_btn, 3);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public RepairtOperateFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots, one more than the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RepairtOperateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.repair.view.BetterSpinner) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields and the root tag are set, so the scheduled pass sees a complete
        // binding.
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
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
