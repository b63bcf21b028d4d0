/*
 * Maps the repair order header layout into twelve slots, with the root at 0 and the eleven
 * id-mapped views at 1 to 11, and passes all of them to the base class without an include table.
 * No variables are bound, so invalidateAll only sets one flag and requests a pass, and a pass only
 * clears that flag.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class RepairDetailHeaderBindingImpl extends RepairDetailHeaderBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sIncludes = null;
        // The slots follow the base constructor's parameter order. For example, repair_reason_tv
        // at 9 becomes repairReasonTv, and no_scroll_grid_view at 11 becomes the NoScrollGridView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mat_type_tv, 1);
        sViewsWithIds.put(R.id.mat_print_type_tv, 2);
        sViewsWithIds.put(R.id.mat_title_tv, 3);
        sViewsWithIds.put(R.id.phone_tv, 4);
        sViewsWithIds.put(R.id.place_tv, 5);
        sViewsWithIds.put(R.id.broke_time_tv, 6);
        sViewsWithIds.put(R.id.upload_time_tv, 7);
        sViewsWithIds.put(R.id.repair_time_tv, 8);
        sViewsWithIds.put(R.id.repair_reason_tv, 9);
        sViewsWithIds.put(R.id.repair_mark_tv, 10);
        sViewsWithIds.put(R.id.no_scroll_grid_view, 11);
    }
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public RepairDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots, one more than the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RepairDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.sylevo.mobileschool.common.view.NoScrollGridView) bindings[11]
            );
        // The root is the public headLl field here, so its tag is cleared through that field
        // rather than through a private copy.
        this.headLl.setTag(null);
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
     * Only the local flag counts, because there is no child binding: it is 1 after invalidateAll
     * and 0 after a pass.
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
