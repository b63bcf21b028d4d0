/*
 * Builds the bus list binding from the inflated root. mapBindings fills a 6-slot array, using the
 * include table for the two included layouts and the id map for the list, empty and loading views;
 * the private constructor casts each slot into the base fields. No variables are bound, so
 * mDirtyFlags is the only state. Every lifecycle method also passes its work on to both included
 * bindings, the title bar first.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class BusListActivityBindingImpl extends BusListActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 layout_titlebar, 2 layout_search (included under the root).
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_titlebar", "layout_search"},
            new int[] {1, 2},
            new int[] {R.layout.layout_titlebar, R.layout.layout_search});
        // Slots 3 to 5 hold the views with ids, and the constructor reads them back by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bus_list_rv, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public BusListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 equals the IncludedLayouts size; adding a view means raising both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BusListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            , (com.sylevo.mobileschool.databinding.LayoutSearchBinding) bindings[2]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        // Reached only when the title bar has nothing pending; either child alone makes the answer
        // true.
        if (searchBar.hasPendingBindings()) {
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
        executeBindingsOn(titleBar);
        executeBindingsOn(searchBar);
    }
}
