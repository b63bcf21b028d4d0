/*
 * Binds a teacher's basic-information layout: a root LinearLayout, an included title bar and
 * twenty id views, eighteen TextViews plus a ProgressBar at slot 19. The public constructor fills
 * a 22-slot array through mapBindings, and the private constructor casts slots 2 to 21 in order,
 * then slot 1 for the title bar, into the base constructor. Dirty tracking covers both bindings:
 * invalidateAll marks both, hasPendingBindings checks both, and executeBindings clears its own
 * flags and then binds the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class TeaBaseinfoActivityBindingImpl extends TeaBaseinfoActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 layout_titlebar (included under the root).
        sIncludes = new IncludedLayouts(22);
        // The three arrays pair by position: the include's layout name, the slot its binding
        // fills, and the layout resource used to build that child binding.
        sIncludes.setIncludes(0,
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The id slots run from 2 to 21 without a gap, because slot 0 is the root and slot 1 is
        // the include.
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.gender_tv, 3);
        sViewsWithIds.put(R.id.ethnicity_tv, 4);
        sViewsWithIds.put(R.id.birthday_tv, 5);
        sViewsWithIds.put(R.id.id_type_tv, 6);
        sViewsWithIds.put(R.id.id_number_tv, 7);
        sViewsWithIds.put(R.id.department_tv, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.position_tv, 10);
        sViewsWithIds.put(R.id.education_tv, 11);
        sViewsWithIds.put(R.id.degree_tv, 12);
        sViewsWithIds.put(R.id.phone_tv, 13);
        sViewsWithIds.put(R.id.email_tv, 14);
        sViewsWithIds.put(R.id.address_tv, 15);
        sViewsWithIds.put(R.id.hire_date_tv, 16);
        sViewsWithIds.put(R.id.work_date_tv, 17);
        sViewsWithIds.put(R.id.remark_tv, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
        sViewsWithIds.put(R.id.content_tv, 20);
        sViewsWithIds.put(R.id.note_tv, 21);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public TeaBaseinfoActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the root, the one include and the twenty ids, so it is one more than the highest
        // slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private TeaBaseinfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments 2 to 21 follow slot order, and the title-bar binding from slot 1 comes last to
        // match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            );
        // Slot 0 must be a LinearLayout, the layout's root, or this cast throws.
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
        // The title bar is invalidated here because executeBindings only binds it and never marks
        // it dirty.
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
        // Pending work in the title bar counts as pending here, so waiting code waits for both.
        if (titlebar.hasPendingBindings()) {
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
        // This runs after the flags are cleared, so the title bar is bound in the same pass as
        // this binding.
        executeBindingsOn(titlebar);
    }
}
