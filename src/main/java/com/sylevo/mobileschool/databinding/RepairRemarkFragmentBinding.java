/*
 * Declares the evaluation tab's prompt, spinner, text field, list and commit button as final
 * fields, set once from the subclass's mapped array in slot order 1 to 5. There is no include, so
 * no child binding is registered.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.mobileschool.repair.view.BetterSpinner;

/**
 * Holds the views of repair_remark_fragment.xml: the repair evaluation tab: prompt, evaluation
 * choice and text, the history list and the commit button.
 */
public abstract class RepairRemarkFragmentBinding extends ViewDataBinding {
    public final TextView evaluatePromptId;
    public final BetterSpinner spinnerUserEvaluation;
    public final EditText userEvaluationEt;
    public final RecyclerView rvMain;
    public final Button commitEvalu;

    /**
     * The root is not among the parameters; the subclass keeps it separately. The parameter order
     * must equal slots 1 to 5 as the subclass casts them.
     */
    protected RepairRemarkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView evaluatePromptId
        , BetterSpinner spinnerUserEvaluation
        , EditText userEvaluationEt
        , RecyclerView rvMain
        , Button commitEvalu
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evaluatePromptId = evaluatePromptId;
        this.spinnerUserEvaluation = spinnerUserEvaluation;
        this.userEvaluationEt = userEvaluationEt;
        this.rvMain = rvMain;
        this.commitEvalu = commitEvalu;
    }
}
