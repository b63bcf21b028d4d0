/*
 * Creates the news list binding for a LinearLayout root that holds the included title bar and an
 * XRecyclerView. mapBindings fills three slots. The private constructor casts slots 1 and 2 into
 * the parent, keeps the root privately and marks everything pending. After that, dirtyFlags under
 * the instance lock is the only state. invalidateAll sets it and invalidates the title bar,
 * executeBindings clears it and runs the title bar, and hasPendingBindings reports pending work on
 * either side.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylevo.mobileschool.R;

public class NewsListActivityBindingImpl extends NewsListActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Size 3: slot 0 is the root, slot 1 the title bar binding, and slot 2 the list.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root at slot 0, and its binding goes to slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"layout_titlebar"},
                new int[]{1},
                new int[]{R.layout.layout_titlebar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerview, 2);
    }

    private final LinearLayout rootLinearLayout;
    /**
     * Every bit is set at field initialisation, before invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public NewsListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root, the title bar binding and the list, so the count must match
        // IncludedLayouts(3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private NewsListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked.
        super(bindingComponent, root, 1
                , (LayoutTitlebarBinding) bindings[1]
                , (XRecyclerView) bindings[2]
        );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Called after super, so titlebarBinding is set when invalidateAll forwards to it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Read and cleared under the lock, so a concurrent invalidation is not lost.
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
        // Consulted only when this binding's own flags are clear, and outside the lock.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero bit marks this binding pending. The title bar is invalidated as well, so
            // both rebind.
            dirtyFlags = 0x4L;
        }
        titlebarBinding.invalidateAll();
        // Schedules the pass that clears dirtyFlags.
        requestRebind();
    }
}
