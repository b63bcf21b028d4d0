/*
 * Lets a user approve or reject a repair request, choose a repairer when approving, and post the
 * decision to the server. initViews reads the repair id and title from the arguments and wires the
 * pass/fail spinner. It then reuses repairer lists cached in Constant or fetches them with
 * loadRepairers; a title equal to R.string.ele_repair selects the eleRepairer cache, and any other
 * title selects the general one. Choices in the two dropdowns are stored in approveType and
 * repairerIndex. On button press, onClick checks that an approval has a repairer, and
 * submitApproval then gathers the form through collectFormData and sends it; on success the
 * activity finishes with RESULT_OK.
 */
package com.sylevo.mobileschool.repair.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.DealResponse;
import com.sylevo.mobileschool.common.communication.model.RepairerResponse;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.databinding.RepairtOperateFragmentBinding;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.util.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairApproveFragment extends BaseFragment implements View.OnClickListener {

    BetterSpinner spinner; // 选择通过或者未通过
    EditText checkReasonEdit; // 审核情况
    Button approveButton;
    private String repairId;
    private RepairtOperateFragmentBinding binding;
    /**
     * Spinner position: 0 is 通过 and 1 is 未通过. It starts at 0, so an untouched spinner counts as
     * pass.
     */
    private int approveType = 0; // 审批状态选择类型
    /**
     * Only the item click listener set in showRepairers changes this from -1; setSelection(0)
     * there does not.
     */
    private int repairerIndex = -1; // 维修人员下标
    /**
     * Either "T" or "F", set by collectFormData from approveType.
     */
    private String passFlag; // 审批状态
    private String checkReason; // 审核原因
    private String repairerUserName; // 维修人员
    /**
     * Parallel to repairerUserNames: the same index gives a person's display name in one array and
     * their user name in the other.
     */
    private String[] repairerNames;// 维修人名称
    private String[] repairerUserNames; // 维修人用户名
    private String title;

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // The views below come from rootView, which is set from createView before this runs.
        repairId = getArguments().getString("repairId");
        title = getArguments().getString("title");

        spinner = (BetterSpinner) rootView.findViewById(R.id.spinner_waiting_check);
        checkReasonEdit = (EditText) rootView.findViewById(R.id.check_reason_et);
        approveButton = (Button) rootView.findViewById(R.id.repair_approve_btn);
        approveButton.setOnClickListener(this);
        // The order here fixes the meaning of approveType: index 0 is pass and index 1 is fail.
        String[] passOrNots = {"通过", "未通过"};

        spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item, passOrNots));// 选择通过或者未通过
        spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {//审批状态
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                approveType = position;
            }
        });

        // The title decides which static cache is read and filled; a null "title" argument throws
        // here.
        if (title.equals(getString(R.string.ele_repair))) {

            // A fetch happens only when the cache is null or empty. Because the arrays are static
            // fields of Constant, a later fragment with the same title skips the request.
            if (Constant.eleRepairerNames==null || Constant.eleRepairerNames.length==0) {
                loadRepairers();
            } else {
                repairerNames = Constant.eleRepairerNames;
                repairerUserNames = Constant.eleRepairerUserNames;
                showRepairers();
            }
        } else {
            if (Constant.repairerNames==null || Constant.repairerNames.length==0) {
                loadRepairers();
            } else {
                repairerNames = Constant.repairerNames;
                repairerUserNames = Constant.repairerUserNames;
                showRepairers();
            }
        }

        // Only the presence of a non-empty titleBarColor matters here; the colour value itself is
        // not applied.
        String colorStr = Constant.titleBarColor;//切换公共按钮的颜色
        if (colorStr != null && (!TextUtils.isEmpty(colorStr))) {
            if (title.equals(getString(R.string.ele_repair))) {
                binding.repairApproveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_repair_btn_bg));
            } else {
                binding.repairApproveBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.zong_repair_btn_bg));
            }
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.repairt_operate_fragment, container, false);

        binding.printerSel.setFocusable(false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.repair_approve_btn) {
            // For example, approveType 1 (未通过) submits even with repairerIndex -1, while
            // approveType 0 with no repairer tapped only shows the select_repairer toast.
            if (approveType == 0 && repairerIndex == -1) { // 如果审批类型为通过并且没有选择下标
                Toast.makeText(getActivity(), getResources().getString(R.string.select_repairer), Toast.LENGTH_SHORT).show();
            } else {
                submitApproval();
            }
        }
    }

    // 提交审批表单
    private void submitApproval() {
        // The dialog is started before the request, and both callbacks stop it once the fragment
        // is still added.
        Util.startProgressDialog(getActivity());
        collectFormData();
        ServiceGenerator.getTokenService().approveRepair(repairId, passFlag, checkReason, repairerUserName).enqueue(new Callback<DealResponse>() {
            @Override
            public void onFailure(Call<DealResponse> call, Throwable t) {
                // If the fragment is no longer added, the callback returns before touching the
                // activity and leaves the progress dialog as it is.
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
                DealResponse dealResponse = response.body();
                // Success needs both a non-null body and code "000". Retrofit gives a null body
                // for non-2xx replies, so those show the failure toast.
                if (dealResponse != null && dealResponse.code.equals("000")) {
                    Toast.makeText(getActivity(), getString(R.string.opera_success), Toast.LENGTH_SHORT).show();
                    // RESULT_OK lets the activity that started this screen see that the approval
                    // went through.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 获取审批表格填写的数据
    private void collectFormData() {
        // A blank or whitespace-only reason is sent as the literal text "null". Any other reason
        // is sent untrimmed, so "  ok " goes out as "  ok ".
        if (!TextUtils.isEmpty(binding.checkReasonEt.getText().toString().trim())) {
            checkReason = binding.checkReasonEt.getText().toString();
        } else {
            checkReason = "null";
        }

        passFlag = (approveType == 0 ? "T" : "F");//审批状态
        // Trace: approveType 0 and repairerIndex 2 send repairerUserNames[2]; approveType 1 skips
        // this branch and sends "null".
        if (!passFlag.equals("F") && repairerIndex != -1) {//维修人员
            if (repairerUserNames != null && repairerUserNames.length > 0) {
                repairerUserName = repairerUserNames[repairerIndex];
            }
            return;
        }
        repairerUserName = "null";
    }

    // 从服务端加载维修人员清单
    private void loadRepairers() {
        Util.startProgressDialog(getActivity());
        // Bundle.getInt returns 0 when "typeId" is absent.
        int typeId = getArguments().getInt("typeId");
        ServiceGenerator.getTokenService().getRepairer(typeId).enqueue(new Callback<RepairerResponse>() {
            @Override
            public void onFailure(Call<RepairerResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Util.stopProgressDialog();
                Toast.makeText(getActivity(), getString(R.string.get_people_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<RepairerResponse> call, Response<RepairerResponse> response) {
                if (!isAdded()) {
                    return;
                }
                Util.stopProgressDialog();
                RepairerResponse repairerResponse = response.body();
                if (repairerResponse != null && repairerResponse.getCode().equals("000")) {
                    if (repairerResponse.getList() != null && repairerResponse.getList().size() > 0) {
                        List<RepairerResponse.ListBean> list = repairerResponse.getList();

                        // A single counter fills both arrays, so a name and its user name always
                        // share an index.
                        int j = 0;
                        if (title.equals(getString(R.string.ele_repair))) {
                            // The static cache is replaced, so later fragments with this title
                            // read these arrays instead of fetching again.
                            Constant.eleRepairerNames = new String[list.size()];
                            Constant.eleRepairerUserNames = new String[list.size()];
                            for (RepairerResponse.ListBean repairerBean : repairerResponse.getList()) {
                                Constant.eleRepairerNames[j] = repairerBean.getName();
                                Constant.eleRepairerUserNames[j] = repairerBean.getUserName();
                                j++;
                            }
                            repairerNames = Constant.eleRepairerNames;
                            repairerUserNames = Constant.eleRepairerUserNames;
                        } else {
                            Constant.repairerNames = new String[list.size()];
                            Constant.repairerUserNames = new String[list.size()];
                            for (RepairerResponse.ListBean repairerBean : repairerResponse.getList()) {
                                Constant.repairerNames[j] = repairerBean.getName();
                                Constant.repairerUserNames[j] = repairerBean.getUserName();
                                j++;
                            }
                            repairerNames = Constant.repairerNames;
                            repairerUserNames = Constant.repairerUserNames;
                        }
                        // Reached only for a non-empty list. An empty list or a non-"000" code
                        // leaves the repairer dropdown without an adapter and shows no toast.
                        showRepairers();
                    }
                }
            }
        });
    }

    // 显示所有维修人员选择列表
    private void showRepairers() {
        if (repairerNames != null && repairerNames.length > 0) {
            binding.printerSel.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item, repairerNames));
            // Row 0 is shown on screen, but repairerIndex stays as it was until a row is tapped.
            binding.printerSel.setSelection(0);
            binding.printerSel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes repairerUserNames in collectFormData, because both
                    // arrays were filled in the same order as repairerNames.
                    repairerIndex = position;
                }
            });
        }
    }
}
