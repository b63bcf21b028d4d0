/*
 * Declares nine TextViews that show one term's teaching-evaluation scores, teaevaTitleTv first and
 * zfsTv last, for code that fills them by field.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of teaching_evaluation_activity.xml: one term's teaching-evaluation scores.
 */
public abstract class TeachingEvaluationActivityBinding extends ViewDataBinding {
    public final TextView teaevaTitleTv;
    public final TextView stuPjdfsTv;
    public final TextView teaZpdfsTv;
    public final TextView jyzpjdfsTv;
    public final TextView yxpjdfsTv;
    public final TextView zjpjdfsTv;
    public final TextView jxcwdfsTv;
    public final TextView kyzpjdfsTv;
    public final TextView zfsTv;

    protected TeachingEvaluationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView teaevaTitleTv
        , TextView stuPjdfsTv
        , TextView teaZpdfsTv
        , TextView jyzpjdfsTv
        , TextView yxpjdfsTv
        , TextView zjpjdfsTv
        , TextView jxcwdfsTv
        , TextView kyzpjdfsTv
        , TextView zfsTv
        ) {
        // The base class receives the local field count first, and the nine views are then stored
        // once each, in the order the parameters are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.teaevaTitleTv = teaevaTitleTv;
        this.stuPjdfsTv = stuPjdfsTv;
        this.teaZpdfsTv = teaZpdfsTv;
        this.jyzpjdfsTv = jyzpjdfsTv;
        this.yxpjdfsTv = yxpjdfsTv;
        this.zjpjdfsTv = zjpjdfsTv;
        this.jxcwdfsTv = jxcwdfsTv;
        this.kyzpjdfsTv = kyzpjdfsTv;
        this.zfsTv = zfsTv;
    }
}
