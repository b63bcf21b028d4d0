/*
 * Shows a repair's details as label/value rows, lets the user pick either an evaluation or a
 * repair result from a drop-down, and sends the choice with an optional remark through
 * approveRepair. initViews reads all inputs from the fragment arguments, fills the list and
 * drop-down, and wires the commit button. A click on the commit button calls submitEvaluation,
 * which calls prepareSubmitData to turn the picked position and remark into request values and
 * then enqueues the call. On a "000" reply the host activity gets RESULT_OK and is finished.
 */
package com.sylevo.mobileschool.repair.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.DealResponse;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.databinding.RepairRemarkFragmentBinding;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairEvaluFragment extends BaseFragment {

    /**
     * Position picked in the drop-down; -1 means nothing has been picked yet, and the commit
     * button refuses to submit while it stays -1.
     */
    private int selectedIndex = -1;

    /**
     * Parallel arrays read from the arguments: attrs gives the left-hand labels and datas the
     * value at the same index, so datas must be at least as long as attrs.
     */
    private String[] attrs, datas;
    private QuickAdapter<String> adapter;
    private String repairId;
    private String state;
    /**
     * Both are filled by prepareSubmitData just before each submission and then passed to
     * approveRepair.
     */
    private String evaluation;
    private String remark;
    private RepairRemarkFragmentBinding binding;

    private void submitEvaluation() {
        // The dialog is opened before the request and closed in both callbacks, after the isAdded
        // check.
        Util.startProgressDialog(getActivity());
        prepareSubmitData();
        // A blank remark goes out as the literal string "null", and the last argument is always
        // "null". The result or rating is the next workflow link, sent like an approval.
        ServiceGenerator.getTokenService().approveRepair(repairId, evaluation, remark, "null").enqueue(new Callback<DealResponse>() {
            @Override
            public void onFailure(Call<DealResponse> call, Throwable t) {
                // Once the fragment is detached, getString and getActivity can no longer be relied
                // on, so a late callback returns here without touching the UI.
                if (!isAdded()) {
                    return;
                }
                Util.stopProgressDialog();
                Toast.makeText(getActivity(), getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<DealResponse> call, Response<DealResponse> response) {
                if (!isAdded()) {
                    return;
                }
                Util.stopProgressDialog();
                // A null body is reported as a failure, just like a code other than "000".
                DealResponse mDealResponse = response.body();
                if (mDealResponse != null) {
                    if (mDealResponse.code.equals("000")) {
                        Toast.makeText(getActivity(), getString(R.string.opera_success), Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void prepareSubmitData() {
        // The same state test as in initViews picks the encoding: in evaluation mode the value is
        // the 1-based position, e.g. index 2 gives "3"; otherwise index 0 gives "T", 1 gives "F"
        // and any other index gives "B".
        if (state.equals(getString(R.string.wait_evaluate))){
            evaluation = String.valueOf(selectedIndex + 1);
        }else {
            if(selectedIndex == 0){
                evaluation = "T";
            }else if(selectedIndex == 1){
                evaluation = "F";
            }else {
                evaluation = "B";
            }
        }
        // The remark is trimmed first, so text made only of whitespace counts as empty.
        if (!TextUtils.isEmpty(binding.userEvaluationEt.getText().toString().trim())) {
            remark = binding.userEvaluationEt.getText().toString().trim();
        } else {
            remark = "null";
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.repair_remark_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Destroying the fragment also finishes its host activity.
        getActivity().finish();
        super.onDestroy();
    }

    @Override
    protected void initViews() {

        // repairId, state, title, datas and attrs are all read from the arguments; state is
        // compared with equals, and title is too when a title bar colour is set, so a missing one
        // throws.
        repairId = getArguments().getString("repairId");
        state = getArguments().getString("state");
        String[] mData;
        // The state decides both the prompt label and which string array fills the drop-down.
        if (state.equals(getString(R.string.wait_evaluate))){
            binding.evaluatePromptId.setText(getString(R.string.ma_user_evaluation));
            mData = getActivity().getResources().getStringArray(R.array.evalution_repair_array);
        }else {
            binding.evaluatePromptId.setText(getString(R.string.repair_result));
            mData = getActivity().getResources().getStringArray(R.array.repair_approves_links_array);
        }
        String title = getArguments().getString("title");
        String titleBarColor = Constant.titleBarColor;
        // The button background is only replaced when a title bar colour is configured; the
        // electric-repair title picks one drawable and every other title the other.
        if (null != titleBarColor && !TextUtils.isEmpty(titleBarColor)) {
            if (title.equals(getString(R.string.ele_repair))) {
                binding.commitEvalu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_repair_btn_bg));
            } else {
                binding.commitEvalu.setBackgroundDrawable(getResources().getDrawable(R.drawable.zong_repair_btn_bg));
            }
        }
        // init spinner
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item,
                mData);
        binding.spinnerUserEvaluation.setAdapter(mAdapter);
        // Item clicks only record the position; nothing is sent until the commit button is
        // pressed.
        binding.spinnerUserEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedIndex = i;
            }
        });

        datas = getArguments().getStringArray("datas");
        attrs = getArguments().getStringArray("attrs");
        // init recyclerview.
        adapter = new QuickAdapter<String>(getActivity(), R.layout.repair_matapply_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // The adapter holds the attrs items in order, so the row position also indexes the
                // matching value in datas.
                int position = helper.getPosition();
                helper.setText(R.id.left_attr_tv, item);
                helper.setText(R.id.right_attr_tv, datas[position]);
            }
        };
        for (String i : attrs) {
            adapter.add(i);
        }
        binding.rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvMain.setAdapter(adapter);

        // deal only with Evaluation page submit event.
        binding.commitEvalu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedIndex == -1) {
                    showToast(getString(R.string.select_repair_result));
                } else {
                    submitEvaluation();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
