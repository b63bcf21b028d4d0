/*
 * Binds the teaching-evaluation screen's layout: a root LinearLayout and nine TextViews, found by
 * id and handed to the base class as public fields. No variables or observables are bound, so the
 * dirty flags only record whether the one-time initial bind has run. The constructor invalidates,
 * requestRebind schedules executeBindings, and executeBindings clears the flag.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class TeachingEvaluationActivityBindingImpl extends TeachingEvaluationActivityBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills. The slot numbers fix which
     * index the private constructor casts for each field, so an added view needs both a new slot
     * here and a matching argument there.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teaeva_title_tv, 1);
        sViewsWithIds.put(R.id.stu_pjdfs_tv, 2);
        sViewsWithIds.put(R.id.tea_zpdfs_tv, 3);
        sViewsWithIds.put(R.id.jyzpjdfs_tv, 4);
        sViewsWithIds.put(R.id.yxpjdfs_tv, 5);
        sViewsWithIds.put(R.id.zjpjdfs_tv, 6);
        sViewsWithIds.put(R.id.jxcwdfs_tv, 7);
        sViewsWithIds.put(R.id.kyzpjdfs_tv, 8);
        sViewsWithIds.put(R.id.zfs_tv, 9);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public TeachingEvaluationActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root in slot 0 plus the nine id-mapped views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TeachingEvaluationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried for layout mapping; setRootTag then links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks a bind as pending, and 0x1 is the only bit this binding
            // uses.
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
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
