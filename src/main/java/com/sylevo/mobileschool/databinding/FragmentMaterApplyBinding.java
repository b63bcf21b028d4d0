package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;

/**
 * Unlike the other layouts, this one carries a variable: mRepairDetail, set through the abstract
 * setRepairDetail.
 */
public abstract class FragmentMaterApplyBinding extends ViewDataBinding {
    protected RepairDetailResponse mRepairDetail;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView firstTv;
    public final android.widget.TextView secondTv;
    public final android.widget.TextView thirdTv;
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

    /**
     * No include is passed in, so there is nothing to link with setContainedBinding.
     */
    protected FragmentMaterApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout, android.widget.TextView firstTv
        , android.widget.TextView secondTv, android.widget.TextView thirdTv
        , com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstTv = firstTv;
        this.secondTv = secondTv;
        this.thirdTv = thirdTv;
        this.recyclerView = recyclerView;
    }
    public abstract void setRepairDetail(RepairDetailResponse RepairDetail);
}
