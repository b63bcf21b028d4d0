/*
 * Holds the views of a title bar as final fields that the constructor sets once: a back button,
 * left text, a title, right text, a right button and the RelativeLayout root. The root itself is
 * exposed to callers as the public rootLayout.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class HomeTitleBarBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final TextView leftText;

  public final ImageButton rightButton;

  public final TextView rightText;

  public final RelativeLayout rootLayout;

  public final TextView titleText;

  /**
   * Parameters are stored in field order; which view fills each one is decided by the subclass.
   */
  protected HomeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView leftText, ImageButton rightButton, TextView rightText,
      RelativeLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.leftText = leftText;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
