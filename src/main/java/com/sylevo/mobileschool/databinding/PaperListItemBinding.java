/*
 * Exposes the views of a paper list item: seven TextViews and three RelativeLayout rows, as public
 * final fields. The constructor hands the component, root and local field count to
 * ViewDataBinding. It then stores each view that a subclass pulls out of the mapped layout. The
 * layout has no include, so there is no contained binding to register.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class PaperListItemBinding extends ViewDataBinding {
 // views
    public final android.widget.TextView awardWinningLevelTv;
    /**
     * Each Rl field has a Tv partner with the same prefix (getTime, ratingCertificate,
     * unitsIssued); the subclass takes each Tv from the slot right after its Rl.
     */
    public final android.widget.RelativeLayout getTimeRl;
    public final android.widget.TextView getTimeTv;
    public final android.widget.TextView paperTitleTv;
    public final android.widget.TextView publicTimeTv;
    public final android.widget.TextView publishedJournalsTv;
    public final android.widget.RelativeLayout ratingCertificateRl;
    public final android.widget.TextView ratingCertificateTv;
    public final android.widget.RelativeLayout unitsIssuedRl;
    public final android.widget.TextView unitsIssuedTv;

    protected PaperListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView awardWinningLevelTv
        , android.widget.RelativeLayout getTimeRl
        , android.widget.TextView getTimeTv
        , android.widget.TextView paperTitleTv
        , android.widget.TextView publicTimeTv
        , android.widget.TextView publishedJournalsTv
        , android.widget.RelativeLayout ratingCertificateRl
        , android.widget.TextView ratingCertificateTv
        , android.widget.RelativeLayout unitsIssuedRl
        , android.widget.TextView unitsIssuedTv
        ) {
        // The base class must be set up before the fields are assigned, since Java requires super
        // first.
        super(bindingComponent, root, localFieldCount);
        this.awardWinningLevelTv = awardWinningLevelTv;
        this.getTimeRl = getTimeRl;
        this.getTimeTv = getTimeTv;
        this.paperTitleTv = paperTitleTv;
        this.publicTimeTv = publicTimeTv;
        this.publishedJournalsTv = publishedJournalsTv;
        this.ratingCertificateRl = ratingCertificateRl;
        this.ratingCertificateTv = ratingCertificateTv;
        this.unitsIssuedRl = unitsIssuedRl;
        this.unitsIssuedTv = unitsIssuedTv;
    }
}
