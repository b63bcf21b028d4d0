/*
 * Creates the school overview binding from a nine-slot array filled by mapBindings. Slot 0 is the
 * outer RelativeLayout, slot 1 the inner RelativeLayout containing the title bar include, slot 2
 * its binding, and slots 3 to 8 the views named in the id table. The constructor passes the typed
 * slots to the parent, clears the tags on both root views, tags the root with this binding and
 * schedules a first bind that only forwards to the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ActivitySchoolOverviewBindingImpl extends ActivitySchoolOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_titlebar"},
            new int[] {2},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.overview_top_img_btn, 4);
        sViewsWithIds.put(R.id.school_overview_rv, 5);
        sViewsWithIds.put(R.id.news_prompt_rl, 6);
        sViewsWithIds.put(R.id.news_label, 7);
        sViewsWithIds.put(R.id.school_overview_flow_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelative2;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;

    public ActivitySchoolOverviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySchoolOverviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order, for example newsLabel is slot 7
        // and flowLayout is slot 8, so reorder with care.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (com.sylevo.mobileschool.common.view.TagFlowLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            );
        this.rootRelative = (android.widget.RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.rootRelative2 = (android.widget.RelativeLayout) bindings[1];
        this.rootRelative2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag word to 0x2 instead of OR-ing it, replacing any earlier flags; the
                // title bar is invalidated as well.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a later invalidateAll is seen as new work by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
