/*
 * Wires a paper list item layout, a FrameLayout root with ten views that carry ids, to its binding
 * base class. The id table assigns slots, mapBindings fills the view array by those slots, and the
 * private constructor casts them into the parent's parameter order. dirtyFlags is shared under the
 * instance lock: invalidateAll sets it and schedules a pass, hasPendingBindings reads it, and
 * executeBindings clears it. Nothing is bound from data, so a pass only resets the flags.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class PaperListItemBindingImpl extends PaperListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        // Slot 0 is the FrameLayout root and the ten ids take slots 1 to 10, hence the 11 slots
        // passed to mapBindings.
        viewIdToIndex.put(R.id.paper_title_tv, 1);
        viewIdToIndex.put(R.id.get_time_rl, 2);
        viewIdToIndex.put(R.id.get_time_tv, 3);
        viewIdToIndex.put(R.id.public_time_tv, 4);
        viewIdToIndex.put(R.id.rating_certificate_rl, 5);
        viewIdToIndex.put(R.id.rating_certificate_tv, 6);
        viewIdToIndex.put(R.id.published_journals_tv, 7);
        viewIdToIndex.put(R.id.units_issued_rl, 8);
        viewIdToIndex.put(R.id.units_issued_tv, 9);
        viewIdToIndex.put(R.id.award_winning_level_tv, 10);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;

    public PaperListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
    }
    private PaperListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not the slot order: awardWinningLevelTv comes
        // from slot 10 and paperTitleTv from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
        // The copy and the reset happen together inside the lock, so an invalidateAll that arrives
        // after this block is kept for the next pass.
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
