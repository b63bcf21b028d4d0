/*
 * Creates the profile binding from a tree nested as FrameLayout, then CoordinatorLayout, then the
 * app bar and content. mapBindings fills 14 slots: the two root containers at 0 and 1, then twelve
 * views by id. The private constructor casts those twelve and passes them to the parent in its
 * parameter order. Both containers are kept privately, and their tags are cleared before the
 * binding attaches itself to the root. The only changing state is dirtyFlags, guarded by the
 * instance lock, set by invalidateAll and cleared by executeBindings.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.AvatarImageView;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 2 to 13 here must match the casts in the private constructor. For example,
     * R.id.avart_iv at slot 11 becomes the AvatarImageView argument.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // null: nothing is included. The first two slots are the nested root views, and the views
        // with ids start at slot 2.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mine_contents, 2);
        viewsWithIds.put(R.id.app_bar, 3);
        viewsWithIds.put(R.id.toolbar_layout, 4);
        viewsWithIds.put(R.id.base_info_ll, 5);
        viewsWithIds.put(R.id.mine_base_right_iv, 6);
        viewsWithIds.put(R.id.number_iv, 7);
        viewsWithIds.put(R.id.office_tv, 8);
        viewsWithIds.put(R.id.birthday_tv, 9);
        viewsWithIds.put(R.id.toolbar, 10);
        viewsWithIds.put(R.id.avart_iv, 11);
        viewsWithIds.put(R.id.username_tv, 12);
        viewsWithIds.put(R.id.progress, 13);
    }

    /**
     * Slot 0, the outermost view. It is kept only so its tag can be cleared.
     */
    private final FrameLayout rootFrameLayout;
    /**
     * Slot 1, nested inside the FrameLayout. It is also kept only so its tag can be cleared.
     */
    private final CoordinatorLayout rootCoordinatorLayout;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 14 covers slots 0 to 13. It must be raised when a view with an id is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are tracked. Each cast must match the type at its slot, or inflation
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (AvatarImageView) bindings[11]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[9]
                , (ImageView) bindings[6]
                , (View) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[13]
                , (Toolbar) bindings[10]
                , (CollapsingToolbarLayout) bindings[4]
                , (TextView) bindings[12]
        );
        // Slot 0 is the outer FrameLayout and slot 1 the CoordinatorLayout inside it. Both stay
        // private, and both have their mapping tags cleared.
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.rootCoordinatorLayout = (CoordinatorLayout) bindings[1];
        this.rootCoordinatorLayout.setTag(null);
        // Attaches this binding to the passed root, so it can be fetched from the view later.
        setRootTag(root);
        // Runs after every field is set. There is no child binding, so it only touches dirtyFlags
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taken and reset under the lock. There is no child binding to run.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when dirtyFlags is zero. No child binding is consulted.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value is enough for hasPendingBindings to report true.
            dirtyFlags = 0x2L;
        }
        // Queues a pass instead of running executeBindings directly.
        requestRebind();
    }
}
