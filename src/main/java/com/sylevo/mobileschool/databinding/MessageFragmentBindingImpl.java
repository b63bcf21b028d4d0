/*
 * Creates the binding for a LinearLayout root that contains a progress bar and an XRecyclerView.
 * mapBindings fills three slots by id. The private constructor passes slots 1 and 2 to the parent,
 * keeps the root privately, and marks the binding pending through invalidateAll. Afterwards only
 * dirtyFlags changes, always under the instance lock, and there is no included binding to forward
 * to.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylevo.mobileschool.R;

public class MessageFragmentBindingImpl extends MessageFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // null because the layout includes nothing, so mapBindings only uses viewsWithIds.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_progress, 1);
        viewsWithIds.put(R.id.recyclerview, 2);
    }

    private final LinearLayout rootLinearLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public MessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 3: the root plus the two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private MessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are tracked, so the count is 0.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (XRecyclerView) bindings[2]
        );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // Ties this binding to the passed root after the mapping tag on slot 0 has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared under the lock. There is no child binding to run afterwards.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // With no child binding, the result depends on dirtyFlags alone.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending. There is no child to invalidate.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which clears the flag.
        requestRebind();
    }
}
