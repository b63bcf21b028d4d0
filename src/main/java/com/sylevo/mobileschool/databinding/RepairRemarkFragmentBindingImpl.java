/*
 * Maps the evaluation tab layout into six slots, with the root at 0 and the five id-mapped views
 * at 1 to 5, casts them into the base class and schedules the first bind. With no include and no
 * bound variables, invalidateAll sets one flag and requests a pass, and the pass only clears it.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class RepairRemarkFragmentBindingImpl extends RepairRemarkFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.evaluate_prompt_id, 1);
        sViewsWithIds.put(R.id.spinner_user_evaluation, 2);
        sViewsWithIds.put(R.id.user_evaluation_et, 3);
        // rv_main at slot 4 is cast to the support RecyclerView rvMain, and
        // spinner_user_evaluation at slot 2 is cast to BetterSpinner.
        sViewsWithIds.put(R.id.rv_main, 4);
        sViewsWithIds.put(R.id.commit_evalu, 5);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public RepairRemarkFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RepairRemarkFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.sylevo.mobileschool.repair.view.BetterSpinner) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        // Slot 0 is the root LinearLayout, held only so its tag can be cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * Pending only while the flag is non-zero. After construction, that lasts until the first
     * pass.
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
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
