/*
 * Holds the views of the home screen's header block: a Banner in its container, an app module area
 * in a HomeScrollLayout, a navigation row, a news prompt with its label, a title bar with a logo
 * and a search button, and two progress bars. A subclass passes each view to the protected
 * constructor, which stores it once in a final field. Callers reach the views through those
 * fields, since no data variable is declared.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.common.view.HomeScrollLayout;
import com.sylevo.mobileschool.common.widget.Banner;

public abstract class HomeFragmentHeadviewBinding extends ViewDataBinding {
  public final Banner banner;

  public final FrameLayout bannerContainer;

  public final LinearLayout appLayout;

  public final ImageButton searchButton;

  public final ImageView logoImage;

  public final ProgressBar loadProgress;

  public final ProgressBar loadProgressSpinner;

  public final LinearLayout navigateLayout;

  /**
   * Typed as a plain View, so callers must cast it to use a subclass's methods.
   */
  public final View newsLabel;

  public final RelativeLayout newsPromptLayout;

  public final HomeScrollLayout appModuleScroll;

  public final RelativeLayout titleBarLayout;

  /**
   * Parameter order matches the field order, not the layout order.
   */
  protected HomeFragmentHeadviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, FrameLayout bannerContainer, LinearLayout appLayout,
      ImageButton searchButton, ImageView logoImage, ProgressBar loadProgress,
      ProgressBar loadProgressSpinner, LinearLayout navigateLayout, View newsLabel,
      RelativeLayout newsPromptLayout, HomeScrollLayout appModuleScroll,
      RelativeLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.appLayout = appLayout;
    this.searchButton = searchButton;
    this.logoImage = logoImage;
    this.loadProgress = loadProgress;
    this.loadProgressSpinner = loadProgressSpinner;
    this.navigateLayout = navigateLayout;
    this.newsLabel = newsLabel;
    this.newsPromptLayout = newsPromptLayout;
    this.appModuleScroll = appModuleScroll;
    this.titleBarLayout = titleBarLayout;
  }
}
