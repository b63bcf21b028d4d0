/*
 * Connects the title bar layout to HomeTitleBarBinding's fields without binding data. mapBindings
 * fills a six-slot array, with the root at slot 0 and the five ids from viewIdMap at slots 1 to 5.
 * The root slot is passed to the superclass as rootLayout rather than kept in a private field
 * here. invalidateAll sets mDirtyFlags to 0x1 and requests a rebind, executeBindings clears it
 * without touching views, and hasPendingBindings reports any set bit.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class HomeTitleBarBindingImpl extends HomeTitleBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(R.id.back_btn, 1);
    viewIdMap.put(R.id.left_tv, 2);
    viewIdMap.put(R.id.title_tv, 3);
    viewIdMap.put(R.id.right_tv, 4);
    viewIdMap.put(R.id.right_btn, 5);
    }

    public HomeTitleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private HomeTitleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, so rootLayout and the root are the same view; the right button
        // comes from slot 5 and the right text from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout has already been assigned by the superclass constructor, so its tag can be
        // cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
