/*
 * Declares the views of a tag detail screen: a loading ProgressBar, a WebView for the body, four
 * TextViews for title, time, office and look count, and an included title-bar binding. Each field
 * is fixed once in the constructor. The title bar is registered as a contained binding so that its
 * rebinds go through this binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of the school tag detail layout. Each field is set once from the mapped views
 * array.
 */
public abstract class SchooloverviewTagDetailActivityBinding extends ViewDataBinding {
  public final ProgressBar loadProgress;

  public final WebView newsContentWv;

  public final TextView newsLookCountTv;

  public final TextView newsOfficeTv;

  public final TextView newsTimeTv;

  public final TextView newsTitleTv;

  /**
   * Unlike the other fields this holds a binding, not a view, and its own views are reached
   * through it.
   */
  public final LayoutTitlebarBinding titleBar;

  protected SchooloverviewTagDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadProgress, WebView newsContentWv, TextView newsLookCountTv,
      TextView newsOfficeTv, TextView newsTimeTv, TextView newsTitleTv, LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadProgress = loadProgress;
    this.newsContentWv = newsContentWv;
    this.newsLookCountTv = newsLookCountTv;
    this.newsOfficeTv = newsOfficeTv;
    this.newsTimeTv = newsTimeTv;
    this.newsTitleTv = newsTitleTv;
    this.titleBar = titleBar;
    // Registers the title bar as a child binding so that it is rebound along with this one.
    setContainedBinding(this.titleBar);
  }
}
