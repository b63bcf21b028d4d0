/*
 * Binding for the layout behind StuSearchActivityBinding. It maps the view tree into a 23-slot
 * array, passes 21 views and the included title bar binding up to the base class, and keeps the
 * root LinearLayout. No data is bound: executeBindings only clears the dirty flags and then runs
 * the title bar's bindings, which keeps the title bar's rebinds in step with this one.
 * invalidateAll and hasPendingBindings both reach into the title bar, which the base constructor
 * assigns before invalidateAll is first called.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;

import com.sylevo.mobileschool.R;

public class StuSearchActivityBindingImpl extends StuSearchActivityBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // layout_titlebar is included under the root in slot 0, and its binding goes to slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {R.layout.layout_titlebar});
        // Views found by id fill slots 2 to 22, so the root, the include and these entries
        // together use all 23 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.application_rl, 2);
        sViewsWithIds.put(R.id.peo_avart_iv, 3);
        sViewsWithIds.put(R.id.news_title, 4);
        sViewsWithIds.put(R.id.news_content, 5);
        sViewsWithIds.put(R.id.phone_rl, 6);
        sViewsWithIds.put(R.id.setup_base_iv, 7);
        sViewsWithIds.put(R.id.stu_phone_rl, 8);
        sViewsWithIds.put(R.id.setup_phone_iv, 9);
        sViewsWithIds.put(R.id.mine_parent_rl, 10);
        sViewsWithIds.put(R.id.mine_parent_iv, 11);
        sViewsWithIds.put(R.id.stu_info_ll, 12);
        sViewsWithIds.put(R.id.mine_zs_rl, 13);
        sViewsWithIds.put(R.id.mine_zs_iv, 14);
        sViewsWithIds.put(R.id.mine_jl_rl, 15);
        sViewsWithIds.put(R.id.mine_jl_iv, 16);
        sViewsWithIds.put(R.id.mine_cf_rl, 17);
        sViewsWithIds.put(R.id.mine_cf_iv, 18);
        sViewsWithIds.put(R.id.mine_cj_rl, 19);
        sViewsWithIds.put(R.id.mine_cj_iv, 20);
        sViewsWithIds.put(R.id.mine_qj_rl, 21);
        sViewsWithIds.put(R.id.mine_qj_iv, 22);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // pending rebind flags; all bits set until the first bind
    private long mDirtyFlags = -1L;

    public StuSearchActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 23 passed to mapBindings equals the highest slot index plus one, here 22 + 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private StuSearchActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1. Slot 2 becomes applicationRl, and slot 3, registered
        // under R.id.peo_avart_iv, becomes peoAvatarIv, so a type that does not match a cast fails
        // at construction.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.sylevo.mobileschool.common.view.AvatarImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            );
        // Slot 0 is cast to LinearLayout, so the layout's root must be of that type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after super has assigned titlebar, which invalidateAll dereferences.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets; any non-zero value is enough for
                // hasPendingBindings to report true.
                mDirtyFlags = 0x2L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            // The title bar's pending state is checked separately, because this binding's own
            // flags do not track it.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock ends this binding's own pending state; the title bar's
        // state is tracked on its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the title bar's pending bindings as part of this pass.
        executeBindingsOn(titlebar);
    }
}
