/*
 * Creates the yellow page binding from a ten-slot array filled by mapBindings. Slot 0 is the root
 * LinearLayout, which directly holds the title bar include whose binding is slot 1, and slots 2 to
 * 9 are the views in the id table. Since the parent has no title bar field, this class keeps the
 * title bar binding in a private field and links it as a contained binding itself. The bind cycle
 * does no data work of its own and forwards to the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ActivitySchoolYellowPageBindingImpl extends ActivitySchoolYellowPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_cancel_btn, 2);
        sViewsWithIds.put(R.id.search_et, 3);
        sViewsWithIds.put(R.id.glance_layout, 4);
        sViewsWithIds.put(R.id.page_stack_nav_container, 5);
        sViewsWithIds.put(R.id.glance_list_rv, 6);
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.search_rv_head_tv, 8);
        sViewsWithIds.put(R.id.search_list_rv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    /**
     * Private here, so callers cannot reach this screen's title bar through the binding.
     */
    @NonNull
    private final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titleBar;

    public ActivitySchoolYellowPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySchoolYellowPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 here, whereas the screens that expose the title bar in their
        // parent pass 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.sylevo.mobileschool.home.schooloverview.FlowLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.sylevo.mobileschool.common.view.ClearEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.titleBar = (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1];
        // Runs before invalidateAll below, so the title bar's rebind request already goes through
        // this container.
        setContainedBinding(this.titleBar);
        this.rootLinear = (android.widget.LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses flag 0x1, where the screens with a local field use 0x2; any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
