/*
 * Maps the inflated repair application layout into four slots (the root, the title bar include,
 * the grid and the button), passes the typed slots to the base class and schedules the first bind.
 * No variables are bound, so each pass only clears the flag and runs the title bar binding.
 * Pending work in either binding counts as pending here.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class RepairApplyActivityBindingImpl extends RepairApplyActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 layout_titlebar (included under the root).
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        // These two slots line up with the casts to NoScrollGridView and Button in the private
        // constructor.
        sViewsWithIds.put(R.id.no_scroll_grid_view, 2);
        sViewsWithIds.put(R.id.create_search_btn, 3);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public RepairApplyActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RepairApplyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means this binding observes no fields.
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            , (com.sylevo.mobileschool.common.view.NoScrollGridView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // The root is not a base class field, so it is held here only to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings return true. After construction, 1 is
            // the only value this class sets.
            mDirtyFlags = 0x1L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables are bound; only the dirty flags are cleared and the includes run
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titlebar);
    }
}
