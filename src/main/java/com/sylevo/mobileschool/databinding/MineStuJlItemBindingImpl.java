/*
 * Locates an item layout's seven text views and its RelativeLayout root in an inflated tree, and
 * hands the text views to the parent. No data is bound, so the whole rebind state is the flag word
 * that invalidateAll() sets and executeBindings() clears.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.R;

public class MineStuJlItemBindingImpl extends MineStuJlItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the layout's view order; slot 0 is the root.
        sViewsWithIds.put(R.id.jclx_tv, 1);
        sViewsWithIds.put(R.id.rq_tv, 2);
        sViewsWithIds.put(R.id.wh_tv, 3);
        sViewsWithIds.put(R.id.xh_tv, 4);
        sViewsWithIds.put(R.id.jb_tv, 5);
        sViewsWithIds.put(R.id.bz_tv, 6);
        sViewsWithIds.put(R.id.mc_tv, 7);
    }
    private final RelativeLayout rootLayout;

    public MineStuJlItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MineStuJlItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order: bz_tv has slot 6 and becomes remarkTextView, the first
        // parameter, and jclx_tv's slot 1 fills typeTextView, the third parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept only so its mapping tag can be cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, and it stays set until the next
                // executeBindings().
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
