/*
 * Makes a BaseQuickAdapter whose row holder is a new BaseAdapterHelper wrapped around each item
 * view, leaving everything else to BaseQuickAdapter and to subclasses.
 */
package com.sylevo.mobileschool.common.recyclerview;

import android.content.Context;
import android.view.View;

/**
 * BaseQuickAdapter whose holder is a plain BaseAdapterHelper.
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected BaseAdapterHelper createHelper(View itemView) {
        return new BaseAdapterHelper(itemView);
    }
}
