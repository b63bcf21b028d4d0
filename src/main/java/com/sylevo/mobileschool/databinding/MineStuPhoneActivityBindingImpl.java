/*
 * Links a layout made of a RelativeLayout root and five TextViews to its binding base class, and
 * tracks whether a binding pass is due. The static table gives each view id a slot in the array
 * that mapBindings fills. The private constructor casts those slots into the order that the parent
 * constructor expects. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags
 * under the instance lock: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it. No data is bound, so a pass only resets the flags.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class MineStuPhoneActivityBindingImpl extends MineStuPhoneActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        // Slot 0 holds the root view, so the ids start at slot 1, and mapBindings is asked for 6
        // slots (0 to 5).
        viewIdToIndex.put(R.id.phones_tv, 1);
        viewIdToIndex.put(R.id.emails_tv, 2);
        viewIdToIndex.put(R.id.home_location_tv, 3);
        viewIdToIndex.put(R.id.postalcode_tv, 4);
        viewIdToIndex.put(R.id.home_telephone_tv, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public MineStuPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }
    private MineStuPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order: slot 2 (emails_tv)
        // comes first and slot 1 (phones_tv) comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The copy and the reset happen together inside the lock, so an invalidateAll that arrives
        // after this block is kept for the next pass.
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
