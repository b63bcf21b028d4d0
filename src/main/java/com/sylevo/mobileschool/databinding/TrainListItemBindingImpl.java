/*
 * Binds the train list item layout: a static table maps twelve child view ids to slots in the view
 * array that the data binding library fills from the inflated root. The private constructor hands
 * those views to the superclass. A dirty-flag word guarded by the instance lock tracks pending
 * rebinds, but no expressions are bound, so a rebind only clears the flags.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;

public class TrainListItemBindingImpl extends TrainListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * View id to slot index in the mapped-view array; slot 0 is left for the root layout, which
     * has no entry here.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Bit set of pending changes; read and written only under the instance lock because rebinds
     * may be requested from other threads.
     */
    private long dirtyFlags;
    private final FrameLayout rootLayout;

    @Override
    protected void executeBindings() {
        // Takes and clears the flags atomically; nothing else is applied because no binding
        // expressions exist for this layout.
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists, so marking everything dirty is the value 1.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public TrainListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 13 slots: index 0 for the root plus the twelve ids registered in the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, includedLayouts, viewIdToIndex));
    }

    static {
        viewIdToIndex.put(R.id.train_title_tv, 1);
        viewIdToIndex.put(R.id.get_time_rl, 2);
        viewIdToIndex.put(R.id.get_time_tv, 3);
        viewIdToIndex.put(R.id.train_time_tv, 4);
        viewIdToIndex.put(R.id.rating_certificate_rl, 5);
        viewIdToIndex.put(R.id.rating_certificate_tv, 6);
        viewIdToIndex.put(R.id.train_location_tv, 7);
        viewIdToIndex.put(R.id.units_issued_rl, 8);
        viewIdToIndex.put(R.id.units_issued_tv, 9);
        viewIdToIndex.put(R.id.train_money_tv, 10);
        viewIdToIndex.put(R.id.train_contents_tv, 11);
        viewIdToIndex.put(R.id.train_content_tv, 12);
    }

    private TrainListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Views are passed in the order the superclass constructor takes them, not in slot order,
        // e.g. slot 12 comes before slot 11.
        super(dataBindingComponent, view, 0, (RelativeLayout) objArr[2], (TextView) objArr[3], (RelativeLayout) objArr[5], (TextView) objArr[6], (TextView) objArr[12], (TextView) objArr[11], (TextView) objArr[7], (TextView) objArr[10], (TextView) objArr[4], (TextView) objArr[1], (RelativeLayout) objArr[8], (TextView) objArr[9]);
        // All bits dirty until invalidateAll below narrows the value to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
