/*
 * Declares the views of a profile screen: app bar, collapsing toolbar layout, toolbar, avatar,
 * info rows, a content view and a progress bar. A generated subclass resolves each view from the
 * inflated layout and passes them in constructor order into final public fields, each set once.
 * There is no child binding, so this class only stores references and does no binding work of its
 * own.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.AvatarImageView;

/**
 * Holds the views of the profile layout: toolbar, app bar, avatar and info rows. It has no
 * included layout, so no child binding is registered.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    /**
     * AvatarImageView is the project's own view class and is only stored here.
     */
    public final AvatarImageView avatarImageView;
    public final RelativeLayout baseInfoLayout;
    public final TextView birthdayTextView;
    public final ImageView mineBaseRightImageView;
    /**
     * Typed only as View, so any subclass methods need a cast.
     */
    public final View mineContentsView;
    public final TextView numberTextView;
    public final TextView officeTextView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final TextView usernameTextView;

    /**
     * Twelve views in fixed order. Several are TextView, so a swapped argument compiles but shows
     * data in the wrong field.
     */
    protected MineFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, AvatarImageView avatarImageView, RelativeLayout baseInfoLayout, TextView birthdayTextView, ImageView mineBaseRightImageView, View mineContentsView, TextView numberTextView, TextView officeTextView, ProgressBar progressBar, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView usernameTextView) {
        // localFieldCount is passed through unchanged. The subclass supplies 0.
        super(bindingComponent, root, localFieldCount);
        // Assignments follow the parameter order and do no null checks.
        this.appBarLayout = appBarLayout;
        this.avatarImageView = avatarImageView;
        this.baseInfoLayout = baseInfoLayout;
        this.birthdayTextView = birthdayTextView;
        this.mineBaseRightImageView = mineBaseRightImageView;
        this.mineContentsView = mineContentsView;
        this.numberTextView = numberTextView;
        this.officeTextView = officeTextView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.usernameTextView = usernameTextView;
    }
}
