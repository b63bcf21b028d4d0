/*
 * Maps a password-change layout into typed fields and keeps its title bar in step. Here the root
 * itself includes the title bar, so there is no separate inner container slot. The static tables
 * send three labels and three inputs to slots 2 to 7. Invalidation and rebinds are passed to the
 * title bar after this binding's own flag is handled.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class ChangePasswordActivityBindingImpl extends ChangePasswordActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Eight slots; the root at slot 0 includes layout_titlebar, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
                , new String[]{"layout_titlebar"}
                , new int[]{1}
                , new int[]{R.layout.layout_titlebar});
        // Labels take even slots and their inputs the following odd slot: old 2/3, new 4/5,
        // repeated new 6/7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_password, 2);
        sViewsWithIds.put(R.id.old_password_et, 3);
        sViewsWithIds.put(R.id.new_password, 4);
        sViewsWithIds.put(R.id.new_password_et, 5);
        sViewsWithIds.put(R.id.new_sure_password, 6);
        sViewsWithIds.put(R.id.new_sure_password_et, 7);
    }

    public ChangePasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangePasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's order, so slot 4 (new label) comes first and slot 1
        // (title bar) last.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it calls titlebarLayout.invalidateAll(), which needs the field already
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value here marks a rebind as due; 0x2L is the only value set besides the
            // initial -1L.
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
        // Pending work in the nested title bar is reported as pending for this binding too.
        if (titlebarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means an invalidation arriving
            // mid-rebind is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titlebarLayout);
    }
}
