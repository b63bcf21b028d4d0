/*
 * Finds the views of a layout, then copies twelve string fields of StuBaseInfoBean's data into the
 * matching text views. The constructor maps the view tree into a 16-slot array, hands the slots to
 * the abstract base, and calls invalidateAll so a first pass is scheduled. setInfo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under a lock, writes the text views when bit 0x2 or 0x4 is present, and then
 * runs the included title bar's own bindings.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.StuBaseInfoBean;

public class StuBaseInfoActivityBindingImpl extends StuBaseInfoActivityBinding {

    /**
     * Describes the single included layout: layout_titlebar sits inside the view in slot 1, and
     * its binding is stored in slot 14.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that are found by id; the only entry is R.id.progress,
     * stored in slot 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"layout_titlebar"},
            new int[] {14},
            new int[] {R.layout.layout_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 15);
    }
    // views
    private final android.widget.RelativeLayout headerLayout;
    private final android.widget.RelativeLayout contentLayout;
    // pending rebind flags; all bits set until the first bind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 16-element array, with indices 0 to 15, before the
     * private constructor reads it.
     */
    public StuBaseInfoActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StuBaseInfoActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with the base constructor's parameter order; for example, slot 5
        // becomes majorTv and slot 8 becomes nameTv. Reordering either list would put text into
        // the wrong views or fail a cast.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[14]
            );
        // Clears the tag on each bound view once mapping has used it.
        this.majorTv.setTag(null);
        this.nameTv.setTag(null);
        this.gradeTv.setTag(null);
        this.educationTv.setTag(null);
        this.ethnicityTv.setTag(null);
        this.birthdayTv.setTag(null);
        this.genderTv.setTag(null);
        // The two RelativeLayouts in slots 0 and 1 have no field in the base class, so this
        // subclass keeps them itself.
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.departmentTv.setTag(null);
        this.classTv.setTag(null);
        this.studentIdTv.setTag(null);
        this.idTypeTv.setTag(null);
        this.idNumberTv.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Requests the first rebind; this also replaces the initial -1 flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is one of the two bits that executeBindings tests with 0x6, so a full
                // invalidation refreshes the text views even if setInfo was never called.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included title bar too, so its views are rebound together with this one.
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit here, or any pending work in the title bar, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setInfo(StuBaseInfoBean info) {
        // The bean is stored before the bit is set, so the rebind that follows reads the new
        // value.
        this.bean = info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered on this binding of the change before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setInfo that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String education = null;
        java.lang.String studentClass = null;
        java.lang.String grade = null;
        java.lang.String idType = null;
        java.lang.String name = null;
        java.lang.String major = null;
        java.lang.String studentId = null;
        java.lang.String ethnicity = null;
        java.lang.String gender = null;
        // Reads the bean field once into a local, so the whole pass works from one value.
        StuBaseInfoBean info = bean;
        java.lang.String idNumber = null;
        java.lang.String birthday = null;
        java.lang.String department = null;
        StuBaseInfoBean.StuBaseInfo studentInfo = null;

        // 0x6 covers bit 0x2 from setInfo and bit 0x4 from invalidateAll. For example, flags 0x2
        // give 0x2 & 0x6 = 0x2, so the fields are read.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null bean or a null data field leaves every string null, and each text view is
                // then set to null, which shows no text.
                if (info != null) {
                    studentInfo = info.data;
                }

                if (studentInfo != null) {
                    education = studentInfo.XSLX;
                    studentClass = studentInfo.BJ;
                    grade = studentInfo.SZNJ;
                    idType = studentInfo.SFZJLX;
                    name = studentInfo.XM;
                    major = studentInfo.ZY;
                    studentId = studentInfo.XH;
                    ethnicity = studentInfo.MZ;
                    gender = studentInfo.XB;
                    idNumber = studentInfo.SFZJH;
                    birthday = studentInfo.CSRQ;
                    department = studentInfo.YX;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same bean does not reset the views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.majorTv, major);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gradeTv, grade);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.educationTv, education);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ethnicityTv, ethnicity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayTv, birthday);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderTv, gender);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departmentTv, department);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.classTv, studentClass);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.studentIdTv, studentId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idTypeTv, idType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idNumberTv, idNumber);
        }
        // Runs after this binding's own text, so the title bar's pending bindings are executed in
        // the same pass.
        executeBindingsOn(titlebar);
    }
}
