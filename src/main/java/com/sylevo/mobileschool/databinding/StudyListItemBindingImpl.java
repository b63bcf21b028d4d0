/*
 * Binding that only locates views. The constructor maps the view tree into a 24-slot array, passes
 * slots 1 to 23 to the base class in its parameter order, keeps the FrameLayout root from slot 0
 * and schedules a first pass. No expressions are bound, so executeBindings only clears the dirty
 * flags. hasPendingBindings therefore reports true from construction until that first pass runs,
 * and again after each invalidateAll.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;

public class StudyListItemBindingImpl extends StudyListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included, so there is no include table; the root takes slot 0.
        sIncludes = null;
        // Each of the 23 views is found by id and takes a slot from 1 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.learn_name_tv, 1);
        sViewsWithIds.put(R.id.learn_xw_tv, 2);
        sViewsWithIds.put(R.id.birthday_ny_rl, 3);
        sViewsWithIds.put(R.id.birthday_nys_tv, 4);
        sViewsWithIds.put(R.id.school_of_graduation_tv, 5);
        sViewsWithIds.put(R.id.work_unit_rl, 6);
        sViewsWithIds.put(R.id.work_units_tv, 7);
        sViewsWithIds.put(R.id.major_tv, 8);
        sViewsWithIds.put(R.id.member_descriptions_rl, 9);
        sViewsWithIds.put(R.id.member_descriptions_tv, 10);
        sViewsWithIds.put(R.id.time_of_enrollment_tv, 11);
        sViewsWithIds.put(R.id.standard_of_culture_rl, 12);
        sViewsWithIds.put(R.id.standard_of_cultures_tv, 13);
        sViewsWithIds.put(R.id.time_of_graduation_tv, 14);
        sViewsWithIds.put(R.id.degree_conferring_times_rl, 15);
        sViewsWithIds.put(R.id.degree_conferring_times_tv, 16);
        sViewsWithIds.put(R.id.degree_conferring_time_tv, 17);
        sViewsWithIds.put(R.id.forms_of_learning_rl, 18);
        sViewsWithIds.put(R.id.forms_of_learnings_tv, 19);
        sViewsWithIds.put(R.id.forms_of_learning_tv, 20);
        sViewsWithIds.put(R.id.length_of_schooling_rl, 21);
        sViewsWithIds.put(R.id.length_of_schoolings_tv, 22);
        sViewsWithIds.put(R.id.length_of_schooling_tv, 23);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    // pending rebind flags; all bits set until the first bind
    private long mDirtyFlags = -1L;

    public StudyListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 24 slots cover the root plus the 23 id entries, with indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private StudyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes fields alphabetically, so the slots jump around: birthdayNyRl
        // comes from slot 3, learnNameTv from slot 1 and workUnitsTv from slot 7.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            );
        // Slot 0 is cast to FrameLayout, so the layout's root must be that type or construction
        // fails.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, mDirtyFlags holds 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, because no included binding needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is the whole pass, since no view here
        // receives bound data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
