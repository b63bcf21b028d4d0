/*
 * Abstract holder for one family-member list row. It has two standalone text views for name and
 * family_gx plus five detail rows, each a RelativeLayout with two TextViews. There is no nested
 * binding and no bound variable, so the subclass only needs to hand the seventeen views to the
 * constructor.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FamilyListItemBinding extends ViewDataBinding {
    /**
     * Birthday row: the layout plus its two text views, birthdayNysTv and birthdayNyTv, named as
     * they stand.
     */
    public final android.widget.RelativeLayout birthdayNyLayout;
    public final android.widget.TextView birthdayNyTv;
    public final android.widget.TextView birthdayNysTv;
    public final android.widget.TextView familyGxTv;
    public final android.widget.TextView familyNameTv;
    /**
     * Member-description group: memberDescriptionTv, memberDescriptionsLayout and
     * memberDescriptionsTv; the plural-named view sits in the layout with the singular one.
     */
    public final android.widget.TextView memberDescriptionTv;
    public final android.widget.RelativeLayout memberDescriptionsLayout;
    public final android.widget.TextView memberDescriptionsTv;
    /**
     * Politics-status row follows the same layout-plus-two-texts pattern, as do standard of
     * culture and work unit below.
     */
    public final android.widget.RelativeLayout politicsStatusLayout;
    public final android.widget.TextView politicsStatusTv;
    public final android.widget.TextView politicsStatusesTv;
    public final android.widget.RelativeLayout standardOfCultureLayout;
    public final android.widget.TextView standardOfCultureTv;
    public final android.widget.TextView standardOfCulturesTv;
    public final android.widget.RelativeLayout workUnitLayout;
    public final android.widget.TextView workUnitTv;
    public final android.widget.TextView workUnitsTv;

    /**
     * Parameters are in alphabetical field order, not the row order of the layout. A subclass must
     * match this sequence or a view would land in the wrong field.
     */
    protected FamilyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout birthdayNyLayout, android.widget.TextView birthdayNyTv
        , android.widget.TextView birthdayNysTv, android.widget.TextView familyGxTv
        , android.widget.TextView familyNameTv, android.widget.TextView memberDescriptionTv
        , android.widget.RelativeLayout memberDescriptionsLayout, android.widget.TextView memberDescriptionsTv
        , android.widget.RelativeLayout politicsStatusLayout, android.widget.TextView politicsStatusTv
        , android.widget.TextView politicsStatusesTv, android.widget.RelativeLayout standardOfCultureLayout
        , android.widget.TextView standardOfCultureTv, android.widget.TextView standardOfCulturesTv
        , android.widget.RelativeLayout workUnitLayout, android.widget.TextView workUnitTv
        , android.widget.TextView workUnitsTv) {
        // No setContainedBinding call follows, because this row includes no nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayNyLayout = birthdayNyLayout;
        this.birthdayNyTv = birthdayNyTv;
        this.birthdayNysTv = birthdayNysTv;
        this.familyGxTv = familyGxTv;
        this.familyNameTv = familyNameTv;
        this.memberDescriptionTv = memberDescriptionTv;
        this.memberDescriptionsLayout = memberDescriptionsLayout;
        this.memberDescriptionsTv = memberDescriptionsTv;
        this.politicsStatusLayout = politicsStatusLayout;
        this.politicsStatusTv = politicsStatusTv;
        this.politicsStatusesTv = politicsStatusesTv;
        this.standardOfCultureLayout = standardOfCultureLayout;
        this.standardOfCultureTv = standardOfCultureTv;
        this.standardOfCulturesTv = standardOfCulturesTv;
        this.workUnitLayout = workUnitLayout;
        this.workUnitTv = workUnitTv;
        this.workUnitsTv = workUnitsTv;
    }
}
