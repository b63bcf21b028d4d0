/*
 * Creates the school scenery binding from a nine-slot array collected by mapBindings. The root
 * LinearLayout in slot 0 holds the title bar include directly, so the title bar binding is slot 1
 * and the named views fill slots 2 to 8. The constructor passes the typed slots to the parent,
 * clears the root's lookup tag, stores itself as the root tag and schedules a first bind, which
 * only forwards to the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ActivitySchoolSceneryBindingImpl extends ActivitySchoolSceneryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Include index 0 means the include sits directly in the root view, and its binding takes
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.school_scenery_latest_tv, 2);
        sViewsWithIds.put(R.id.school_scenery_category_tv, 3);
        sViewsWithIds.put(R.id.school_scenery_mine_tv, 4);
        sViewsWithIds.put(R.id.nav_bottom__gray_line, 5);
        sViewsWithIds.put(R.id.nav_bottom_line, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.school_scenery_viewpager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;

    public ActivitySchoolSceneryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySchoolSceneryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tab slots are not in field order: categoryTab is slot 3, latestTab is slot 2 and mineTab
        // is slot 4.
        super(bindingComponent, root, 1
            , (android.support.design.widget.CoordinatorLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[8]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            );
        this.rootLinear = (android.widget.LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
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
        // Checks its own flags first under the lock, then asks the title bar, whose pending state
        // also counts.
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
        // Runs the title bar's pending bindings as part of this pass, since the title bar defers
        // to this binding as its container.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
