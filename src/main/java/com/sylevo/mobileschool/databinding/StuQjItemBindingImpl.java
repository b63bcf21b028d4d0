/*
 * Binding that only locates views. The constructor maps the tree into an 8-slot array, passes
 * slots 1 to 7 as the seven text views, keeps the root from slot 0 and schedules a first pass.
 * executeBindings binds no data and only clears the dirty flags. After that pass,
 * hasPendingBindings reports false until invalidateAll is called again.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;

import com.sylevo.mobileschool.R;

public class StuQjItemBindingImpl extends StuQjItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All seven text views are found by id, in slots 1 to 7, and no layout is included.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gxsj_tv, 1);
        sViewsWithIds.put(R.id.qjbh_tv, 2);
        sViewsWithIds.put(R.id.qjts_tv, 3);
        sViewsWithIds.put(R.id.lxsj_tv, 4);
        sViewsWithIds.put(R.id.qjzt_tv, 5);
        sViewsWithIds.put(R.id.qjlx_tv, 6);
        sViewsWithIds.put(R.id.xh_tv, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // pending rebind flags; all bits set until the first bind
    private long mDirtyFlags = -1L;

    public StuQjItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StuQjItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0. The cast order follows the base constructor, so slot 1
        // is gxsjTv and slot 4 is lxsjTv, even though the id table lists them in a different
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, mDirtyFlags holds 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1, the only bit this binding uses.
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
        // Taking and clearing the flags under the lock is the whole pass, since no view here
        // receives bound data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
