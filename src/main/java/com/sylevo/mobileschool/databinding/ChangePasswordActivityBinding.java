/*
 * Abstract holder for a password-change screen. It exposes three label/input pairs, for old, new
 * and repeated new password, plus a nested title-bar binding as public final fields. A subclass
 * supplies them in constructor order.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ChangePasswordActivityBinding extends ViewDataBinding {
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout;
    // views
    public final android.widget.EditText newPasswordEt;
    public final android.widget.TextView newPasswordTv;
    public final android.widget.EditText newSurePasswordEt;
    public final android.widget.TextView newSurePasswordTv;
    public final android.widget.EditText oldPasswordEt;
    public final android.widget.TextView oldPasswordTv;

    /**
     * The order runs new, repeated new, then old, with each label before its input. It does not
     * follow the field order, so a subclass must pass views exactly this way.
     */
    protected ChangePasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView newPasswordTv, android.widget.EditText newPasswordEt
        , android.widget.TextView newSurePasswordTv, android.widget.EditText newSurePasswordEt
        , android.widget.TextView oldPasswordTv, android.widget.EditText oldPasswordEt
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding titlebarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newPasswordTv = newPasswordTv;
        this.newPasswordEt = newPasswordEt;
        this.newSurePasswordTv = newSurePasswordTv;
        this.newSurePasswordEt = newSurePasswordEt;
        this.oldPasswordTv = oldPasswordTv;
        this.oldPasswordEt = oldPasswordEt;
        this.titlebarLayout = titlebarLayout;
        // Links the title bar to this binding as a contained child.
        setContainedBinding(this.titlebarLayout);
    }
}
