/*
 * Connects an honor list row layout to HonorListItemBinding's fields without binding data.
 * mapBindings fills a thirteen-slot array, with the FrameLayout root in slot 0 and the ids in
 * viewIdMap in slots 1 to 12. The private constructor passes them in the superclass's field order.
 * mDirtyFlags is the only state: invalidateAll sets it to 0x1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class HonorListItemBindingImpl extends HonorListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * For example R.id.certificeringsinstantie_voor_tv goes to slot 12, which becomes
     * institutionText, and R.id.honor_title_tv goes to slot 1, which becomes titleText.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(R.id.honor_title_tv, 1);
    viewIdMap.put(R.id.get_time_rl, 2);
    viewIdMap.put(R.id.get_time_tv, 3);
    viewIdMap.put(R.id.winning_time_tv, 4);
    viewIdMap.put(R.id.rating_certificate_rl, 5);
    viewIdMap.put(R.id.rating_certificate_tv, 6);
    viewIdMap.put(R.id.winning_level_tv, 7);
    viewIdMap.put(R.id.units_issued_rl, 8);
    viewIdMap.put(R.id.units_issued_tv, 9);
    viewIdMap.put(R.id.honor_the_category_tv, 10);
    viewIdMap.put(R.id.train_contents_tv, 11);
    viewIdMap.put(R.id.certificeringsinstantie_voor_tv, 12);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public HonorListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private HonorListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list starts with slot 12, not 1, because it follows the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the lock, so a second call with no invalidateAll in between finds
            // nothing pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value during construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
