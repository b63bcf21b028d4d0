/*
 * Abstract binding that holds the views of a layout as public final fields: nine RelativeLayouts,
 * eight ImageViews, two TextViews, one AvatarImageView and one LinearLayout, plus an included
 * title bar binding. Its subclass finds the views and passes them up in constructor order. The
 * class declares no data variable and no setter, so it binds no values itself.
 */
package com.sylevo.mobileschool.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.AvatarImageView;

public abstract class StuSearchActivityBinding extends android.databinding.ViewDataBinding {
    public final RelativeLayout applicationRl;
    public final ImageView mineCfIv;
    public final RelativeLayout mineCfRl;
    public final ImageView mineCjIv;
    public final RelativeLayout mineCjRl;
    public final ImageView mineJlIv;
    public final RelativeLayout mineJlRl;
    public final ImageView mineParentIv;
    public final RelativeLayout mineParentRl;
    public final ImageView mineQjIv;
    public final RelativeLayout mineQjRl;
    public final ImageView mineZsIv;
    public final RelativeLayout mineZsRl;
    public final TextView newsContent;
    public final TextView newsTitle;
    /**
     * Declared as AvatarImageView, so the subclass's cast to this type fails if the layout holds
     * another view class at that spot.
     */
    public final AvatarImageView peoAvatarIv;
    public final RelativeLayout phoneRl;
    public final ImageView setupBaseIv;
    public final ImageView setupPhoneIv;
    public final LinearLayout stuInfoLl;
    public final RelativeLayout stuPhoneRl;
    /**
     * Binding of the included title bar layout, registered below as a child of this binding.
     */
    public final LayoutTitlebarBinding titlebar;
    /**
     * Argument order must match the subclass's casts one for one: the 21 views come first and the
     * title bar binding comes last.
     */
    protected StuSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout applicationRl, ImageView mineCfIv, RelativeLayout mineCfRl, ImageView mineCjIv
        , RelativeLayout mineCjRl, ImageView mineJlIv, RelativeLayout mineJlRl, ImageView mineParentIv
        , RelativeLayout mineParentRl, ImageView mineQjIv, RelativeLayout mineQjRl, ImageView mineZsIv
        , RelativeLayout mineZsRl, TextView newsContent, TextView newsTitle, AvatarImageView peoAvatarIv
        , RelativeLayout phoneRl, ImageView setupBaseIv, ImageView setupPhoneIv, LinearLayout stuInfoLl
        , RelativeLayout stuPhoneRl, LayoutTitlebarBinding titlebar) {
        // The local field count comes from the subclass, which passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.applicationRl = applicationRl;
        this.mineCfIv = mineCfIv;
        this.mineCfRl = mineCfRl;
        this.mineCjIv = mineCjIv;
        this.mineCjRl = mineCjRl;
        this.mineJlIv = mineJlIv;
        this.mineJlRl = mineJlRl;
        this.mineParentIv = mineParentIv;
        this.mineParentRl = mineParentRl;
        this.mineQjIv = mineQjIv;
        this.mineQjRl = mineQjRl;
        this.mineZsIv = mineZsIv;
        this.mineZsRl = mineZsRl;
        this.newsContent = newsContent;
        this.newsTitle = newsTitle;
        this.peoAvatarIv = peoAvatarIv;
        this.phoneRl = phoneRl;
        this.setupBaseIv = setupBaseIv;
        this.setupPhoneIv = setupPhoneIv;
        this.stuInfoLl = stuInfoLl;
        this.stuPhoneRl = stuPhoneRl;
        this.titlebar = titlebar;
        // Makes the title bar a child binding, so it is rebound along with this one.
        setContainedBinding(this.titlebar);
    }
}
