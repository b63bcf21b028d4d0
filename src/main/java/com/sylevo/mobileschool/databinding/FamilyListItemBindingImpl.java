/*
 * Maps one family-member row layout into seventeen typed view fields. There are no included
 * layouts and no bound variables. mapBindings fills an eighteen-slot array from the id table, and
 * the constructor casts each slot into the matching parent field. The dirty flag only records that
 * a rebind was requested. executeBindings just clears it, with no nested binding to run.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sylevo.mobileschool.R;

public class FamilyListItemBindingImpl extends FamilyListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // No layout is included, so the include table is null.
        sIncludes = null;
        // Slots follow the row's order: name 1, family_gx 2, then five rows of three slots each
        // (layout, plural-named text, singular-named text). These are birthday 3 to 5, work unit 6
        // to 8, member description 9 to 11, standard of culture 12 to 14 and politics status 15 to
        // 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.family_name_tv, 1);
        sViewsWithIds.put(R.id.family_gx_tv, 2);
        sViewsWithIds.put(R.id.birthday_ny_rl, 3);
        sViewsWithIds.put(R.id.birthday_nys_tv, 4);
        sViewsWithIds.put(R.id.birthday_ny_tv, 5);
        sViewsWithIds.put(R.id.work_unit_rl, 6);
        sViewsWithIds.put(R.id.work_units_tv, 7);
        sViewsWithIds.put(R.id.work_unit_tv, 8);
        sViewsWithIds.put(R.id.member_descriptions_rl, 9);
        sViewsWithIds.put(R.id.member_descriptions_tv, 10);
        sViewsWithIds.put(R.id.member_description_tv, 11);
        sViewsWithIds.put(R.id.standard_of_culture_rl, 12);
        sViewsWithIds.put(R.id.standard_of_cultures_tv, 13);
        sViewsWithIds.put(R.id.standard_of_culture_tv, 14);
        sViewsWithIds.put(R.id.politics_status_rl, 15);
        sViewsWithIds.put(R.id.politics_statuses_tv, 16);
        sViewsWithIds.put(R.id.politics_status_tv, 17);
    }

    public FamilyListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 plus the seventeen id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FamilyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is bound. The casts reorder slots to the
        // parent's alphabetical list. For example, R.id.family_name_tv maps to slot 1, which
        // becomes the fifth argument, familyNameTv.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L rather than 0x2L, the only bit this row uses; nonzero means pending.
            mDirtyFlags = 0x1L;
        }
        // With no nested binding, only this binding's rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending is decided by this flag alone, since nothing nested exists.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The rebind consists only of taking and clearing the flags under the lock; no view is
            // changed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
