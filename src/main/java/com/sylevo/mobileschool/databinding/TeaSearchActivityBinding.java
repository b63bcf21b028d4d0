/*
 * Declares the views of a searched teacher's archive menu: the included title-bar binding, an
 * AvatarImageView and ten RelativeLayout rows, from phoneLayout through minePjinfoLayout. The
 * constructor stores each argument once. It registers the title bar as a contained binding
 * straight after storing it, so the child is tied to this binding before the rows are set. Code
 * that opens an archive part reaches its row through these fields rather than by id lookup.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylevo.mobileschool.common.view.AvatarImageView;

/**
 * Holds the views of tea_search_activity.xml: a searched teacher's archive menu: the title bar
 * include, the avatar and one row per archive part.
 */
public abstract class TeaSearchActivityBinding extends ViewDataBinding {
    /**
     * Holds a child binding, not a view, and that binding owns the title bar's own views.
     */
    public final LayoutTitlebarBinding titlebarBinding;
    /**
     * The only field typed to a custom view, AvatarImageView, and the subclass reads it from slot
     * 2.
     */
    public final AvatarImageView peoAvatarIv;
    /**
     * The ten row fields are filled from slots 3 to 12 in declaration order, so phoneLayout is
     * slot 3 and minePjinfoLayout is slot 12.
     */
    public final RelativeLayout phoneLayout;
    public final RelativeLayout mineFamilyLayout;
    public final RelativeLayout mineLearnLayout;
    public final RelativeLayout mineTrainingLayout;
    public final RelativeLayout mineHonorLayout;
    public final RelativeLayout minePaperLayout;
    public final RelativeLayout mineTeacherLayout;
    public final RelativeLayout mineProfessionalLayout;
    public final RelativeLayout mineSkinfoLayout;
    public final RelativeLayout minePjinfoLayout;

    protected TeaSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutTitlebarBinding titlebarBinding
        , AvatarImageView peoAvatarIv
        , RelativeLayout phoneLayout
        , RelativeLayout mineFamilyLayout
        , RelativeLayout mineLearnLayout
        , RelativeLayout mineTrainingLayout
        , RelativeLayout mineHonorLayout
        , RelativeLayout minePaperLayout
        , RelativeLayout mineTeacherLayout
        , RelativeLayout mineProfessionalLayout
        , RelativeLayout mineSkinfoLayout
        , RelativeLayout minePjinfoLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebarBinding = titlebarBinding;
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.titlebarBinding);
        this.peoAvatarIv = peoAvatarIv;
        this.phoneLayout = phoneLayout;
        this.mineFamilyLayout = mineFamilyLayout;
        this.mineLearnLayout = mineLearnLayout;
        this.mineTrainingLayout = mineTrainingLayout;
        this.mineHonorLayout = mineHonorLayout;
        this.minePaperLayout = minePaperLayout;
        this.mineTeacherLayout = mineTeacherLayout;
        this.mineProfessionalLayout = mineProfessionalLayout;
        this.mineSkinfoLayout = mineSkinfoLayout;
        this.minePjinfoLayout = minePjinfoLayout;
    }
}
