/*
 * Abstract binding for a layout that holds twenty-three view references as public final fields:
 * seven RelativeLayout rows and sixteen TextViews. A subclass fills them once through the
 * constructor. The class declares no data variable and includes no other binding, so it registers
 * no child binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class StudyListItemBinding extends ViewDataBinding {
    public final RelativeLayout birthdayNyRl;
    public final TextView birthdayNysTv;
    public final TextView degreeConferringTimeTv;
    public final RelativeLayout degreeConferringTimesRl;
    public final TextView degreeConferringTimesTv;
    public final RelativeLayout formsOfLearningRl;
    /**
     * formsOfLearningTv and formsOfLearningsTv are separate views, taken from slots 20 and 19 in
     * the subclass. The lengthOfSchooling and degreeConferringTime Tv pairs likewise point to
     * different views.
     */
    public final TextView formsOfLearningTv;
    public final TextView formsOfLearningsTv;
    public final TextView learnNameTv;
    public final TextView learnXwTv;
    public final RelativeLayout lengthOfSchoolingRl;
    public final TextView lengthOfSchoolingTv;
    public final TextView lengthOfSchoolingsTv;
    public final TextView majorTv;
    public final RelativeLayout memberDescriptionsRl;
    public final TextView memberDescriptionsTv;
    public final TextView schoolOfGraduationTv;
    public final RelativeLayout standardOfCultureRl;
    public final TextView standardOfCulturesTv;
    public final TextView timeOfEnrollmentTv;
    public final TextView timeOfGraduationTv;
    public final RelativeLayout workUnitRl;
    public final TextView workUnitsTv;
    /**
     * Parameters arrive in alphabetical field order, not in the slot order of the id table, so the
     * subclass maps each one to its slot by hand; for example, birthdayNyRl comes first and
     * workUnitsTv last.
     */
    protected StudyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout birthdayNyRl, TextView birthdayNysTv, TextView degreeConferringTimeTv, RelativeLayout degreeConferringTimesRl
        , TextView degreeConferringTimesTv, RelativeLayout formsOfLearningRl, TextView formsOfLearningTv, TextView formsOfLearningsTv
        , TextView learnNameTv, TextView learnXwTv, RelativeLayout lengthOfSchoolingRl, TextView lengthOfSchoolingTv
        , TextView lengthOfSchoolingsTv, TextView majorTv, RelativeLayout memberDescriptionsRl, TextView memberDescriptionsTv
        , TextView schoolOfGraduationTv, RelativeLayout standardOfCultureRl, TextView standardOfCulturesTv, TextView timeOfEnrollmentTv
        , TextView timeOfGraduationTv, RelativeLayout workUnitRl, TextView workUnitsTv) {
        // The local field count comes from the subclass, which passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayNyRl = birthdayNyRl;
        this.birthdayNysTv = birthdayNysTv;
        this.degreeConferringTimeTv = degreeConferringTimeTv;
        this.degreeConferringTimesRl = degreeConferringTimesRl;
        this.degreeConferringTimesTv = degreeConferringTimesTv;
        this.formsOfLearningRl = formsOfLearningRl;
        this.formsOfLearningTv = formsOfLearningTv;
        this.formsOfLearningsTv = formsOfLearningsTv;
        this.learnNameTv = learnNameTv;
        this.learnXwTv = learnXwTv;
        this.lengthOfSchoolingRl = lengthOfSchoolingRl;
        this.lengthOfSchoolingTv = lengthOfSchoolingTv;
        this.lengthOfSchoolingsTv = lengthOfSchoolingsTv;
        this.majorTv = majorTv;
        this.memberDescriptionsRl = memberDescriptionsRl;
        this.memberDescriptionsTv = memberDescriptionsTv;
        this.schoolOfGraduationTv = schoolOfGraduationTv;
        this.standardOfCultureRl = standardOfCultureRl;
        this.standardOfCulturesTv = standardOfCulturesTv;
        this.timeOfEnrollmentTv = timeOfEnrollmentTv;
        this.timeOfGraduationTv = timeOfGraduationTv;
        this.workUnitRl = workUnitRl;
        this.workUnitsTv = workUnitsTv;
    }
}
