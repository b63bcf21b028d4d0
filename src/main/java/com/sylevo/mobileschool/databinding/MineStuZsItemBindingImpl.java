/*
 * Links a list item layout of six TextViews under a RelativeLayout root to its binding base class,
 * and keeps a pending-binding flag. The id table assigns slots, mapBindings fills an array of
 * views by those slots, and the private constructor casts them into the parent's parameter order.
 * dirtyFlags is shared under the instance lock: invalidateAll sets it and schedules a pass,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class MineStuZsItemBindingImpl extends MineStuZsItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        // Slot 0 is the RelativeLayout root and the six ids take slots 1 to 6, which is why
        // mapBindings is asked for 7 slots.
        viewIdToIndex.put(R.id.sskrnrs_tv, 1);
        viewIdToIndex.put(R.id.zsbh_tv, 2);
        viewIdToIndex.put(R.id.sswz_tv, 3);
        viewIdToIndex.put(R.id.xh_tv, 4);
        viewIdToIndex.put(R.id.sslb_tv, 5);
        viewIdToIndex.put(R.id.sfzs_tv, 6);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public MineStuZsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
    }
    private MineStuZsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in parameter order, not slot order: sfzsTv comes from slot 6 (sfzs_tv) and
        // sskrnrsTv from slot 1 (sskrnrs_tv).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
