/*
 * Holds typed references to the school scenery screen: three tab text views, a gray line view and
 * a bottom line view, a coordinator layout, a view pager and an included title bar.
 * ActivitySchoolSceneryBindingImpl supplies the views. The constructor stores them in final fields
 * and attaches the title bar binding as a child.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public abstract class ActivitySchoolSceneryBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final View grayLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView categoryTab;

  @NonNull
  public final TextView latestTab;

  @NonNull
  public final TextView mineTab;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  protected ActivitySchoolSceneryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout contentLayout, View grayLine, View bottomLine, TextView categoryTab,
      TextView latestTab, TextView mineTab, ViewPager viewPager, LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.grayLine = grayLine;
    this.bottomLine = bottomLine;
    this.categoryTab = categoryTab;
    this.latestTab = latestTab;
    this.mineTab = mineTab;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
    // Attaches the title bar binding so its rebind requests pass through this binding.
    setContainedBinding(this.titleBar);
  }
}
