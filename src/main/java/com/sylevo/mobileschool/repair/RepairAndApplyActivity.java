/*
 * Shows a paged list of repair applications for one repair type and opens a detail screen when a
 * row is tapped. The type arrives as the intent extra "typeId" and initData copies it into the
 * inherited type field; onCreate runs initData before the superclass setup. loadData builds the
 * row adapter and the click handler. fetchData then requests a page using the inherited paging and
 * filter fields and appends the returned rows to that adapter. fetchData reads the adapter, so
 * loadData must have run before it.
 */
package com.sylevo.mobileschool.repair;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.RepairListResponse;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报修申请列表页面
 */

public class RepairAndApplyActivity extends BaseRecyclerviewListActivity{
    /**
     * Created in loadData and read by fetchData and the click handler, so it stays null until
     * loadData has run.
     */
    private QuickAdapter<RepairListResponse.ListBean> adapter;
    /**
     * Comes from the intent extra "typeId", or 0 when the extra is absent, and is passed to the
     * detail screen under the key "type".
     */
    private int typeId;
    /**
     * Status labels from R.array.repair_status_list, indexed by the state mapping in convert. That
     * mapping reads indexes up to 8, so the array needs at least nine entries.
     */
    private String[] statusNames;

    private void initData() {
        typeId = getIntent().getIntExtra("typeId", 0);
        // fetchData sends the inherited type field as the list's type filter, so type and typeId
        // must hold the same value.
        type = typeId;
        statusNames = getResources().getStringArray(R.array.repair_status_list);
    }


    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so type and statusNames are already set for anything the
        // superclass does while it is created.
        initData();

        super.onCreate(savedInstanceState);
        // A non-empty global title bar color gives the bar that color, with a white title, a white
        // back icon and a search icon. Color.parseColor throws on a string it cannot parse.
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            titleBarLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            titleView.setTextColor(getResources().getColor(R.color.bg_white));
            backButton.setImageDrawable(getResources().getDrawable(R.mipmap.back_btn_white));
            rightButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.search_btn));
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        // Loads the first page after the superclass setup has run.
        fetchData();
    }

    @Override
    public void loadData() {
        titleView.setText(title);
        // The source module is only passed on to the detail screen under "module".
        module = getIntent().getStringExtra("fromModule");
        // The electric-repair title picks that module's button color and icon. Any other title
        // gets the general-affairs look.
        if (title.equals(getString(R.string.ele_repair))) {
            fab.setBackgroundColor(getResources().getColor(R.color.application_ele_repair_bg_color));
            fab.setBackgroundResource(R.mipmap.app_ele_repairs_icon);

        } else {
            fab.setBackgroundColor(getResources().getColor(R.color.application_zong_repair_bg_color));
            fab.setBackgroundResource(R.mipmap.app_general_affairs_repairs_icon);
        }
        adapter = new QuickAdapter<RepairListResponse.ListBean>(CrashApplication.getAppContext(), R.layout.repair_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, RepairListResponse.ListBean item) {
                // A null row is skipped, so its recycled view keeps whatever text it showed
                // before.
                if (item != null) {
                    helper.setText(R.id.repair_apply_item_title, item.getSubject());
                    helper.setText(R.id.apply_repair_time, getResources().getString(R.string.apply_repair_time) + item.getApplyTime());
                    helper.setText(R.id.repair_time, getResources().getString(R.string.repair_time) + item.getRepairTime());
                    helper.setText(R.id.repair_people, getResources().getString(R.string.repair_people) + item.getRepairUserCn());
                    helper.setText(R.id.apply_people, getResources().getString(R.string.repair_apply_people) + item.getApplyUserCn());
                    // Server states do not map to labels in order. States "1" to "4" use indexes 0
                    // to 3, "5" uses index 8, "6" to "8" use indexes 4 to 6, and any other value
                    // uses index 7. For example, state "6" shows statusNames[4] on the fail icon.
                    String applyState = item.getApplyState();
                    if(applyState.equals("1")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_yellow_icon);
                        helper.setText(R.id.item_rightImage, statusNames[0]);
                    }else if(applyState.equals("2")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_pass_icon);
                        helper.setText(R.id.item_rightImage, statusNames[1]);
                    }else if(applyState.equals("3")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_orange_icon);
                        helper.setText(R.id.item_rightImage, statusNames[2]);
                    }else if(applyState.equals("4")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_pass_icon);
                        helper.setText(R.id.item_rightImage, statusNames[3]);
                    }else if(applyState.equals("5")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_unapproved_icon);
                        helper.setText(R.id.item_rightImage, statusNames[8]);
                    }else if(applyState.equals("6")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_fail_icon);
                        helper.setText(R.id.item_rightImage, statusNames[4]);
                    }else if(applyState.equals("7")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_fail_icon);
                        helper.setText(R.id.item_rightImage, statusNames[5]);
                    }else if(applyState.equals("8")){
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_green_icon);
                        helper.setText(R.id.item_rightImage, statusNames[6]);
                    }else{
                        helper.setBackgroundRes(R.id.item_rightImage, R.mipmap.f_unapproved_icon);
                        helper.setText(R.id.item_rightImage, statusNames[7]);
                    }
                }
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CrashApplication.getAppContext(), RepairDetailActivity.class);
                // The detail screen receives this list's typeId under the key "type", together
                // with the row's ids and the title. It returns through REQUEST_DETAIL.
                intent.putExtra("type", typeId);
                // Each extra reads the tapped row again through adapter.getItem(position), so the
                // position must still be valid in the adapter's current data.
                intent.putExtra("applyUserId", adapter.getItem(position).getApplyUser());
                intent.putExtra("repairId", adapter.getItem(position).getId());
                intent.putExtra("applyer", adapter.getItem(position).getApplyUserCn());
                intent.putExtra("title", title);
                intent.putExtra("module", module);
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });

    }

    @Override
    public void fetchData() {
        // Outside load-more mode the rows are cleared first. A first load or a refresh therefore
        // replaces the list, while load-more appends the next page to it.
        if (loadMode != BaseRecyclerviewListActivity.MODE_LOAD_MORE&&adapter.getData()!=null && adapter.getData().size() > 0) {		//避免重复加载
            adapter.clear();

        }
        // The blocking progress dialog appears only for the first load. Refresh and load-more rely
        // on finishLoading in both callbacks.
        if (loadMode == BaseRecyclerviewListActivity.MODE_FIRST_LOAD) {
            Util.startProgressDialog(context);
        }
        // Empty filters are sent as the literal text "null", and an empty status as "0". The new
        // values are written back into the fields, so later pages reuse them. For example, a blank
        // start time goes out as "null".
        startTime=TextUtils.isEmpty(startTime)?"null":startTime;
        endTime=TextUtils.isEmpty(endTime)?"null":endTime;
        status=TextUtils.isEmpty(status)?"0":status;
        repairTitle=!TextUtils.isEmpty(repairTitle)?repairTitle:"null";
        // Arguments follow the service's order: page size, page index, type, title, start time,
        // end time, status.
        ServiceGenerator.getTokenService().getRepairList(pageSize,pageIndex,type,repairTitle,startTime,endTime,status).enqueue(new Callback<RepairListResponse>() {
            @Override
            public void onResponse(Call<RepairListResponse> call, Response<RepairListResponse> response) {
                // Runs before the body is examined, so the loading indicator ends on every
                // response, including responses with error codes.
                finishLoading();
                RepairListResponse repairListResponse = response.body();
                // Rows are added only when the body is non-null and its code is "000". Any other
                // code is handled like an empty page.
                if (repairListResponse != null && !TextUtils.isEmpty(repairListResponse.getCode()) && repairListResponse.getCode().equals("000")) {
                    if (repairListResponse.getList() != null && repairListResponse.getList().size() > 0) {
                        adapter.addAll(repairListResponse.getList());
                    }
                }

                // The no-data toast appears only for page 1. An empty later page ends without a
                // message.
                if (pageIndex == 1 && (adapter.getData() == null || adapter.getData().size() < 1)) {
                    Toast.makeText(RepairAndApplyActivity.this,getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RepairListResponse> call, Throwable t) {
                finishLoading();

                // A failed request only shows a toast and schedules no retry.
                Toast.makeText(RepairAndApplyActivity.this,getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
