/*
 * Shows a vertical list of leave records and opens the leave request screen from a floating
 * button. The adapter maps each Bean onto four text views of the list item layout. loadData fills
 * the adapter with twenty identical Bean records built in a loop, so the list is always the same.
 */
package com.sylevo.mobileschool.leave;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sylevo.mobileschool.databinding.LeaveListActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.Bean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;

import java.util.ArrayList;
import java.util.List;

public class LeaveListActivity extends BaseActivityWithDataBinding implements View.OnClickListener {
    private LeaveListActivityBinding binding;

    private QuickAdapter<Bean> adapter;

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Bean fields are bound by position: title to the type view, desc to the time view, time
        // to the reason view and phone to the approval view.
        adapter = new QuickAdapter<Bean>(this, R.layout.leave_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, Bean bean) {
                helper.setText(R.id.leave_type_tv, bean.getTitle());
                helper.setText(R.id.leave_time_tv, bean.getDesc());
                helper.setText(R.id.leave_reason_tv, bean.getTime());
                helper.setText(R.id.leave_approval_idea_tv, bean.getPhone());
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // Must run after the adapter is assigned, since loadData hands its list to that adapter.
        loadData();
    }

    private void loadData(){
        List<Bean> list = new ArrayList<Bean>();
        for (int i = 0 ; i < 20 ; i++){
            // Every record gets the same four values, so all twenty rows look alike.
            Bean bean = new Bean("请假2天", "08-15 8：00 至 08-16 8：30", "有事", "不同意");
            list.add(bean);
        }
        adapter.addAll(list);
    }

    private void initView(){
        binding.fabButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a click whose id matches the floating button opens the create screen; other ids are
        // left to the base class.
        if (v.getId() == R.id.fabBtn){
            startActivity(new Intent(this, LeaveCreateActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.leave_list_activity);
        // The title is set directly through the included title bar binding rather than through
        // setTitle.
        binding.titlebarBinding.titleTextView.setText(R.string.leave);
        // initView attaches the button listener, and initRecyclerView then builds the adapter and
        // fills it.
        initView();
        initRecyclerView();

    }
}
