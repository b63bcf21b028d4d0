/*
 * Connects the input bar layout to LayoutEditviewBinding's fields without binding data.
 * mapBindings fills a four-slot array: slot 0 is the root, passed up as rootLayout, and slots 1 to
 * 3 hold the edit field, send icon and check box from viewIdMap. invalidateAll sets mDirtyFlags to
 * 0x1 and requests a rebind, and executeBindings only clears the flags.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class LayoutEditviewBindingImpl extends LayoutEditviewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot order is edit field 1, send icon 2, check box 3, while the superclass takes them as
     * check box, edit field, icon.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(R.id.send_content_et, 1);
    viewIdMap.put(R.id.sendIv, 2);
    viewIdMap.put(R.id.question_cb, 3);
    }

    public LayoutEditviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private LayoutEditviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // rootLayout was set by the superclass from slot 0, so it can be used here.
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
