/*
 * Abstract adapter that supplies an item count, the items and one view per position for a
 * FlowLayout, and keeps a set of checked positions for callers.
 */
package com.sylevo.mobileschool.home.schooloverview;

import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {

  private OnDataChangedListener onDataChangedListener;
  private HashSet<Integer> checkedPositions = new HashSet<>();
  private List<T> data;

  public TagAdapter(List<T> data){
    this.data = data;
  }

  public void setOnDataChangedListener(OnDataChangedListener listener){
    onDataChangedListener = listener;
  }

  /**
   * Returns the live set itself, so callers add and remove positions in it directly.
   */
  public HashSet<Integer> getCheckedPositions() {
    return checkedPositions;
  }

  /**
   * A null list counts as empty here, but getItem still indexes the list directly.
   */
  public int getCount(){
    return data == null ? 0 : data.size();
  }

  public T getItem(int position){
    return data.get(position);
  }

  public abstract View getView(FlowLayout parent, int position, T t);

  public interface OnDataChangedListener{

  }
}
