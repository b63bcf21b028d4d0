/*
 * Shows a student's results from the cjinfo request as a recycler list of terms, each item holding
 * its own nested list view of entries. initAdapter binds the outer adapter, and loadData picks the
 * account from the intent extras or the stored user. The callback then clears the list, fills it,
 * or marks it empty. loadData reads the adapter directly, so initAdapter must have created it
 * first.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuCjinfoBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.util.LvHeightUtil;
import com.sylevo.mobileschool.home.home.adapter.StuCjinfoAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuCjinfoActivity extends BaseMainRecyclerviewActivity {
    private QuickAdapter<StuCjinfoBean.StuCjinfoListBean> adapter;
    private Call<StuCjinfoBean> call;
    // adapter of the nested per-term list inside each item
    public StuCjinfoAdapter subAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadState = STATE_FIRST_LOAD;//第一次加载
        initTitleBar();
        loadData();
    }

    @Override
    public void loadData() {
        // A refresh or first load empties the outer list before the request, so stale terms vanish
        // while it runs.
        if (loadState != STATE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        //根据不同情况   服务调用不同方法
        if (getIntent().getStringExtra("username") == null || TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetCj(Constant.mdKeys, Constant.userName, "cjinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetCj(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "cjinfo");
        }
        call.enqueue(new Callback<StuCjinfoBean>() {
            @Override
            public void onResponse(Call<StuCjinfoBean> call, Response<StuCjinfoBean> response) {
                stopLoading();
                StuCjinfoBean bean = response.body();
                // No body means the empty image and a failure toast. A code other than "0" leaves
                // the screen untouched after loading stops.
                if (bean == null) {
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(StuCjinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                } else if (bean.code.equals("0")) {
                    binding.hideImageView.setVisibility(View.GONE);
                    if (loadState != STATE_LOAD_MORE && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.clear();
                    }
                    // Rows are added and the view notified only when data has entries; with none,
                    // the empty image is shown instead.
                    if (!(bean.data == null || bean.data.size() <= 0)) {
                        adapter.addAll(bean.data);
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.hideImageView.setVisibility(View.VISIBLE);
                    }
                    // The request takes no page, so the answer holds every row: there is no more to load.
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFailure(Call<StuCjinfoBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(StuCjinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initAdapter() {
        setTitle(R.string.cjinfo);
        adapter = new QuickAdapter<StuCjinfoBean.StuCjinfoListBean>(StuCjinfoActivity.this, R.layout.give_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, StuCjinfoBean.StuCjinfoListBean bean) {
                helper.setText(R.id.class_tv, bean.XNXQ);
                // Each outer row gets a fresh sub-adapter over its bean.data entries, replacing
                // whatever adapter a recycled row's list held.
                ListView sk_lv = helper.getView(R.id.sk_lv);
                subAdapter = new StuCjinfoAdapter(StuCjinfoActivity.this, bean.data);
                sk_lv.setAdapter(subAdapter);
                // The height helper runs after setAdapter so it works on this term's entries
                // rather than the row's previous ones.
                LvHeightUtil.setListViewHeightBasedOnChildren(sk_lv);
                subAdapter.notifyDataSetChanged();
            }
        };
        binding.recyclerView.setAdapter(adapter);
        loadData();
    }


}
