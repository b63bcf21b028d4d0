/*
 * Shows a user's family-member list in a recycler view, fetched in one request. initAdapter builds
 * the row adapter, sets it on the list and starts a load, and onCreate sets the first-load state,
 * sets up the title bar and loads as well. loadData picks the account from the intent or from
 * Constant, sends the request asynchronously and fills the adapter from the answer's data list in
 * the callback. loadState, binding and stopLoading come from the parent class and decide whether
 * the list is cleared and which indicator shows.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuParentListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuParentActivity extends BaseMainRecyclerviewActivity {
    private Call<StuParentListBean> call;
    private QuickAdapter<StuParentListBean.StuParentBean> adapter;
    @Override
    public void loadData() {
        if (loadState != STATE_LOAD_MORE) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.clear();
            }
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // An intent with a non-empty "username" extra loads that account with its "keys" extra;
        // when the extra is missing or "", the values held in Constant are used instead.
        if (this.getIntent().getStringExtra("username") != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetStuParentList(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "familyinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetStuParentList(Constant.mdKeys, Constant.userName, "familyinfo");
        }
        call.enqueue(new Callback<StuParentListBean>() {
            @Override
            public void onResponse(Call<StuParentListBean> call, Response<StuParentListBean> response) {
                // Indicators are stopped first, so they end whatever the answer holds.
                stopLoading();
                StuParentListBean bean = response.body();
                if (bean != null) {
                    // Only code "0" changes the list; any other code leaves the rows and the empty
                    // image as they were and shows no message.
                    if (bean.code.equals("0")) {
                        binding.hideImageView.setVisibility(View.GONE);
                        // Cleared again at answer time, so a refresh replaces the rows the adapter
                        // holds when the answer arrives instead of appending to them.
                        if (loadState != STATE_LOAD_MORE) {
                            if (adapter != null) {
                                if (adapter.getData() != null && adapter.getData().size() > 0) {
                                    adapter.clear();
                                }
                            }
                        }
                        if (bean.data != null && bean.data.size() > 0) {
                            adapter.addAll(bean.data);
                        } else {
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                } else {
                    // A null body, which Retrofit gives for an unsuccessful HTTP status, shows the
                    // empty image and a load-failure toast.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(StuParentActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StuParentListBean> call, Throwable t) {
                // A network or conversion failure only stops the indicators and shows a toast; the
                // rows and the empty image stay as they were.
                stopLoading();
                Toast.makeText(StuParentActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadState = STATE_FIRST_LOAD;
        initTitleBar();
        loadData();

    }

    @Override
    public void initAdapter() {
        setTitle(R.string.family_infos);
        // Each row writes five fields of its bean into the matching text views of the item layout.
        adapter = new QuickAdapter<StuParentListBean.StuParentBean>(this, R.layout.mine_stu_parent_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, StuParentListBean.StuParentBean item) {
                helper.setText(R.id.parent_info_tv,item.GX);
                helper.setText(R.id.name_tv,item.CYXM);
                helper.setText(R.id.work_unit_tv,item.GZDW);
                helper.setText(R.id.family_phones_tv,item.LXDH);
                helper.setText(R.id.email_tv,item.DZXX);
            }
        };
        binding.recyclerView.setAdapter(adapter);

        loadData();
    }
}
