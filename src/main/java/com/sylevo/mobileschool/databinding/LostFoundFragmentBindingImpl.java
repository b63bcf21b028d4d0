/*
 * Builds the fragment binding from a three-slot map: the root RelativeLayout, the included comment
 * bar and the list. Unlike the activity bindings, the root is itself a public field and the local
 * field count is 0. mDirtyFlags, guarded by the instance lock, is set by invalidateAll and cleared
 * by executeBindings. Each of these calls is also applied to the comment bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class LostFoundFragmentBindingImpl extends LostFoundFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 layout_editview (included under the root).
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_editview"},
            new int[] {1},
            new int[] {R.layout.layout_editview});
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id entry. The root takes slot 0 and the include is placed by
        // sIncludes.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public LostFoundFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LostFoundFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2]
            , (com.sylevo.mobileschool.databinding.LayoutEditviewBinding) bindings[1]
            );
        // contentView is the root at slot 0 and was already set by the parent constructor, so its
        // tag is cleared through the field.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is 0x1 here, not 0x4 as in the other bindings. Any nonzero value marks the
            // binding pending.
            mDirtyFlags = 0x1L;
        }
        commentBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queried after leaving the lock on this binding.
        if (commentBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables are bound; only the dirty flags are cleared and the includes run
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(commentBar);
    }
}
