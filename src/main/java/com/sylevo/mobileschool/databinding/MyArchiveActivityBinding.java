/*
 * Exposes the views of an archive screen: nine sections that each pair a RelativeLayout row with
 * an ImageView icon, a phone row with its icon, two LinearLayout groups, and an included title bar
 * binding. The constructor only stores what a subclass pulls out of the mapped layout. It then
 * registers the title bar with setContainedBinding, so the title bar is tied to this binding as
 * its parent. Field names drop the mine_ prefix of the layout ids: familyRl, for example, is
 * filled from mine_family_rl.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MyArchiveActivityBinding extends ViewDataBinding {
 // views
    public final android.widget.ImageView familyIv;
    public final android.widget.RelativeLayout familyRl;
    public final android.widget.ImageView honorIv;
    public final android.widget.RelativeLayout honorRl;
    public final android.widget.ImageView learnIv;
    public final android.widget.RelativeLayout learnRl;
    public final android.widget.ImageView paperIv;
    public final android.widget.RelativeLayout paperRl;
    public final android.widget.ImageView pjinfoIv;
    public final android.widget.RelativeLayout pjinfoRl;
    public final android.widget.ImageView professionalIv;
    public final android.widget.RelativeLayout professionalRl;
    public final android.widget.ImageView skinfoIv;
    public final android.widget.RelativeLayout skinfoRl;
    public final android.widget.ImageView teacherIv;
    public final android.widget.RelativeLayout teacherRl;
    public final android.widget.ImageView trainingIv;
    public final android.widget.RelativeLayout trainingRl;
    /**
     * phoneRl and setupPhoneIv do not follow the mine_ pairing; the subclass fills them from
     * phone_rl and setup_phone_iv.
     */
    public final android.widget.RelativeLayout phoneRl;
    public final android.widget.ImageView setupPhoneIv;
    /**
     * Both groups are LinearLayouts, filled from tea_ry_ll and tea_study_ll.
     */
    public final android.widget.LinearLayout teaRyLl;
    public final android.widget.LinearLayout teaStudyLl;
    public final com.sylevo.mobileschool.databinding.LayoutTitlebarBinding layoutTitlebar;

    protected MyArchiveActivityBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView familyIv
        , android.widget.RelativeLayout familyRl
        , android.widget.ImageView honorIv
        , android.widget.RelativeLayout honorRl
        , android.widget.ImageView learnIv
        , android.widget.RelativeLayout learnRl
        , android.widget.ImageView paperIv
        , android.widget.RelativeLayout paperRl
        , android.widget.ImageView pjinfoIv
        , android.widget.RelativeLayout pjinfoRl
        , android.widget.ImageView professionalIv
        , android.widget.RelativeLayout professionalRl
        , android.widget.ImageView skinfoIv
        , android.widget.RelativeLayout skinfoRl
        , android.widget.ImageView teacherIv
        , android.widget.RelativeLayout teacherRl
        , android.widget.ImageView trainingIv
        , android.widget.RelativeLayout trainingRl
        , android.widget.RelativeLayout phoneRl
        , android.widget.ImageView setupPhoneIv
        , android.widget.LinearLayout teaRyLl
        , android.widget.LinearLayout teaStudyLl
        , com.sylevo.mobileschool.databinding.LayoutTitlebarBinding layoutTitlebar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.familyIv = familyIv;
        this.familyRl = familyRl;
        this.honorIv = honorIv;
        this.honorRl = honorRl;
        this.learnIv = learnIv;
        this.learnRl = learnRl;
        this.paperIv = paperIv;
        this.paperRl = paperRl;
        this.pjinfoIv = pjinfoIv;
        this.pjinfoRl = pjinfoRl;
        this.professionalIv = professionalIv;
        this.professionalRl = professionalRl;
        this.skinfoIv = skinfoIv;
        this.skinfoRl = skinfoRl;
        this.teacherIv = teacherIv;
        this.teacherRl = teacherRl;
        this.trainingIv = trainingIv;
        this.trainingRl = trainingRl;
        this.phoneRl = phoneRl;
        this.setupPhoneIv = setupPhoneIv;
        this.teaRyLl = teaRyLl;
        this.teaStudyLl = teaStudyLl;
        this.layoutTitlebar = layoutTitlebar;
        // Runs after the field is assigned because it receives the stored title bar binding.
        setContainedBinding(this.layoutTitlebar);
    }
}
