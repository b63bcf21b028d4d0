/*
 * Creates the binding for a LinearLayout-rooted screen that holds the included title bar, three
 * text views, a line view and a ViewPager. mapBindings walks the inflated tree into seven slots.
 * The private constructor hands six of them to the parent in the parent's parameter order and
 * keeps the root LinearLayout privately. The dirtyFlags long, read and written under the instance
 * lock, is the only changing state. Each of invalidateAll, executeBindings and hasPendingBindings
 * also reaches the title bar binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;

public class LostFoundActivityBindingImpl extends LostFoundActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Id-to-slot table. Slots 2 to 6 here match the casts in the private constructor.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // Size 7: slot 0 is the root, slot 1 the title bar, and slots 2 to 6 the three labels, the
        // line and the pager.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The include is under the root view at slot 0, and its binding goes to slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"layout_titlebar"},
                new int[]{1},
                new int[]{R.layout.layout_titlebar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.lost_property_tv, 2);
        viewsWithIds.put(R.id.found_tv, 3);
        viewsWithIds.put(R.id.my_released_tv, 4);
        viewsWithIds.put(R.id.line, 5);
        viewsWithIds.put(R.id.viewPager, 6);
    }

    private final LinearLayout rootLinearLayout;
    /**
     * Every bit is set at field initialisation, and the value is replaced by 0x4 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LostFoundActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the highest slot, 6, plus one, and matches IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private LostFoundActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order. The found view from slot 3 comes first, and the
        // line from slot 5 second.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[2]
                , (LayoutTitlebarBinding) bindings[1]
                , (TextView) bindings[4]
                , (ViewPager) bindings[6]
        );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag. setRootTag then attaches this binding to the passed root view.
        this.rootLinearLayout.setTag(null);
        setRootTag(root);
        // Placed after super, so titlebarBinding is already assigned when invalidateAll forwards
        // to it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taken and reset under the lock, so a concurrent invalidateAll stays set for the next
            // pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The title bar's pending bindings execute within this pass.
        ViewDataBinding.executeBindingsOn(titlebarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, so this binding's monitor is not held while the child takes
        // its own.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One nonzero bit marks the whole binding pending. The title bar is invalidated
            // alongside it.
            dirtyFlags = 0x4L;
        }
        titlebarBinding.invalidateAll();
        // Only schedules a pass. executeBindings clears the flag later.
        requestRebind();
    }
}
