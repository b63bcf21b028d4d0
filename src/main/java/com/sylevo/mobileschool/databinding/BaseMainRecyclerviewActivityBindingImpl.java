/*
 * Binds a screen layout to typed view fields and runs its rebinds. The static tables tell
 * ViewDataBinding.mapBindings which array slot receives each view found by id and the included
 * title-bar binding. The private constructor then casts those slots into the parent's fields.
 * invalidateAll marks this binding and the nested title bar dirty and requests a rebind.
 * executeBindings clears the flag and runs the title bar's pending work, since this binding sets
 * no values of its own.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class BaseMainRecyclerviewActivityBindingImpl extends BaseMainRecyclerviewActivityBinding {

    /**
     * Six slots in all; the view in slot 1 includes layout_titlebar, and that nested binding is
     * placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id map to slots: recycler 3, progress 4, hide image 5.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Starts at -1L, so every bit is set and hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"layout_titlebar"}
                , new int[]{2}
                , new int[]{R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrecyclerView, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.hide_iv, 5);
    }

    public BaseMainRecyclerviewActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a six-element array whose indexes
        // are the slot numbers from the static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseMainRecyclerviewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order: slot 5 is the image,
        // slot 4 the progress bar, slot 2 the title bar, slot 3 the recycler.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
                , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Invalidation comes last because it calls titleBar.invalidateAll(), which needs the field
        // already set by the super call.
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
            // Any nonzero flag, including the initial -1L or the 0x2L set by invalidateAll, counts
            // as pending.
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
            // The flags are read and cleared under the same lock, so an invalidation that arrives
            // during the rebind sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
