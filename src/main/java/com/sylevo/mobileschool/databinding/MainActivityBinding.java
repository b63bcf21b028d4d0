/*
 * Exposes the main screen's views as public final fields: a custom radio group, four custom radio
 * buttons, a divider view, and a custom view pager. The included home title bar is exposed as its
 * own binding object.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.common.view.CustomViewPager;
import com.sylevo.mobileschool.common.widget.WechatRadioButton;
import com.sylevo.mobileschool.common.widget.WechatRadioGroup;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final View tabBarDivider;
    /**
     * A child binding rather than a view; the title bar's own views are reached through it.
     */
    public final HomeTitleBarBinding titleBarBinding;
    public final WechatRadioButton applicationRadioButton;
    public final WechatRadioButton homeRadioButton;
    public final WechatRadioButton messageRadioButton;
    public final WechatRadioButton mineRadioButton;
    public final WechatRadioGroup tabRadioGroup;
    public final CustomViewPager viewPager;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View tabBarDivider
        , HomeTitleBarBinding titleBarBinding
        , WechatRadioButton applicationRadioButton
        , WechatRadioButton homeRadioButton
        , WechatRadioButton messageRadioButton
        , WechatRadioButton mineRadioButton
        , WechatRadioGroup tabRadioGroup
        , CustomViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBarDivider = tabBarDivider;
        this.titleBarBinding = titleBarBinding;
        // Registers the title bar as a contained binding right after the field is set, so the
        // library forwards the child's rebind requests to this binding.
        this.setContainedBinding(this.titleBarBinding);
        this.applicationRadioButton = applicationRadioButton;
        this.homeRadioButton = homeRadioButton;
        this.messageRadioButton = messageRadioButton;
        this.mineRadioButton = mineRadioButton;
        this.tabRadioGroup = tabRadioGroup;
        this.viewPager = viewPager;
    }
}
