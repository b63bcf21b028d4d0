/*
 * Holds typed references for a recycler-list screen: an XRecyclerView, an image view, a progress
 * bar and an included title bar. The constructor stores each one in a final field and links the
 * title bar binding as a child of this one.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class BaseMainRecyclerviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hideImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  @NonNull
  public final XRecyclerView recyclerView;

  protected BaseMainRecyclerviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView hideImageView, ProgressBar progressBar,
      LayoutTitlebarBinding titleBar, XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideImageView = hideImageView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    // Linking happens before recyclerView is assigned, which has no effect on the outcome since
    // the link touches only the title bar.
    setContainedBinding(this.titleBar);
    this.recyclerView = recyclerView;
  }
}
