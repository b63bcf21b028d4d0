/*
 * Binds the leave list screen: a root LinearLayout that holds an included title bar, a
 * CoordinatorLayout, an XRecyclerView and a FloatingActionButton. The public constructor walks the
 * inflated tree once with mapBindings into a five-slot array. The private constructor then hands
 * those slots to the parent's typed fields. dirtyFlags is the only changing state and is guarded
 * by the instance lock: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reads it. Each of these steps also forwards to the title bar binding, so
 * the two stay in step.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylevo.mobileschool.R;

public class LeaveListActivityBindingImpl extends LeaveListActivityBinding {

    /**
     * Tells mapBindings where the included title bar sits and which slot receives its binding. It
     * is built once and shared by all instances.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the bindings array. Ids not listed here are not captured.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // Size 5: slot 0 is the root, slot 1 the title bar binding, and slots 2 to 4 the
        // coordinator layout, list and button.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root at slot 0, and its binding goes to slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"layout_titlebar"},
                new int[]{1},
                new int[]{R.layout.layout_titlebar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rootLayout, 2);
        viewsWithIds.put(R.id.recyclerview, 3);
        viewsWithIds.put(R.id.fabBtn, 4);
    }

    private final LinearLayout rootLinearLayout;
    /**
     * Starts with all bits set, so the binding counts as pending from the moment fields
     * initialise. The constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public LeaveListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private LeaveListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked. Arguments follow the parent constructor's order, not slot
        // order: the button from slot 4 comes first.
        super(bindingComponent, root, 1
                , (FloatingActionButton) bindings[4]
                , (LayoutTitlebarBinding) bindings[1]
                , (XRecyclerView) bindings[3]
                , (CoordinatorLayout) bindings[2]
        );
        // The outer LinearLayout at slot 0 stays private and has no public field.
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the parent constructor has assigned titlebarBinding, because
        // invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock, so a concurrent invalidation is not lost between read and
            // reset.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the title bar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(titlebarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The child is queried only after the lock on this binding is released, so that lock is
        // never held across the child's call.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending. The title bar is invalidated too, so both rebind
            // together.
            dirtyFlags = 0x4L;
        }
        titlebarBinding.invalidateAll();
        // Schedules executeBindings rather than running it now. The flag set above is what that
        // later pass clears.
        requestRebind();
    }
}
