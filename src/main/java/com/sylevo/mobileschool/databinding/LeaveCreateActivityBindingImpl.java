/*
 * Creates the leave form binding from an inflated root whose top view is a LinearLayout. The
 * public constructor has mapBindings fill a 15-slot array from the static include table and id
 * map; the private one casts those slots into the base class fields and then starts the first
 * binding pass. No variables are bound, so dirtyFlags, guarded by this object's lock, is the only
 * state. invalidateAll, hasPendingBindings and executeBindings each carry the same work on to the
 * included title bar binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.NoScrollGridView;

public class LeaveCreateActivityBindingImpl extends LeaveCreateActivityBinding {

    /**
     * Slot map for mapBindings. Slot 0 is the root, slot 1 the included title bar, and slots 2 to
     * 14 the views with ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Size 15 must equal the count passed to mapBindings. Adding a view means raising both.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The title bar include sits directly under the root view at slot 0, and its binding lands
        // in slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"layout_titlebar"},
                new int[]{1},
                new int[]{R.layout.layout_titlebar});
        // Each id names its slot: R.id.day_et, for example, goes to slot 12, which the constructor
        // casts to EditText and passes on as dayEditText.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.leave_type_rl, 2);
        viewsWithIds.put(R.id.leave_type_tv, 3);
        viewsWithIds.put(R.id.leave_types_tv, 4);
        viewsWithIds.put(R.id.start_time_rl, 5);
        viewsWithIds.put(R.id.start_time_tv, 6);
        viewsWithIds.put(R.id.start_times_tv, 7);
        viewsWithIds.put(R.id.end_time_rl, 8);
        viewsWithIds.put(R.id.end_time_tv, 9);
        viewsWithIds.put(R.id.end_times_tv, 10);
        viewsWithIds.put(R.id.day_tv, 11);
        viewsWithIds.put(R.id.day_et, 12);
        viewsWithIds.put(R.id.leave_reason_et, 13);
        viewsWithIds.put(R.id.noScrollgridview, 14);
    }

    private final LinearLayout rootLinearLayout;
    /**
     * All bits are set, so hasPendingBindings reports true even before the first invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LeaveCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Runs the tree walk first, and its array feeds the private constructor in the same
        // expression.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    /**
     * Arguments go in the base constructor's parameter order, not slot order: the first,
     * dayEditText, comes from slot 12, and titlebarBinding comes from slot 1.
     */
    private LeaveCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or inflation throws ClassCastException.
        // A view missing from the layout arrives as null.
        super(bindingComponent, root, 1
                , (EditText) bindings[12]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (EditText) bindings[13]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LayoutTitlebarBinding) bindings[1]
                , (NoScrollGridView) bindings[14]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // Slot 0 is the root itself, kept as rootLinearLayout.
        this.rootLinearLayout = (LinearLayout) bindings[0];
        // Clears the tag used to find this view during mapping. setRootTag then stores this
        // binding on the root, so it can be fetched from the view.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and cleared under the lock. An invalidation from another thread is
            // either taken by this pass or stays set for the next.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Pending work in the included title bar runs as part of this pass.
        ViewDataBinding.executeBindingsOn(titlebarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock. A pending child also counts as pending here.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with one nonzero bit, which is enough to make hasPendingBindings
            // true.
            dirtyFlags = 0x4L;
        }
        // The child is invalidated after this binding's own flag is set, and requestRebind then
        // schedules one pass that covers both.
        titlebarBinding.invalidateAll();
        requestRebind();
    }
}
