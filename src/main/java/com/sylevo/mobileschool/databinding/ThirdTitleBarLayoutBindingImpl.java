/*
 * Fills the title-bar binding. The root RelativeLayout comes from slot 0, and the three buttons
 * and the title come from the id-mapped slots. Nothing is bound, so the dirty flags only track
 * whether the first bind has run.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class ThirdTitleBarLayoutBindingImpl extends ThirdTitleBarLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the private constructor casts, so the button
        // types line up with the fields they fill.
        sViewsWithIds.put(R.id.go_back_btn, 1);
        sViewsWithIds.put(R.id.close_wv_btn, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.right_btn, 4);
    }
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public ThirdTitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThirdTitleBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            );
        // The root doubles as titleBgBar, so its mapping tag is cleared through that field; there
        // is no separate root field.
        this.titleBgBar.setTag(null);
        setRootTag(root);
        // Marks a bind as pending; the scheduled executeBindings only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
