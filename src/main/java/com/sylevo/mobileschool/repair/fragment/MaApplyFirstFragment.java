/*
 * Shows the header of a repair request detail: a state badge, a title, seven labelled fields read
 * from a RepairDetailResponse, and an optional picture grid that opens a gallery on tap.
 * Everything shown comes from the fragment arguments, which initData copies into fields before
 * calling bindViews. bindViews and showDetail write into the binding that createView inflates, so
 * createView must already have run. Destroying the fragment also finishes its host activity.
 */
package com.sylevo.mobileschool.repair.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.databinding.RepairDetailHeaderBinding;
import com.sylevo.mobileschool.lost.NoScrollGridAdapter;
import com.sylevo.mobileschool.lost.selectimage.GalleryActivity;

import java.util.ArrayList;

public class MaApplyFirstFragment extends BaseFragment {
    private RepairDetailResponse repairDetail;
    /**
     * Label strings; showDetail reads indexes 0 through 6, so the array needs at least seven
     * entries.
     */
    private String[] attrs;
    private String[] datas;
    private String detailTitle;
    private String state;
    private String fromModule;
    /**
     * Picture paths for the grid and the gallery; read only when hasPicFlag is true.
     */
    private ArrayList<String> picList;
    private boolean hasPicFlag;
    private RepairDetailHeaderBinding binding;
    private View headerView;

    @Override
    protected void initData() {
        fromModule = getArguments().getString("fromModule");
        datas = getArguments().getStringArray("datas");
        attrs = getArguments().getStringArray("attrs");
        detailTitle = getArguments().getString("detailTitle");
        state = getArguments().getString("state");
        hasPicFlag = getArguments().getBoolean("hasPicFlag");
        picList = getArguments().getStringArrayList("picList");
        repairDetail = (RepairDetailResponse) getArguments().getSerializable("mRepairDetailResponse");

        bindViews();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.repair_detail_header, container, false);
        headerView = inflater.inflate(R.layout.fragment_mater_apply_headerview, null);
        return binding.getRoot();
    }

    private void bindViews() {
        binding.headLl.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_schoolmanagement_repair_picture));
        binding.matPrintTypeTv.setVisibility(View.GONE);
        // state is dereferenced inside updateStateIcon, so a missing "state" argument throws a
        // NullPointerException here.
        updateStateIcon();
        binding.matTypeTv.setText(state);
        binding.matTitleTv.setText(detailTitle);

        showDetail();
    }

    private void showDetail() {
        // Each line is a label, a full-width colon, then the value. For example, attrs[1] =
        // "Place" and position = "Room 3" give "Place：Room 3". A null field is concatenated as the
        // text "null".
        binding.phoneTv.setText(attrs[0] + "：" + repairDetail.telPhone);
        binding.placeTv.setText(attrs[1] + "：" + repairDetail.position);
        binding.brokeTimeTv.setText(attrs[2] + "：" + repairDetail.brokeTime);
        binding.uploadTimeTv.setText(attrs[3] + "：" + repairDetail.applyTime);
        binding.repairTimeTv.setText(attrs[4] + "：" + repairDetail.repairTime);
        binding.repairReasonTv.setText(attrs[5] + "：" + repairDetail.description);
        binding.repairMarkTv.setText(attrs[6] + "：" + repairDetail.remark);

        // When the flag is false, the grid gets no adapter and no click listener, so it shows
        // nothing.
        if (hasPicFlag) {
            NoScrollGridAdapter adapter = new NoScrollGridAdapter(getActivity(), picList);
            binding.noScrollGridView.setAdapter(adapter);

            binding.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    // The tapped cell's position is passed under "ID" so that the gallery receives
                    // which picture was chosen.
                    intent.putExtra("ID", position);
                    // An empty list is not attached, so in that case the gallery receives only the
                    // position.
                    if (picList.size() > 0) {
                        intent.putStringArrayListExtra("mSelectPath", picList);
                    }
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Picks a badge background by exact match on the state label. 待维修, 评价完成, 通过审批 and 已通过 share
     * the pass icon, and 已撤销 and 委外处理 share the fail icon. Any label not listed falls back to the
     * unapproved icon, the same one used for 未通过审批.
     */
    private void updateStateIcon() {
        if (state.equals("待审批")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_yellow_icon));
        } else if (state.equals("待维修")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_pass_icon));
        } else if (state.equals("待评价")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_orange_icon));
        } else if (state.equals("评价完成")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_pass_icon));
        } else if (state.equals("已撤销")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_fail_icon));
        } else if (state.equals("委外处理")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_fail_icon));
        } else if (state.equals("采购中")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_green_icon));
        } else if (state.equals("通过审批") || state.equals("已通过")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_pass_icon));
        } else if (state.equals("未通过审批")) {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_unapproved_icon));
        } else {
            binding.matTypeTv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_unapproved_icon));
        }
        binding.matTypeTv.setText(state);
    }

    @Override
    public void onDestroy() {
        // Whenever this fragment is destroyed, the host activity is finished too; finish is called
        // before the super call.
        getActivity().finish();
        super.onDestroy();
    }


}
