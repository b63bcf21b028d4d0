/*
 * Holds typed references to each view that the add-scenery layout exposes: the description field,
 * the image grid, the location and category rows with their icons and texts, a progress bar and an
 * embedded title bar. ActivityAddSceneryBindingImpl finds these views and passes them to the
 * constructor, which stores each one in a final field. Callers then read the fields instead of
 * looking views up by id.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.NoScrollGridView;

public abstract class ActivityAddSceneryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final EditText descEditText;

  @NonNull
  public final ImageView leftCategoryIcon;

  @NonNull
  public final ImageView leftLocationIcon;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final NoScrollGridView noScrollGridView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding for the included title bar, not a plain view.
   */
  @NonNull
  public final LayoutTitlebarBinding titleBar;

  protected ActivityAddSceneryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout categoryLayout, TextView categoryText, EditText descEditText,
      ImageView leftCategoryIcon, ImageView leftLocationIcon, RelativeLayout locationLayout,
      TextView locationText, NoScrollGridView noScrollGridView, ProgressBar progressBar,
      LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLayout = categoryLayout;
    this.categoryText = categoryText;
    this.descEditText = descEditText;
    this.leftCategoryIcon = leftCategoryIcon;
    this.leftLocationIcon = leftLocationIcon;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.noScrollGridView = noScrollGridView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    // Makes this binding the title bar's container, so rebind requests from the title bar are
    // routed through this binding.
    setContainedBinding(this.titleBar);
  }
}
