/*
 * Declares the notice detail binding's typed view fields, which a generated subclass fills once by
 * casting slots of the array that ViewDataBinding.mapBindings builds from the inflated layout. The
 * constructor stores every view and only then registers the title bar binding as a child, since
 * setContainedBinding reads the titleBar field.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds the views of the notice detail layout. A subclass fills every field from the array built
 * by mapBindings, so each field is set once and never replaced.
 */
public abstract class NoticeDetailActivityBinding extends ViewDataBinding {
  public final ListView fileList;

  public final ProgressBar loadProgress;

  public final WebView newsContentWv;

  public final TextView newsLookCountTv;

  public final TextView newsOfficeTv;

  public final TextView newsTimeTv;

  public final TextView newsTitleTv;

  public final ScrollView scrollview;

  public final LayoutTitlebarBinding titleBar;

  /**
   * The view parameters arrive in the order the subclass casts them. _localFieldCount goes
   * straight to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected NoticeDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView fileList, ProgressBar loadProgress, WebView newsContentWv, TextView newsLookCountTv,
      TextView newsOfficeTv, TextView newsTimeTv, TextView newsTitleTv, ScrollView scrollview,
      LayoutTitlebarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
    this.loadProgress = loadProgress;
    this.newsContentWv = newsContentWv;
    this.newsLookCountTv = newsLookCountTv;
    this.newsOfficeTv = newsOfficeTv;
    this.newsTimeTv = newsTimeTv;
    this.newsTitleTv = newsTitleTv;
    this.scrollview = scrollview;
    this.titleBar = titleBar;
    // Registers the included title bar as a child binding so that it is rebound together with this
    // one.
    setContainedBinding(this.titleBar);
  }
}
