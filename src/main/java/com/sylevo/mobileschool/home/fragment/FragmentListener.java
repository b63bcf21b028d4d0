package com.sylevo.mobileschool.home.fragment;

/**
 * 主页面各个Tab页回调宿主Activity
 */
public interface FragmentListener {
    /**
     * 第position个Tab页显示或需要刷新
     */
    void onPositionSelected(int position);
}
