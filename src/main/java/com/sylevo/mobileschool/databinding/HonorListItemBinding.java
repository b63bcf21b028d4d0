/*
 * Holds the views of one honor list row as final fields that the constructor sets once. The row
 * has a title, a category, training contents, an issuing institution, and a winning level and
 * time. It also has three RelativeLayout rows for get time, rating and issuing units, each with
 * its own text. No data variable is declared, so callers fill the views through these fields.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class HonorListItemBinding extends ViewDataBinding {
  public final TextView institutionText;

  public final RelativeLayout getTimeLayout;

  public final TextView getTimeText;

  public final TextView categoryText;

  public final TextView titleText;

  public final RelativeLayout ratingLayout;

  public final TextView ratingText;

  public final TextView trainContentsText;

  public final RelativeLayout unitsIssuedLayout;

  public final TextView unitsIssuedText;

  public final TextView winningLevelText;

  public final TextView winningTimeText;

  /**
   * Parameters are stored in field order; the subclass decides which slot fills each one.
   */
  protected HonorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView institutionText, RelativeLayout getTimeLayout, TextView getTimeText,
      TextView categoryText, TextView titleText, RelativeLayout ratingLayout,
      TextView ratingText, TextView trainContentsText, RelativeLayout unitsIssuedLayout,
      TextView unitsIssuedText, TextView winningLevelText, TextView winningTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.institutionText = institutionText;
    this.getTimeLayout = getTimeLayout;
    this.getTimeText = getTimeText;
    this.categoryText = categoryText;
    this.titleText = titleText;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
    this.trainContentsText = trainContentsText;
    this.unitsIssuedLayout = unitsIssuedLayout;
    this.unitsIssuedText = unitsIssuedText;
    this.winningLevelText = winningLevelText;
    this.winningTimeText = winningTimeText;
  }
}
