/*
 * Maps a list screen's layout, which includes both a title bar and a search bar, into typed
 * fields. The title bar is held privately and the search bar through the parent's public field.
 * The static tables give mapBindings the slot for each view. Invalidation, pending checks and
 * rebinds all fan out to both nested bindings in the same order: title bar first, then search.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class BaseRecyclerviewListActivityBindingImpl extends BaseRecyclerviewListActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView1;
    private final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding mboundView01;
    private long mDirtyFlags = -1L;

    static {
        // Eight slots; the view in slot 1 includes two layouts, with layout_titlebar going to slot
        // 2 and layout_search to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"layout_titlebar", "layout_search"}
                , new int[]{2, 3}
                , new int[]{R.layout.layout_titlebar, R.layout.layout_search});
        // Views found by id: progress 4, hide image 5, header layout 6, recycler 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.hide_iv, 5);
        sViewsWithIds.put(R.id.first_ll, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    public BaseRecyclerviewListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BaseRecyclerviewListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike screens whose root is held privately, slot 0 (the root frame) is passed up as the
        // public rootLayout field.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[7]
                , (com.sylevo.mobileschool.databinding.LayoutSearchBinding) bindings[3]
        );
        // The title bar has no public field, so only this class reaches it.
        this.mboundView01 = (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Only the title bar is registered here, because the parent constructor already registers
        // the search binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is the only bit this class sets; any nonzero value means a rebind is due.
            mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or either nested binding has work, checking the
        // title bar before the search bar; it returns false only when all three are clean.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so an invalidation racing with this pass
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mboundView01);
        ViewDataBinding.executeBindingsOn(searchLayout);
    }
}
