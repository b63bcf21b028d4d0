/*
 * Holds the views of an input bar as final fields that the constructor sets once: a question check
 * box, a content edit field and a send icon inside a LinearLayout root. The root is exposed as
 * rootLayout, and no data variable is declared.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class LayoutEditviewBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final CheckBox questionCheckBox;

  public final EditText contentEdit;

  public final ImageView sendIcon;

  /**
   * Parameters are stored in field order, starting with the root.
   */
  protected LayoutEditviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, CheckBox questionCheckBox, EditText contentEdit,
      ImageView sendIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.questionCheckBox = questionCheckBox;
    this.contentEdit = contentEdit;
    this.sendIcon = sendIcon;
  }
}
