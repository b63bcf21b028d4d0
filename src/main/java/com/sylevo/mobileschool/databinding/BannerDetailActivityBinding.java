/*
 * Holds typed references to the banner detail screen: two progress bars, a WebView and an included
 * title bar. BannerDetailActivityBindingImpl passes them in, they are kept in final fields, and
 * the title bar binding is linked as a child.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public abstract class BannerDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadProgress;

  /**
   * In the subclass, myProgressBar comes from slot 3 and loadProgress from slot 4.
   */
  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LayoutTitlebarBinding titleBar;

  protected BannerDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadProgress, ProgressBar myProgressBar, WebView webView,
      LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadProgress = loadProgress;
    this.myProgressBar = myProgressBar;
    this.webView = webView;
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
  }
}
