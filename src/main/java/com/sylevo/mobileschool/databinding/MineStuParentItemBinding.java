/*
 * Exposes thirteen views of an item layout as public final fields: four RelativeLayout rows and
 * nine TextViews. Several of the text views come in pairs whose names differ only by a trailing s,
 * such as emailTextView and emailsTextView. The abstract class is filled only through its
 * protected constructor, which a subclass calls with views already located in the inflated tree.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MineStuParentItemBinding extends ViewDataBinding {
    public final RelativeLayout birthdayLayout;
    public final TextView emailTextView;
    public final TextView emailsTextView;
    public final TextView familyPhoneTextView;
    public final TextView familyPhonesTextView;
    public final RelativeLayout memberDescriptionsLayout;
    public final TextView nameNysTextView;
    public final TextView nameTextView;
    /**
     * A text view with no matching row layout and no s-suffixed partner.
     */
    public final TextView parentInfoTextView;
    public final RelativeLayout standardOfCultureLayout;
    public final RelativeLayout workUnitLayout;
    public final TextView workUnitTextView;
    public final TextView workUnitsTextView;

    protected MineStuParentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout birthdayLayout
        , TextView emailTextView
        , TextView emailsTextView
        , TextView familyPhoneTextView
        , TextView familyPhonesTextView
        , RelativeLayout memberDescriptionsLayout
        , TextView nameNysTextView
        , TextView nameTextView
        , TextView parentInfoTextView
        , RelativeLayout standardOfCultureLayout
        , RelativeLayout workUnitLayout
        , TextView workUnitTextView
        , TextView workUnitsTextView
        ) {
        // Parameters follow the fields' name order, not the layout's, so callers must pass the
        // thirteen views in exactly this sequence. Swapping two neighbours of the same type still
        // compiles but wires the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayLayout = birthdayLayout;
        this.emailTextView = emailTextView;
        this.emailsTextView = emailsTextView;
        this.familyPhoneTextView = familyPhoneTextView;
        this.familyPhonesTextView = familyPhonesTextView;
        this.memberDescriptionsLayout = memberDescriptionsLayout;
        this.nameNysTextView = nameNysTextView;
        this.nameTextView = nameTextView;
        this.parentInfoTextView = parentInfoTextView;
        this.standardOfCultureLayout = standardOfCultureLayout;
        this.workUnitLayout = workUnitLayout;
        this.workUnitTextView = workUnitTextView;
        this.workUnitsTextView = workUnitsTextView;
    }
}
