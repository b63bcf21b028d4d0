/*
 * Finds the title bar's views in an inflated tree and hands them to the parent's fields. No
 * variables are bound, so the rebind cycle only sets and clears one flag word under the instance
 * lock, and the constructor ends by scheduling the first pass.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class LayoutTitlebarBindingImpl extends LayoutTitlebarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the layout's view order, and slot 0, the tagged root, is why
        // mapBindings needs 8 entries.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.go_back_btn, 2);
        sViewsWithIds.put(R.id.close_wv_btn, 3);
        sViewsWithIds.put(R.id.left_tv, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.right_tv, 6);
        sViewsWithIds.put(R.id.right_btn, 7);
    }

    public LayoutTitlebarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide each cast: close_wv_btn has slot 3, so bindings[3] fills
        // closeWebButton even though it is the second parameter. bindings[0] is the root
        // RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the plain tag the layout carried for mapBindings; setRootTag then stores this
        // binding on the root so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
