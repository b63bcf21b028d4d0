/*
 * Abstract binding for a layout with nineteen text views, a progress bar and an included title bar
 * binding, all held as public final fields that a subclass sets once through the constructor. It
 * declares no data variable and no setter, so it binds no values itself. The title bar is
 * registered as a child binding, so its rebinds follow this one's.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class TeaBaseinfoActivityBinding extends android.databinding.ViewDataBinding {
    public final TextView nameTv;
    public final TextView genderTv;
    public final TextView ethnicityTv;
    public final TextView birthdayTv;
    public final TextView idTypeTv;
    public final TextView idNumberTv;
    public final TextView departmentTv;
    public final TextView titleTv;
    public final TextView positionTv;
    public final TextView educationTv;
    public final TextView degreeTv;
    public final TextView phoneTv;
    public final TextView emailTv;
    public final TextView addressTv;
    public final TextView hireDateTv;
    public final TextView workDateTv;
    public final TextView remarkTv;
    /**
     * The only non-text view among the fields besides the title bar binding.
     */
    public final ProgressBar progressBar;
    public final TextView contentTv;
    public final TextView noteTv;
    public final LayoutTitlebarBinding titlebar;
    /**
     * Parameter order is fixed, and a subclass must pass its casts in the same order: the progress
     * bar comes between remarkTv and contentTv, and the title bar binding comes last.
     */
    protected TeaBaseinfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameTv, TextView genderTv, TextView ethnicityTv, TextView birthdayTv
        , TextView idTypeTv, TextView idNumberTv, TextView departmentTv, TextView titleTv
        , TextView positionTv, TextView educationTv, TextView degreeTv, TextView phoneTv
        , TextView emailTv, TextView addressTv, TextView hireDateTv, TextView workDateTv
        , TextView remarkTv, ProgressBar progressBar, TextView contentTv, TextView noteTv
        , LayoutTitlebarBinding titlebar) {
        // The local field count is passed through unchanged to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = nameTv;
        this.genderTv = genderTv;
        this.ethnicityTv = ethnicityTv;
        this.birthdayTv = birthdayTv;
        this.idTypeTv = idTypeTv;
        this.idNumberTv = idNumberTv;
        this.departmentTv = departmentTv;
        this.titleTv = titleTv;
        this.positionTv = positionTv;
        this.educationTv = educationTv;
        this.degreeTv = degreeTv;
        this.phoneTv = phoneTv;
        this.emailTv = emailTv;
        this.addressTv = addressTv;
        this.hireDateTv = hireDateTv;
        this.workDateTv = workDateTv;
        this.remarkTv = remarkTv;
        this.progressBar = progressBar;
        this.contentTv = contentTv;
        this.noteTv = noteTv;
        this.titlebar = titlebar;
        // Runs after titlebar is assigned, because the call reads that field.
        setContainedBinding(this.titlebar);
    }
}
