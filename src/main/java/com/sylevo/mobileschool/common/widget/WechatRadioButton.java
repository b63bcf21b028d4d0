/*
 * Makes a RadioButton that removes its button drawable and centres its content in every
 * constructor; the one- and two-argument constructors both lead to the three-argument one.
 */
package com.sylevo.mobileschool.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One tab of the main tab bar: icon above its label, without the radio circle; the checked tab is
 * shown by its checked-state icon and text colour from the layout.
 */
public class WechatRadioButton extends RadioButton {

    public WechatRadioButton(Context context) {
        this(context, null);
    }

    public WechatRadioButton(Context context, AttributeSet attrs) {
        // Uses the same default style attribute RadioButton uses, so theme styling still applies.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public WechatRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setButtonDrawable(null);
        setGravity(android.view.Gravity.CENTER);
    }
}
