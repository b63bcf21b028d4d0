/*
 * Abstract holder for a material-application fragment's views: a header layout, three text views
 * and a recycler. It also holds one bound RepairDetailResponse variable. A subclass supplies the
 * views through the constructor and implements setRepairDetail to store the variable and trigger
 * binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;

public abstract class FragmentMaterApplyBinding extends ViewDataBinding {
    /**
     * The bound variable; it is only written through setRepairDetail in a subclass.
     */
    protected RepairDetailResponse mRepairDetail;
    public final android.widget.LinearLayout headLayout;
    public final android.widget.TextView matPrintTypeTv;
    public final android.widget.TextView matTitleTv;
    public final android.widget.TextView matTypeTv;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

    /**
     * No nested layout is passed, so no contained binding is registered.
     */
    protected FragmentMaterApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headLayout, android.widget.TextView matPrintTypeTv
        , android.widget.TextView matTitleTv, android.widget.TextView matTypeTv
        , com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headLayout = headLayout;
        this.matPrintTypeTv = matPrintTypeTv;
        this.matTitleTv = matTitleTv;
        this.matTypeTv = matTypeTv;
        this.recyclerView = recyclerView;
    }
    /**
     * Each subclass decides how a new detail value reaches the views.
     */
    public abstract void setRepairDetail(RepairDetailResponse repairDetail);
}
