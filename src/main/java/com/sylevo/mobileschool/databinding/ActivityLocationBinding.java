/*
 * Holds typed references to the location screen's views: a search field, an XRecyclerView list, a
 * progress bar and an included title bar. ActivityLocationBindingImpl passes them in, and they are
 * kept in final fields.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

import com.sylevo.mobileschool.common.view.ClearEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  @NonNull
  public final XRecyclerView recyclerView;

  protected ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ClearEditText searchEditText, LayoutTitlebarBinding titleBar,
      XRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.titleBar = titleBar;
    // Registers the title bar binding as a child so its rebinds go through this binding. Its order
    // relative to the recyclerView assignment does not matter.
    setContainedBinding(this.titleBar);
    this.recyclerView = recyclerView;
  }
}
