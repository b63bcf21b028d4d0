/*
 * Declares the approval tab's spinner, reason field and approve button as final fields, set once
 * from the subclass's mapped array. There is no include to register.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylevo.mobileschool.repair.view.BetterSpinner;

/**
 * Holds the views of repairt_operate_fragment.xml: the repair approval tab: the repairer choice,
 * the check reason and the approve button.
 */
public abstract class RepairtOperateFragmentBinding extends ViewDataBinding {
    public final BetterSpinner printerSel;
    public final EditText checkReasonEt;
    public final Button repairApproveBtn;

    /**
     * The parameters take slots 1, 2 and 3 of the subclass array, in this order.
     */
    protected RepairtOperateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BetterSpinner printerSel
        , EditText checkReasonEt
        , Button repairApproveBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.printerSel = printerSel;
        this.checkReasonEt = checkReasonEt;
        this.repairApproveBtn = repairApproveBtn;
    }
}
