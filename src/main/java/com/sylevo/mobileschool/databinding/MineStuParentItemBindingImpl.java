/*
 * Locates thirteen views of an item layout and its FrameLayout root, hands the views to the
 * parent's fields, and keeps only the root privately. No variables are bound, so the rebind cycle
 * is a single flag word that invalidateAll() sets, hasPendingBindings() reads and
 * executeBindings() clears, each under the instance lock.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sylevo.mobileschool.R;

public class MineStuParentItemBindingImpl extends MineStuParentItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the layout's view order; slot 0 is the root, which is why
        // mapBindings asks for 14.
        sViewsWithIds.put(R.id.parent_info_tv, 1);
        sViewsWithIds.put(R.id.birthday_ny_rl, 2);
        sViewsWithIds.put(R.id.name_nys_tv, 3);
        sViewsWithIds.put(R.id.name_tv, 4);
        sViewsWithIds.put(R.id.work_unit_rl, 5);
        sViewsWithIds.put(R.id.work_units_tv, 6);
        sViewsWithIds.put(R.id.work_unit_tv, 7);
        sViewsWithIds.put(R.id.member_descriptions_rl, 8);
        sViewsWithIds.put(R.id.family_phone_tv, 9);
        sViewsWithIds.put(R.id.family_phones_tv, 10);
        sViewsWithIds.put(R.id.standard_of_culture_rl, 11);
        sViewsWithIds.put(R.id.emails_tv, 12);
        sViewsWithIds.put(R.id.email_tv, 13);
    }
    private final FrameLayout rootLayout;

    public MineStuParentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MineStuParentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the id table. birthday_ny_rl's slot 2 fills
        // birthdayLayout, the first parameter, while email_tv's slot 13 and emails_tv's slot 12
        // fill emailTextView and emailsTextView, so a pair's slot order need not match its
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root is held only so its mapping tag can be cleared before setRootTag records this
        // binding on the view.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Every binding starts pending, so hasPendingBindings() returns true until executeBindings() next clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so that a concurrent invalidateAll() or executeBindings() is
            // seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // no variables are bound; only the dirty flags are cleared
        synchronized(this) {
            // Reading and zeroing together under the lock means an invalidation from another
            // thread either lands before the read or leaves the word non-zero afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
