/*
 * Declares the fifteen views of a search screen: back and voice ImageButtons, two ClearEditText
 * inputs each with a prompt RelativeLayout and a pair of icons, a BetterSpinner, an XRecyclerView
 * for results, a TextView, a ProgressBar and the searchRl container. Each field is set once in the
 * constructor. The parameters are declared in alphabetical field order, and the subclass maps
 * every slot to its parameter.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.ClearEditText;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the fifteen views of this search screen. There is no included layout, so the constructor
 * registers no child binding and only stores the views.
 */
public abstract class TeaVoiceActivityBinding extends ViewDataBinding {
  public final ImageButton backButton;

  /**
   * It sits at slot 7, right after depSearchPromptRl, depSearchIcon and depSearchIconHide at slots
   * 4, 5 and 6, which are its prompt and icons.
   */
  public final ClearEditText depSearchEt;

  public final ImageView depSearchIcon;

  public final ImageView depSearchIconHide;

  public final RelativeLayout depSearchPromptRl;

  public final TextView hideTv;

  public final ProgressBar progress;

  /**
   * It sits at slot 11, after its own prompt at 8 and its icons at 9 and 10, mirroring depSearchEt
   * four slots earlier.
   */
  public final ClearEditText searchEt;

  public final ImageView searchIcon;

  public final ImageView searchIconHide;

  public final RelativeLayout searchPromptRl;

  public final RelativeLayout searchRl;

  /**
   * A BetterSpinner from slot 3, between the back button at 2 and the dep-search views at 4 to 7.
   */
  public final BetterSpinner searchTypeSp;

  public final ImageButton voiceButton;

  /**
   * The results list comes from slot 13, so it sits after the voice button at 12 and before hideTv
   * and progress at 14 and 15.
   */
  public final XRecyclerView xrecyclerView;

  /**
   * The parameters follow field order, not slot order. The subclass maps each slot to its
   * parameter, so backButton comes from slot 2 and searchRl from slot 1.
   */
  protected TeaVoiceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ClearEditText depSearchEt, ImageView depSearchIcon,
      ImageView depSearchIconHide, RelativeLayout depSearchPromptRl, TextView hideTv,
      ProgressBar progress, ClearEditText searchEt, ImageView searchIcon,
      ImageView searchIconHide, RelativeLayout searchPromptRl, RelativeLayout searchRl,
      BetterSpinner searchTypeSp, ImageButton voiceButton, XRecyclerView xrecyclerView) {
    // Nothing here is a child binding, so the constructor only stores the fields and calls no
    // setContainedBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.depSearchEt = depSearchEt;
    this.depSearchIcon = depSearchIcon;
    this.depSearchIconHide = depSearchIconHide;
    this.depSearchPromptRl = depSearchPromptRl;
    this.hideTv = hideTv;
    this.progress = progress;
    this.searchEt = searchEt;
    this.searchIcon = searchIcon;
    this.searchIconHide = searchIconHide;
    this.searchPromptRl = searchPromptRl;
    this.searchRl = searchRl;
    this.searchTypeSp = searchTypeSp;
    this.voiceButton = voiceButton;
    this.xrecyclerView = xrecyclerView;
  }
}
