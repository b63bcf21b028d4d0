/*
 * Declares the view fields of a gallery bottom panel and the protected GalleryBean slot that
 * setGallery fills. Because the class is abstract and its constructor protected, a subclass must
 * hand the views in, and the constructor stores each one once in a final field. Callers then reach
 * the views directly through these fields. The single abstract setter is the only way the bean
 * enters, and the subclass decides how it reaches the views.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.communication.model.GalleryBean;

public abstract class GalleryBottomBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView collectionIcon;

  public final LinearLayout collectionLayout;

  public final TextView collectionText;

  public final TextView descriptionText;

  public final TextView likeCountText;

  public final TextView positionText;

  public final ImageView praiseIcon;

  public final LinearLayout praiseLayout;

  public final ProgressBar progressBar;

  public final RelativeLayout textLayout;

  /**
   * Held here so a subclass can read it while binding; it is set only through setGallery.
   */
  protected GalleryBean mGallery;

  protected GalleryBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView collectionIcon, LinearLayout collectionLayout,
      TextView collectionText, TextView descriptionText, TextView likeCountText,
      TextView positionText, ImageView praiseIcon, LinearLayout praiseLayout,
      ProgressBar progressBar, RelativeLayout textLayout) {
    // _localFieldCount goes to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.collectionIcon = collectionIcon;
    this.collectionLayout = collectionLayout;
    this.collectionText = collectionText;
    this.descriptionText = descriptionText;
    this.likeCountText = likeCountText;
    this.positionText = positionText;
    this.praiseIcon = praiseIcon;
    this.praiseLayout = praiseLayout;
    this.progressBar = progressBar;
    this.textLayout = textLayout;
  }

  /**
   * Implementations store the bean and schedule a rebind of the views that depend on it.
   */
  public abstract void setGallery(GalleryBean gallery);
}
