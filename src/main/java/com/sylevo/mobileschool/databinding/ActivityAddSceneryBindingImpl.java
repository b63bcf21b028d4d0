/*
 * Builds the add-scenery binding from an inflated view tree. mapBindings collects the views into a
 * 12-slot array once, the constructor casts each slot to its type for the parent, and the layout
 * is then marked for a first bind. Slot 0 is the root FrameLayout, slot 1 the RelativeLayout
 * holding the title bar include, slot 2 the title bar binding, and slots 3 to 11 the views with
 * ids. The bind cycle has no expressions of its own: it clears a dirty flag and forwards work to
 * the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ActivityAddSceneryBindingImpl extends ActivityAddSceneryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 contains the layout_titlebar include, and its binding lands in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_titlebar"},
            new int[] {2},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        // Table from view id to slot; for example, R.id.progress goes to slot 11, which becomes
        // progressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc_et, 3);
        sViewsWithIds.put(R.id.noScrollgridview, 4);
        sViewsWithIds.put(R.id.location_rl, 5);
        sViewsWithIds.put(R.id.left_location_iv, 6);
        sViewsWithIds.put(R.id.location_tv, 7);
        sViewsWithIds.put(R.id.category_rl, 8);
        sViewsWithIds.put(R.id.left_catefgory_iv, 9);
        sViewsWithIds.put(R.id.category_tv, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;

    public ActivityAddSceneryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddSceneryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.sylevo.mobileschool.common.view.NoScrollGridView) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootRelative = (android.widget.RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        // Stores this binding as the root view's tag, so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any invalidation that arrives during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
