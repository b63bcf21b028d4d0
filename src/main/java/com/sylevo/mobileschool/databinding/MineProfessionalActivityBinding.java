/*
 * Exposes ten views of a layout as public final fields: three RelativeLayout rows and seven
 * TextViews. They are named in three groups, each a row layout with two text views, plus one title
 * text view. The abstract class is filled only through its protected constructor, which a subclass
 * calls with views already found in the inflated tree.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MineProfessionalActivityBinding extends ViewDataBinding {
    public final RelativeLayout getTimeLayout;
    public final TextView getTimeTextView;
    public final TextView getTimesTextView;
    public final RelativeLayout ratingCertificateLayout;
    public final TextView ratingCertificateTextView;
    public final TextView ratingCertificatesTextView;
    /**
     * The only text view outside the three prefixed groups.
     */
    public final TextView titleTextView;
    public final RelativeLayout unitsIssuedLayout;
    public final TextView unitsIssuedTextView;
    public final TextView unitsIssuedsTextView;

    protected MineProfessionalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout getTimeLayout
        , TextView getTimeTextView
        , TextView getTimesTextView
        , RelativeLayout ratingCertificateLayout
        , TextView ratingCertificateTextView
        , TextView ratingCertificatesTextView
        , TextView titleTextView
        , RelativeLayout unitsIssuedLayout
        , TextView unitsIssuedTextView
        , TextView unitsIssuedsTextView
        ) {
        // Parameters come in name order, so the ten views must be passed in exactly this sequence;
        // each final field is assigned once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.getTimeLayout = getTimeLayout;
        this.getTimeTextView = getTimeTextView;
        this.getTimesTextView = getTimesTextView;
        this.ratingCertificateLayout = ratingCertificateLayout;
        this.ratingCertificateTextView = ratingCertificateTextView;
        this.ratingCertificatesTextView = ratingCertificatesTextView;
        this.titleTextView = titleTextView;
        this.unitsIssuedLayout = unitsIssuedLayout;
        this.unitsIssuedTextView = unitsIssuedTextView;
        this.unitsIssuedsTextView = unitsIssuedsTextView;
    }
}
