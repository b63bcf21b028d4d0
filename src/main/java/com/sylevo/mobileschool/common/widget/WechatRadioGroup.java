/*
 * Adds no behaviour of its own: both constructors only forward to RadioGroup, so all checking
 * logic, including one checked child at a time, comes from RadioGroup.
 */
package com.sylevo.mobileschool.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Tab bar of the main screen: a RadioGroup of WechatRadioButtons, one per tab. The tab is chosen
 * with check(id) and followed with setOnCheckedChangeListener.
 */
public class WechatRadioGroup extends RadioGroup {

    public WechatRadioGroup(Context context) {
        super(context);
    }

    public WechatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
