/*
 * Binds the teacher archive-menu layout, a root LinearLayout holding the included title bar, an
 * avatar view and ten RelativeLayout rows. mapBindings fills thirteen slots once, and the private
 * constructor passes slots 1 to 12 in order into the base constructor. invalidateAll marks this
 * binding and the title bar dirty, hasPendingBindings reports either one's work, and
 * executeBindings clears its own flags and then binds the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class TeaSearchActivityBindingImpl extends TeaSearchActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 layout_titlebar (included under the root).
        sIncludes = new IncludedLayouts(13);
        // Index 0 makes the root the include's parent, and the {1} places the title-bar binding in
        // slot 1 ahead of every id slot.
        sIncludes.setIncludes(0,
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 to 12 in the order the base fields list them, so one range check
        // covers the whole table.
        sViewsWithIds.put(R.id.peo_avatar_iv, 2);
        sViewsWithIds.put(R.id.phone_rl, 3);
        sViewsWithIds.put(R.id.mine_family_rl, 4);
        sViewsWithIds.put(R.id.mine_learn_rl, 5);
        sViewsWithIds.put(R.id.mine_training_rl, 6);
        sViewsWithIds.put(R.id.mine_honor_rl, 7);
        sViewsWithIds.put(R.id.mine_paper_rl, 8);
        sViewsWithIds.put(R.id.mine_teacher_rl, 9);
        sViewsWithIds.put(R.id.mine_professional_rl, 10);
        sViewsWithIds.put(R.id.mine_skinfo_rl, 11);
        sViewsWithIds.put(R.id.mine_pjinfo_rl, 12);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public TeaSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the root, one include and eleven ids, one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TeaSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the slot order exactly, so slot n is argument n.
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            , (com.sylevo.mobileschool.common.view.AvatarImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            );
        // Slot 0 is the root LinearLayout, and a different root type would make this cast throw.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The title bar is marked here because the binding pass never marks it itself.
        titlebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebarBinding.hasPendingBindings()) {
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
        // Binding the title bar after the flags are cleared keeps it in step with this binding on
        // every pass.
        executeBindingsOn(titlebarBinding);
    }
}
