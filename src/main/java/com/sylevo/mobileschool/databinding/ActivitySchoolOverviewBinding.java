/*
 * Holds typed references to the school overview screen's views: a top image, a recycler list, a
 * news prompt row with its label, a tag flow layout, a progress bar and an included title bar.
 * ActivitySchoolOverviewBindingImpl supplies them. The constructor stores each one in a final
 * field and ties the title bar binding to this one.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.common.view.TagFlowLayout;

public abstract class ActivitySchoolOverviewBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View newsLabel;

  @NonNull
  public final RelativeLayout newsPromptLayout;

  @NonNull
  public final ImageView overviewTopImageButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final RecyclerView schoolOverviewRecycler;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  protected ActivitySchoolOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View newsLabel, RelativeLayout newsPromptLayout, ImageView overviewTopImageButton,
      ProgressBar progressBar, TagFlowLayout flowLayout, RecyclerView schoolOverviewRecycler,
      LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsLabel = newsLabel;
    this.newsPromptLayout = newsPromptLayout;
    this.overviewTopImageButton = overviewTopImageButton;
    this.progressBar = progressBar;
    this.flowLayout = flowLayout;
    this.schoolOverviewRecycler = schoolOverviewRecycler;
    this.titleBar = titleBar;
    // Without this link, the title bar binding would schedule its own rebinds apart from this one.
    setContainedBinding(this.titleBar);
  }
}
