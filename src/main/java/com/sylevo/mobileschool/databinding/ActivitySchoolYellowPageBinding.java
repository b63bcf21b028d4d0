/*
 * Holds typed references to the yellow page screen. It has a browsing section with a page-stack
 * navigation flow layout and a list, and a search section with a cancel text, a search field, a
 * header text and a results list. No title bar field is exposed; the included title bar is kept
 * privately by ActivitySchoolYellowPageBindingImpl.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.ClearEditText;
import com.sylevo.mobileschool.home.schooloverview.FlowLayout;

public abstract class ActivitySchoolYellowPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout glanceLayout;

  @NonNull
  public final RecyclerView glanceList;

  /**
   * Uses the FlowLayout class from the schooloverview package.
   */
  @NonNull
  public final FlowLayout pageStackNav;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchHeadText;

  protected ActivitySchoolYellowPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout glanceLayout, RecyclerView glanceList,
      FlowLayout pageStackNav, TextView searchCancel, ClearEditText searchEditText,
      LinearLayout searchLayout, RecyclerView searchList, TextView searchHeadText) {
    // Only stores the views; with no nested binding here, nothing is registered as a contained
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.glanceLayout = glanceLayout;
    this.glanceList = glanceList;
    this.pageStackNav = pageStackNav;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.searchList = searchList;
    this.searchHeadText = searchHeadText;
  }
}
