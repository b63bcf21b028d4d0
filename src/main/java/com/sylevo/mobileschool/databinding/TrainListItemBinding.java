/*
 * Abstract holder for the twelve views of one training list row. A binding implementation fills it
 * through the protected constructor, and callers read the views through the final public fields.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of train_list_item.xml: one training record: title, time, place, fee, content,
 * and the rows of certificate time, rating and issuing unit.
 */
public abstract class TrainListItemBinding extends ViewDataBinding {
    /**
     * Each RelativeLayout field is the container of a row whose text sits in the matching TextView
     * field. A row's visibility can therefore be set on its own, apart from its text.
     */
    public final RelativeLayout getTimeRl;
    public final TextView getTimeTv;
    public final RelativeLayout ratingCertificateRl;
    public final TextView ratingCertificateTv;
    public final TextView trainContentTv;
    public final TextView trainContentsTv;
    public final TextView trainLocationTv;
    public final TextView trainMoneyTv;
    public final TextView trainTimeTv;
    public final TextView trainTitleTv;
    public final RelativeLayout unitsIssuedRl;
    public final TextView unitsIssuedTv;

    protected TrainListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout getTimeRl
        , TextView getTimeTv
        , RelativeLayout ratingCertificateRl
        , TextView ratingCertificateTv
        , TextView trainContentTv
        , TextView trainContentsTv
        , TextView trainLocationTv
        , TextView trainMoneyTv
        , TextView trainTimeTv
        , TextView trainTitleTv
        , RelativeLayout unitsIssuedRl
        , TextView unitsIssuedTv
        ) {
        // The arguments are kept exactly as given. The order of the view parameters is the order
        // in which an implementation must pass them.
        super(_bindingComponent, _root, _localFieldCount);
        this.getTimeRl = getTimeRl;
        this.getTimeTv = getTimeTv;
        this.ratingCertificateRl = ratingCertificateRl;
        this.ratingCertificateTv = ratingCertificateTv;
        this.trainContentTv = trainContentTv;
        this.trainContentsTv = trainContentsTv;
        this.trainLocationTv = trainLocationTv;
        this.trainMoneyTv = trainMoneyTv;
        this.trainTimeTv = trainTimeTv;
        this.trainTitleTv = trainTitleTv;
        this.unitsIssuedRl = unitsIssuedRl;
        this.unitsIssuedTv = unitsIssuedTv;
    }
}
