/*
 * Shows a repair request detail as a list. A header holds the state badge and title, and each row
 * pairs a label from attrs with the value at the same index in datas. A header view can hold a
 * picture grid that opens a gallery on tap. initData copies the arguments into fields and then
 * calls bindViews, which needs the binding from createView. bindViews builds the adapters through
 * initAdapters, fills the row adapter and attaches it to the recycler. Destroying the fragment
 * finishes its host activity.
 */
package com.sylevo.mobileschool.repair.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.view.NoScrollGridView;
import com.sylevo.mobileschool.databinding.FragmentMaterApplyBinding;
import com.sylevo.mobileschool.lost.selectimage.GalleryActivity;
import com.sylevo.mobileschool.lost.selectimage.adapter.ImageSelectorAdapter;
import com.sylevo.mobileschool.repair.view.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class MaApplyFragment extends BaseFragment {

    private RepairDetailResponse repairDetail;
    /**
     * Row adapter; it is null until initAdapters runs, and bindViews then adds one item per attrs
     * entry.
     */
    private QuickAdapter<String> adapter;
    private String[] attrs;
    /**
     * Values shown beside the labels; convert indexes it by row, so it needs at least as many
     * entries as attrs.
     */
    private String[] datas;
    private String detailTitle;
    private String state;
    private String fromModule;
    /**
     * Picture paths for the header grid and the gallery; read only when hasPicFlag is true.
     */
    private ArrayList<String> picList;
    private boolean hasPicFlag;
    private FragmentMaterApplyBinding binding;
    /**
     * Extra header row of the recycler. The picture grid lives here rather than in the binding.
     */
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
                .inflate(inflater, R.layout.fragment_mater_apply, container, false);
        // Inflated with no parent because the recycler attaches it later through addHeaderView.
        headerView = inflater.inflate(R.layout.fragment_mater_apply_headerview, null);
        binding.setRepairDetail(repairDetail);

        return binding.getRoot();
    }


    private void bindViews() {
        binding.headLayout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.f_schoolmanagement_repair_picture));
        binding.matPrintTypeTv.setVisibility(View.GONE);
        // updateStateIcon calls state.equals, so a null "state" argument throws here.
        updateStateIcon();

        binding.matTypeTv.setText(state);
        binding.matTitleTv.setText(detailTitle);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Light grey divider between rows, sized from R.dimen.divider.
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#dcdcdc")).sizeResId(R.dimen.divider).build());

        // Must run before the loop below, because adapter is null until initAdapters assigns it.
        initAdapters();
        // One row per label, in array order; for example, three labels give three rows.
        for (String attr : attrs) {
            adapter.add(attr);
        }
        binding.recyclerView.setAdapter(adapter);
        // With this header in place, the first data row sits at position 1, which convert relies
        // on.
        binding.recyclerView.addHeaderView(headerView);
        // The rows are fixed, so pull-to-refresh and load-more are both turned off.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(false);
    }

    private void initAdapters() {
        adapter = new QuickAdapter<String>(getActivity(), R.layout.repair_matapply_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String attr) {
                int pos = helper.getPosition();
                // the list has a header view, so item positions start at 1
                int i = pos - 1;
                helper.setText(R.id.left_attr_tv, attr);
                // For the first data row, pos is 1 and i is 0, so the row shows attrs[0] beside
                // datas[0]. With three labels, datas needs at least three values.
                helper.setText(R.id.right_attr_tv, datas[i]);
            }
        };
        if (hasPicFlag) {
            // The grid is looked up in headerView, so headerView must have been inflated in
            // createView.
            NoScrollGridView gridview = (NoScrollGridView) headerView.findViewById(R.id.noScrollgridview);
            // This local ImageSelectorAdapter shadows the row adapter field only inside this
            // block; the field still holds the QuickAdapter.
            ImageSelectorAdapter adapter = new ImageSelectorAdapter(getActivity(), picList);
            gridview.setAdapter(adapter);

            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    // The tapped cell's position is passed to the gallery under "ID".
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
         * Maps the state label to a badge background on matTypeTv and sets its text. state must be
         * non-null, and unlisted labels fall back to the unapproved icon.
         */
        private void updateStateIcon () {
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
        public void onDestroy () {
            // Whenever this fragment is destroyed, the host activity is finished too; finish is
            // called before the super call.
            getActivity().finish();
            super.onDestroy();
        }

    }
