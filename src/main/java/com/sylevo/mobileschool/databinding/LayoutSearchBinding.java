/*
 * Holds the views of a search box as final fields that the constructor sets once: a ClearEditText,
 * a search icon, an input RelativeLayout and a clear RelativeLayout. The class is abstract and its
 * constructor protected, so a subclass must pass the views in; no data variable is declared.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.common.view.ClearEditText;

public abstract class LayoutSearchBinding extends ViewDataBinding {
  public final ClearEditText searchEdit;

  public final ImageView searchIcon;

  public final RelativeLayout inputLayout;

  public final RelativeLayout clearLayout;

  /**
   * Each view is stored unchanged, and _localFieldCount goes straight to the base class.
   */
  protected LayoutSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText searchEdit, ImageView searchIcon, RelativeLayout inputLayout,
      RelativeLayout clearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.inputLayout = inputLayout;
    this.clearLayout = clearLayout;
  }
}
