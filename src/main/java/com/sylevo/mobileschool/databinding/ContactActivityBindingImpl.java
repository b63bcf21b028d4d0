/*
 * Maps a contact screen layout into typed fields, with two private relative layouts for the root
 * and the inner container. The static tables place the title bar and four id'd views into a
 * seven-slot array that the constructor casts into the parent's fields. Invalidation and pending
 * checks cover this binding's flag and the nested title bar. A rebind clears the flag and runs
 * only the title bar's bindings.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.R;

public class ContactActivityBindingImpl extends ContactActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots; the relative layout at slot 1 includes layout_titlebar, placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
                , new String[]{"layout_titlebar"}
                , new int[]{2}
                , new int[]{R.layout.layout_titlebar});
        // Progress goes to slot 3, phones 4, emails 5, home location 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.phones_tv, 4);
        sViewsWithIds.put(R.id.emails_tv, 5);
        sViewsWithIds.put(R.id.home_location_tv, 6);
    }

    public ContactActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContactActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter list: slot 5 (emails) first, then 6, 4, 3
        // and 2.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Invalidation must follow the super call, because it reaches into titlebarLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag becomes 0x2L; since only nonzero is tested, any set bit means pending.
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
        // Reports pending work from the nested title bar as its own.
        if (titlebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked read-and-reset keeps an invalidation that races with this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarLayout);
    }
}
