/*
 * Maps the main screen's views and its included home title bar into the parent's fields.
 * Invalidation, the pending check and execution each extend to the child binding, while this class
 * binds no data of its own.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.R;

public class MainActivityBindingImpl extends MainActivityBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(9);
        // The include sits directly in slot 0, the root, and its binding takes slot 1, so the
        // plain ids start at 2.
        sIncludes.setIncludes(0,
            new String[] {"home_title_bar"},
            new int[] {1},
            new int[] {R.layout.home_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_tab_bar, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_message, 4);
        sViewsWithIds.put(R.id.rb_application, 5);
        sViewsWithIds.put(R.id.rb_mine, 6);
        sViewsWithIds.put(R.id.div_tab_bar, 7);
        sViewsWithIds.put(R.id.vpager, 8);
    }
    private final RelativeLayout rootLayout;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, the title bar binding, and seven ids from 2 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slots, not parameter order: rb_application has slot 5 and fills
        // applicationRadioButton, the third parameter, while div_tab_bar's slot 7 fills the first
        // parameter.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (com.sylevo.mobileschool.databinding.HomeTitleBarBinding) bindings[1]
            , (com.sylevo.mobileschool.common.widget.WechatRadioButton) bindings[5]
            , (com.sylevo.mobileschool.common.widget.WechatRadioButton) bindings[3]
            , (com.sylevo.mobileschool.common.widget.WechatRadioButton) bindings[4]
            , (com.sylevo.mobileschool.common.widget.WechatRadioButton) bindings[6]
            , (com.sylevo.mobileschool.common.widget.WechatRadioGroup) bindings[2]
            , (com.sylevo.mobileschool.common.view.CustomViewPager) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and any non-zero value marks this binding as pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so hasPendingBindings() stays true until executeBindings()
        // has also run the title bar's pass.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar alone keeps the screen pending.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the included title bar runs its own bindings
        ViewDataBinding.executeBindingsOn(titleBarBinding);
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
