/*
 * Abstract binding for a layout that holds final references to twelve text views, a progress bar
 * and an included title bar binding, plus the StuBaseInfoBean being shown. A subclass finds the
 * views and passes them up through the constructor. Callers then hand data in through setInfo,
 * which the subclass turns into text on the views.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylevo.mobileschool.common.communication.model.StuBaseInfoBean;

public abstract class StuBaseInfoActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * Holds the last value passed to setInfo, and the subclass reads it when binding. It stays
     * null until setInfo is called.
     */
    protected StuBaseInfoBean bean;
    public final TextView majorTv;
    public final TextView nameTv;
    public final TextView gradeTv;
    public final TextView educationTv;
    public final TextView ethnicityTv;
    public final TextView birthdayTv;
    public final TextView genderTv;
    public final TextView departmentTv;
    public final TextView classTv;
    public final TextView studentIdTv;
    public final ProgressBar progressBar;
    public final TextView idTypeTv;
    public final TextView idNumberTv;
    public final LayoutTitlebarBinding titlebar;
    protected StuBaseInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView majorTv, TextView nameTv, TextView gradeTv, TextView educationTv, TextView ethnicityTv
        , TextView birthdayTv, TextView genderTv, TextView departmentTv, TextView classTv
        , TextView studentIdTv, ProgressBar progressBar, TextView idTypeTv, TextView idNumberTv
        , LayoutTitlebarBinding titlebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.majorTv = majorTv;
        this.nameTv = nameTv;
        this.gradeTv = gradeTv;
        this.educationTv = educationTv;
        this.ethnicityTv = ethnicityTv;
        this.birthdayTv = birthdayTv;
        this.genderTv = genderTv;
        this.departmentTv = departmentTv;
        this.classTv = classTv;
        this.studentIdTv = studentIdTv;
        this.progressBar = progressBar;
        this.idTypeTv = idTypeTv;
        this.idNumberTv = idNumberTv;
        this.titlebar = titlebar;
        // Registers the included title bar as a child binding, so it takes part in this binding's
        // rebind cycle.
        setContainedBinding(this.titlebar);
    }
    /**
     * Stores the bean and schedules the views to be refreshed from it. A null bean is accepted and
     * leaves the views empty.
     */
    public abstract void setInfo(StuBaseInfoBean bean);

}
