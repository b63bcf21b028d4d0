/*
 * Connects the home screen layout to HomeFragmentBinding's fields without binding any data. The
 * public constructor asks mapBindings for a seven-slot array, with the root in slot 0 and the six
 * ids from viewIdMap in slots 1 to 6. The private constructor casts each slot to its declared
 * type. mDirtyFlags is the only state: invalidateAll sets it to 0x1 and requests a rebind,
 * executeBindings clears it under the lock without touching any view, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot number for each id; for example R.id.home_search_ibtn goes to slot 6, which becomes
     * searchButton.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(R.id.scrollview, 1);
    viewIdMap.put(R.id.school_news_rv, 2);
    viewIdMap.put(R.id.title_header_bar_rl, 3);
    viewIdMap.put(R.id.home_logo_img, 4);
    viewIdMap.put(R.id.title_tv, 5);
    viewIdMap.put(R.id.home_search_ibtn, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public HomeFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private HomeFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are passed as 4, 6, 2, 1,
        // 3, 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (com.sylevo.mobileschool.common.view.NoScrollListview) bindings[2]
            , (com.sylevo.mobileschool.common.view.GradationScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step makes hasPendingBindings return
            // false after this pass.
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
            // Replaces the all-ones starting value of mDirtyFlags during construction.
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
