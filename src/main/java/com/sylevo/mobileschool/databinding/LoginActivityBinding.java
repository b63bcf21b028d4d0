/*
 * Exposes the login screen's views as public final fields. The included title bar appears as its
 * own binding object rather than as a view, so callers reach the title bar's views through it.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class LoginActivityBinding extends ViewDataBinding {
    public final CheckBox autoLoginCheckBox;
    public final ProgressBar loadProgressBar;
    public final Button loginButton;
    public final ImageView dividerView;
    public final ImageButton settingIpButton;
    /**
     * A whole child binding, not a view; its fields give the title bar's buttons and text views.
     */
    public final LayoutTitlebarBinding titleBarBinding;
    public final CheckBox rememberPwdCheckBox;
    public final EditText passwordEditText;
    public final EditText usernameEditText;

    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox autoLoginCheckBox
        , ProgressBar loadProgressBar
        , Button loginButton
        , ImageView dividerView
        , ImageButton settingIpButton
        , LayoutTitlebarBinding titleBarBinding
        , CheckBox rememberPwdCheckBox
        , EditText passwordEditText
        , EditText usernameEditText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoLoginCheckBox = autoLoginCheckBox;
        this.loadProgressBar = loadProgressBar;
        this.loginButton = loginButton;
        this.dividerView = dividerView;
        this.settingIpButton = settingIpButton;
        this.titleBarBinding = titleBarBinding;
        // Registers the title bar binding as contained in this one, so the library routes the
        // child's rebind requests through this binding. It must run after the field is set,
        // because it needs the child object.
        this.setContainedBinding(this.titleBarBinding);
        this.rememberPwdCheckBox = rememberPwdCheckBox;
        this.passwordEditText = passwordEditText;
        this.usernameEditText = usernameEditText;
    }
}
