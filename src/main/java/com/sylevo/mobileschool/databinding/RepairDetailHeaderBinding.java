/*
 * Declares the repair order header's root LinearLayout and its eleven child views as final fields,
 * filled once by the subclass in slot order. The header has no include, so unlike the screen
 * bindings it registers no contained binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.common.view.NoScrollGridView;

/**
 * Holds the views of repair_detail_header.xml: the header of a repair order: its type, title,
 * contact, times, reason, remark and pictures.
 */
public abstract class RepairDetailHeaderBinding extends ViewDataBinding {
    /**
     * Receives slot 0, which is the root view itself.
     */
    public final LinearLayout headLl;
    public final TextView matTypeTv;
    public final TextView matPrintTypeTv;
    public final TextView matTitleTv;
    public final TextView phoneTv;
    public final TextView placeTv;
    public final TextView brokeTimeTv;
    public final TextView uploadTimeTv;
    public final TextView repairTimeTv;
    public final TextView repairReasonTv;
    public final TextView repairMarkTv;
    public final NoScrollGridView noScrollGridView;

    /**
     * Ten of the twelve parameters are TextView, so swapping two of them here or in the subclass
     * casts still compiles and runs but shows each text in the wrong view. Keep the order equal to
     * slots 0 to 11.
     */
    protected RepairDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headLl
        , TextView matTypeTv
        , TextView matPrintTypeTv
        , TextView matTitleTv
        , TextView phoneTv
        , TextView placeTv
        , TextView brokeTimeTv
        , TextView uploadTimeTv
        , TextView repairTimeTv
        , TextView repairReasonTv
        , TextView repairMarkTv
        , NoScrollGridView noScrollGridView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headLl = headLl;
        this.matTypeTv = matTypeTv;
        this.matPrintTypeTv = matPrintTypeTv;
        this.matTitleTv = matTitleTv;
        this.phoneTv = phoneTv;
        this.placeTv = placeTv;
        this.brokeTimeTv = brokeTimeTv;
        this.uploadTimeTv = uploadTimeTv;
        this.repairTimeTv = repairTimeTv;
        this.repairReasonTv = repairReasonTv;
        this.repairMarkTv = repairMarkTv;
        this.noScrollGridView = noScrollGridView;
    }
}
