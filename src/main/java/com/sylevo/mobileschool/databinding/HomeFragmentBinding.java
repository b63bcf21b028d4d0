/*
 * Holds the views of a home screen layout as final fields that the constructor sets once: a logo,
 * a search button, a news list, a scroll view, a title bar and its title. The class declares no
 * data variable, so callers use the fields directly.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.GradationScrollView;
import com.sylevo.mobileschool.common.view.NoScrollListview;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final ImageButton searchButton;

  public final NoScrollListview newsList;

  public final GradationScrollView scrollView;

  public final RelativeLayout titleBarLayout;

  public final TextView titleText;

  /**
   * Parameters arrive in field order; the subclass maps each one to its slot in the bindings
   * array.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ImageButton searchButton, NoScrollListview newsList,
      GradationScrollView scrollView, RelativeLayout titleBarLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.searchButton = searchButton;
    this.newsList = newsList;
    this.scrollView = scrollView;
    this.titleBarLayout = titleBarLayout;
    this.titleText = titleText;
  }
}
