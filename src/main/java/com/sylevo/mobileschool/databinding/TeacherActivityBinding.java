/*
 * Declares the four TextViews of one teacher-qualification row: jsTitleTv,
 * disciplineClassificationTv, subjectCurriculumTv and getTimesTv, each fixed once from the
 * constructor.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of teacher_activity.xml: one teacher-qualification row: qualification,
 * discipline, subject and date.
 */
public abstract class TeacherActivityBinding extends ViewDataBinding {
    public final TextView jsTitleTv;
    public final TextView disciplineClassificationTv;
    public final TextView subjectCurriculumTv;
    public final TextView getTimesTv;

    protected TeacherActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView jsTitleTv
        , TextView disciplineClassificationTv
        , TextView subjectCurriculumTv
        , TextView getTimesTv
        ) {
        // The parameters are declared in the same order as slots 1 to 4, so the subclass passes
        // them straight through.
        super(_bindingComponent, _root, _localFieldCount);
        this.jsTitleTv = jsTitleTv;
        this.disciplineClassificationTv = disciplineClassificationTv;
        this.subjectCurriculumTv = subjectCurriculumTv;
        this.getTimesTv = getTimesTv;
    }
}
