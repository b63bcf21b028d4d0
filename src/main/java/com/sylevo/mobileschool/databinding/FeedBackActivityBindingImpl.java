/*
 * Maps a feedback screen layout into typed fields, holding the root frame and inner relative
 * layout privately. The static tables place the title bar and five id'd views into an eight-slot
 * array, which the constructor casts into the parent's fields. invalidateAll sets the flag,
 * invalidates the title bar and requests a rebind. executeBindings clears the flag and runs the
 * title bar's pending bindings.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.R;

public class FeedBackActivityBindingImpl extends FeedBackActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final RelativeLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // Eight slots; the relative layout in slot 1 includes layout_titlebar, which lands in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"layout_titlebar"}
                , new int[]{2}
                , new int[]{R.layout.layout_titlebar});
        // Slots by id: fl_rl 3, leix_tv 4, location_tv 5, fk_et 6, progress 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_rl, 3);
        sViewsWithIds.put(R.id.leix_tv, 4);
        sViewsWithIds.put(R.id.location_tv, 5);
        sViewsWithIds.put(R.id.fk_et, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }

    public FeedBackActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedBackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's order, so slot 6 (the input) comes first and slot 2 (title
        // bar) last.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ProgressBar) bindings[7]
                , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Placed after all fields are set, since it calls into titlebarLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; this sets 0x2L.
            mDirtyFlags = 0x2L;
        }
        titlebarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work makes this binding pending too.
        if (titlebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock keeps an invalidation that arrives
            // mid-rebind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarLayout);
    }
}
