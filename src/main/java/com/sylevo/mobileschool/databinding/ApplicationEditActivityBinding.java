/*
 * Holds typed references to the application edit screen: a draggable grid, a progress bar and an
 * included title bar. ApplicationEditActivityBindingImpl passes them in, and the constructor
 * stores them and links the title bar binding as a child of this one.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

import com.sylevo.mobileschool.common.view.DraggableGridView;

public abstract class ApplicationEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final DraggableGridView dragGridView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  protected ApplicationEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DraggableGridView dragGridView, ProgressBar progressBar,
      LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragGridView = dragGridView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
  }
}
