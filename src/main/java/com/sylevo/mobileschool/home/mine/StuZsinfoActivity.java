/*
 * Loads one list of records for a user and shows it in a recycler view, with no paging.
 * initAdapter sets the title, builds the adapter, sets it on the list and starts a load, and
 * onCreate sets the first-load state, sets up the title bar and loads too. loadData chooses the
 * account from the intent or from Constant, enqueues the request and fills the adapter from
 * bean.data in the callback. loadState, binding and stopLoading come from the parent class.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.ZsInfoBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuZsinfoActivity extends BaseMainRecyclerviewActivity {
    private Call<ZsInfoBean> call;
    private QuickAdapter<ZsInfoBean.ZsInfoListBean> adapter;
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
        // A non-empty "username" extra loads that account with its "keys" extra; a missing or ""
        // extra falls back to the values in Constant.
        if (this.getIntent().getStringExtra("username") != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetZsInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "zsinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetZsInfo(Constant.mdKeys, Constant.userName, "zsinfo");
        }
        call.enqueue(new Callback<ZsInfoBean>() {
            @Override
            public void onResponse(Call<ZsInfoBean> call, Response<ZsInfoBean> response) {
                // Indicators stop first, whatever the answer holds.
                stopLoading();
                ZsInfoBean bean = response.body();
                if (bean != null) {
                    // Only code "0" changes the list; other codes leave rows and the empty image
                    // as they were, with no message.
                    if (bean.code.equals("0")) {
                        binding.hideImageView.setVisibility(View.GONE);
                        // Cleared again at answer time, so a refresh replaces the rows present
                        // when the answer arrives.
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
                            // A null or empty list shows the empty image.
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
                    Toast.makeText(StuZsinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ZsInfoBean> call, Throwable t) {
                // A failure only stops the indicators and shows a toast; rows and the empty image
                // are left as they were.
                stopLoading();
                Toast.makeText(StuZsinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
        setTitle(R.string.zsinfo);
        // Each row fills six text views from its bean, then the SFZS view is overwritten below
        // with a yes or no string.
        adapter = new QuickAdapter<ZsInfoBean.ZsInfoListBean>(this, R.layout.mine_stu_zs_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ZsInfoBean.ZsInfoListBean item) {
                helper.setText(R.id.sskrnrs_tv,item.SSKRNRS);
                helper.setText(R.id.zsbh_tv,item.ZSBH);
                helper.setText(R.id.sswz_tv,item.SSWZ);
                helper.setText(R.id.xh_tv,item.XH);
                helper.setText(R.id.sslb_tv,item.SSLB);
                helper.setText(R.id.sfzs_tv,item.SFZS);
                TextView sfzs_tv = helper.getView(R.id.sfzs_tv);
                // Only "1" shows the yes string; null, "", "0" or any other value shows no, so the
                // raw value set above never stays on screen.
                if (item.SFZS == null || TextUtils.isEmpty(item.SFZS)){
                    sfzs_tv.setText(getResources().getString(R.string.no));
                } else {
                    if (item.SFZS.equals("1")){
                        sfzs_tv.setText(getResources().getString(R.string.yes));
                    } else {
                        sfzs_tv.setText(getResources().getString(R.string.no));
                    }
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);

        loadData();
    }
}
